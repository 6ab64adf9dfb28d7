/*
 * Lays out thumbnails as rows of fixed-size square images inside a vertical LinearLayout and
 * builds the whole grid once, in the constructor. Each image gets its list index as a tag and an
 * ImageClickListener, which reads activity and imagePaths back from this view to start the
 * preview.
 */
package com.talvetor.guahao.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class ImageGridView extends LinearLayout {

    private int imageSize = 0;
    private int margin = 15;
    private int columnCount = 0;
    private com.image.loader.ImageLoader imageLoader;
    Activity activity;
    ArrayList<String> imagePaths;

    public ImageGridView(Activity activity, ArrayList<String> images, int width, int imageSize, int margin) {
        super(activity);
        this.activity = activity;
        this.imagePaths = images;
        this.imageSize = imageSize;
        this.margin = margin;
        // The column count is the width divided by one cell, which is the image plus a margin on
        // each side. For example, width 720, imageSize 200 and margin 15 give 720/230 = 3. With 0
        // columns, each image lands in its own row.
        this.columnCount = width / (margin * 2 + imageSize);
        imageLoader = com.image.loader.ImageLoader.getInstance(activity);
        // Rows are built right away, so the image list must be complete before construction; later
        // additions to it produce no thumbnails.
        this.getView();
    }

    private void getView() {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout = new LinearLayout(activity);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 该变量用于统计本行已经存放的元素个数
        int c = 0;
        for (int i = 0; i < imagePaths.size(); i++) {
            // A row is closed once it holds columnCount images, and a fresh horizontal row reuses
            // the same layout params.
            if (c >= columnCount) {
                this.addView(linearLayout);
                linearLayout = new LinearLayout(activity);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                c = 0;
            }
            linearLayout.addView(createImageView(i, imagePaths.get(i)));
            c++;
        }
        // The last row is added even when it is only partly filled; an empty list adds one empty
        // row.
        this.addView(linearLayout);
    }

    private ImageView createImageView(int index, String path) {
        ImageView newImageView = new ImageView(activity);
        LinearLayout.LayoutParams zoomParam = new LinearLayout.LayoutParams(imageSize, imageSize);
        zoomParam.setMargins(margin, margin, margin, margin);
        newImageView.setLayoutParams(zoomParam);
        newImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A placeholder drawable shows until the loader fills in the image from the path.
        newImageView.setImageResource(R.drawable.avatar_bg);
        // The index tag lets ImageClickListener open the preview at this image.
        newImageView.setTag(index);
        imageLoader.displayImage(path, newImageView);
        // Add View click event
        newImageView.setOnClickListener(new ImageClickListener(ImageGridView.this, newImageView));
        return newImageView;
    }
}
