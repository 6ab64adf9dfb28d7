/*
 * Scales the gallery's selected zoomable image with a two-finger pinch. Zoom is proportional to
 * how far the finger distance has changed since the second finger went down, centred between the
 * two fingers. Only pinch moves are consumed; every other event falls through to the gallery.
 */
package com.talvetor.guahao.common.view;

import android.view.MotionEvent;
import android.view.View;

import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

/**
 * 图片浏览中两指缩放当前图片
 */
class GalleryTouchListener implements View.OnTouchListener {

    final MyGallery gallery;
    /**
     * Finger distance when the pinch began; 0 means no pinch is active, so moves are ignored.
     */
    float startDistance;
    /**
     * Image scale when the pinch began, the base that the distance ratio multiplies.
     */
    float startScale;

    GalleryTouchListener(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View selectedView = gallery.getSelectedView();
        if (!(selectedView instanceof ZoomableImageView)) {
            return false;
        }
        ZoomableImageView iv = (ZoomableImageView) selectedView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointers 0 and 1 are used, so a third finger does not change the measured
                // distance.
                startDistance = distance(event);
                startScale = iv.getScale();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2 && startDistance > 0) {
                    // The new scale is the start scale times the distance ratio: 100 px at scale
                    // 1, now 150 px → 1.5.
                    float scale = distance(event) / startDistance * startScale;
                    iv.zoomTo(scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    // Returning true consumes only a two-finger move; a single-finger move returns
                    // false so the gallery can still swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the pinch, so moves after that are ignored until a new
                // second finger lands.
                startDistance = 0;
                break;
        }
        return false;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
