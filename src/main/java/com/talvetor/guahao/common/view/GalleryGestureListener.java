/*
 * Handles gallery gestures on the selected image. A double tap toggles between the base scale and
 * the maximum zoom, animated around the screen centre. A confirmed single tap reports the selected
 * position to the gallery's click listener.
 */
package com.talvetor.guahao.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

/**
 * 图片浏览手势：双击放大/还原，单击回调 GalleryClickListener
 */
class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MyGallery gallery;

    GalleryGestureListener(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        View selectedView = gallery.getSelectedView();
        if (selectedView instanceof ZoomableImageView) {
            ZoomableImageView view = (ZoomableImageView) selectedView;
            // Above the base scale, a double tap animates back to getScaleRate(); at or below it,
            // the image zooms to getMaxZoom().
            if (view.getScale() > view.getScaleRate()) {
                view.zoomAnimated(view.getScaleRate(), view.getScreenWidth() / 2, view.getScreenHeight() / 2, 200.0F);
            } else {
                view.zoomAnimated(view.getMaxZoom(), view.getScreenWidth() / 2, view.getScreenHeight() / 2, 200.0F);
            }
        }
        // Double taps are always consumed, even when the selected view is not zoomable.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (gallery.clickListener != null) {
            // onSingleTapConfirmed fires only once a double tap has been ruled out, so a double
            // tap never also counts as a click.
            gallery.clickListener.onGalleryClick(gallery.getSelectedItemPosition());
        }
        return true;
    }
}
