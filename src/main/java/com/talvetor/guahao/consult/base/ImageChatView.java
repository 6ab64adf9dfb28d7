/*
 * Chat message view that shows up to nine images from a list of paths, one per fixed ImageView
 * slot in its layout. Binding walks the nine slots in order: a slot with a path is shown, loaded
 * either from a URL or from a local file, and made clickable to open the preview; a slot past the
 * end of the list is cleared and hidden.
 */
package com.talvetor.guahao.consult.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ImageChatView extends BaseChatView<ArrayList<String>> {

    public ImageChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageChatView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return inflater.inflate(R.layout.image_chat_view, null);
    }

    /**
     * A null path means the slot holds no image: the drawing cache is enabled only to fetch any
     * cached bitmap, which is detached from the view before it is recycled, and the slot is then
     * hidden.
     */
    private void bindImage(ImageView imageView, String path) {
        if (path == null) {
            imageView.setDrawingCacheEnabled(true);
            Bitmap bitmap = imageView.getDrawingCache();
            if (bitmap != null) {
                imageView.setImageBitmap(null);
                bitmap.recycle();
            }
            imageView.setVisibility(View.GONE);
            imageView.setDrawingCacheEnabled(false);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadImage(imageView, path);
            imageView.setOnClickListener(new ImagePreviewClickListener(this));
        }
    }

    /**
     * Maps slot index 0 to 8 onto the layout's image view ids in order; any other index returns 0.
     */
    private int getImageViewId(int imageIndex) {
        int id = 0;
        switch (imageIndex) {
        case 0:
            id = R.id.image_chat_1;
            break;
        case 1:
            id = R.id.image_chat_2;
            break;
        case 2:
            id = R.id.image_chat_3;
            break;
        case 3:
            id = R.id.image_chat_4;
            break;
        case 4:
            id = R.id.image_chat_5;
            break;
        case 5:
            id = R.id.image_chat_6;
            break;
        case 6:
            id = R.id.image_chat_7;
            break;
        case 7:
            id = R.id.image_chat_8;
            break;
        case 8:
            id = R.id.image_chat_9;
            break;
        default:
            break;
        }
        return id;
    }

    // Loads a remote URL when the path parses as one, otherwise treats it as a local file
    private void loadImage(ImageView imageview, String url) {
        com.image.loader.ImageLoader loader = com.image.loader.ImageLoader.getInstance(context);
        // The placeholder is set first so the slot shows it until the loader displays the image.
        imageview.setImageResource(R.drawable.avatar_bg);
        try {
            // The URL object is built only to test parsing; a plain path such as /sdcard/a.jpg has
            // no protocol and throws, so it goes to the file branch.
            new URL(url);
            loader.displayImage(ImageUrlUtils.getImageUrl(url), imageview);
        } catch (MalformedURLException e) {
            loader.displayImage(new File(url), imageview, new com.image.loader.ImageLoadListener());
        }
    }

    @Override
    public void bindViews(View view) {
        ImageView tempView;
        // 逐个设置图片填充
        for (int i = 0; i < 9; i++) {
            tempView = (ImageView) view.findViewById(getImageViewId(i));
            // A null entity hides every slot, since each index then falls through to null.
            bindImage(tempView, getEntity() != null && getEntity().size() > i ? getEntity().get(i)
                    : null);
        }
    }

}
