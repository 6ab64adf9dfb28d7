/*
 * Makes a double tap switch a ZoomableImageView between its base scale rate and its maximum zoom,
 * animating around the screen centre with a duration of 200.
 */
package com.talvetor.guahao.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final ZoomableImageView view;
	
	
	public ZoomGestureListener(ZoomableImageView view){
		this.view = view;
		
	}

	@Override
    public boolean onDoubleTap(MotionEvent event) {
        // Any scale above the base rate zooms back out; at or below it, the view zooms in to the
        // maximum.
        if (view.getScale() > view.getScaleRate()) {
            view.zoomAnimated(view.getScaleRate(), view.getScreenWidth() / 2, view.getScreenHeight() / 2, 200.0F);
        } else {
            view.zoomAnimated(view.getMaxZoom(), view.getScreenWidth() / 2, view.getScreenHeight() / 2, 200.0F);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Returns false so that single taps are not consumed here.
        return false;
    }
}
