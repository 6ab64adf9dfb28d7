/*
 * Turns a two-finger pinch on a ZoomableImageView into zoom calls, scaling from the scale the view
 * had when the first finger went down.
 */
package com.talvetor.guahao.common.selectpic;

import android.view.MotionEvent;
import android.view.View;

import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

class TouchZoomListener implements View.OnTouchListener {
    final AbsImgPreView preView;
    float startDistance;
    float startScale;

    TouchZoomListener(AbsImgPreView preView) {
        this.preView = preView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ZoomableImageView iv = (ZoomableImageView) v;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startDistance = 0;
            startScale = iv.getScale();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE
                && event.getPointerCount() == 2) {
            float dX = event.getX(0) - event.getX(1);
            float dY = event.getY(0) - event.getY(1);
            float distances = (float) Math.sqrt(dX * dX + dY * dY);

            // A zero distance marks the first two-finger move. Later moves scale by the distance
            // ratio: starting at 100 px and scale 2, a distance of 150 px gives scale 3. The zoom
            // centres on the first pointer, since dX plus the second x equals the first x.
            if (startDistance == 0) {
                startDistance = distances;

            } else {
                float scale = distances / startDistance * startScale;
                iv.zoomTo(scale, dX + event.getX(1), dY + event.getY(1));
            }
        }

        // Returning false leaves the event unconsumed.
        return false;
    }
}
