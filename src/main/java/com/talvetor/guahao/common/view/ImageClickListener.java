/*
 * Opens ImagePreviewActivity over the grid's full image list when a thumbnail is tapped.
 */
package com.talvetor.guahao.common.view;

import android.view.View;
import android.widget.ImageView;

import com.talvetor.guahao.common.preview.ImagePreviewActivity;

class ImageClickListener implements View.OnClickListener {

    final ImageGridView gridView;
    final ImageView imageView;

    ImageClickListener(ImageGridView gridView, ImageView imageView) {
        this.gridView = gridView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The start position comes from the Integer tag that ImageGridView sets, which is the
        // image's index in imagePaths.
        gridView.activity.startActivity(ImagePreviewActivity.newIntent(gridView.activity,
                gridView.imagePaths, (Integer) imageView.getTag(), true, false));
    }
}
