/*
 * Drives an animated zoom by reposting itself to the view's handler. Each run computes the zoom
 * for the time elapsed since startTime and applies it around a fixed centre.
 */
package com.talvetor.guahao.common.view;

import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

public class ZoomRunnable implements Runnable {

	final ZoomableImageView view;
	final float duration;
	final long startTime;
	final float startZoom;
	final float zoomDelta;
	final float centerX;
	final float centerY;

	public ZoomRunnable(ZoomableImageView view, float duration, long startTime, float startZoom, float zoomDelta, float centerX, float centerY){
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startZoom = startZoom;
		this.zoomDelta = zoomDelta;
		this.centerX = centerX;
		this.centerY = centerY;
	}
	
	@Override
	public void run() {
		long elapsedTime = System.currentTimeMillis() - this.startTime;
		float t = Math.min(this.duration, elapsedTime);
		// zoomDelta is a rate per millisecond, not a total; for example, startZoom 1, zoomDelta
		// 0.005 and duration 200 end at 2.
		float zoom = this.startZoom + this.zoomDelta * t;
		this.view.zoomTo(zoom, this.centerX, this.centerY);
		// Stops once the elapsed time reaches duration, and because t is clamped, the final run
		// applies exactly the end zoom.
		if(t < this.duration){
			this.view.handler.post(this);
		}
	}

}
