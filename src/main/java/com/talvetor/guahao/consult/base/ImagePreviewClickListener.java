/*
 * Opens the image preview screen with an image chat view's whole path list, starting at the
 * clicked image.
 */
package com.talvetor.guahao.consult.base;

import android.view.View;

import com.talvetor.guahao.common.preview.ImagePreviewActivity;
import com.talvetor.guahao.common.server.crypto.ServerConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {

    final ImageChatView imageChatView;

    ImagePreviewClickListener(ImageChatView imageChatView) {
        super();
        this.imageChatView = imageChatView;
    }

    @Override
    public void onClick(View v) {

        // Reads the first path, so the entity list must hold at least one entry; an empty list
        // throws here.
        String path = imageChatView.getEntity().get(0);

        // The first image decides whether the preview treats all images as remote
        boolean isNet = false;
        try {
            new URL(ServerConfig.resolveUrl(path));
            isNet = true;
        } catch (MalformedURLException e) {
        }
        ArrayList<String> path2 = (ArrayList<String>) imageChatView.getEntity();
        // The clicked view's tag must be a String holding a 1-based position: tag "3" opens the
        // preview at index 2, and a non-numeric tag throws.
        imageChatView.context.startActivity(ImagePreviewActivity.newIntent(
                imageChatView.context, path2,
                Integer.parseInt((String) v.getTag()) - 1,
                isNet, false));
    }

}
