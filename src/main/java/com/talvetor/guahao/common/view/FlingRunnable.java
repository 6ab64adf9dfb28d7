/*
 * Animates a vertical fling on a ZoomableImageView by reposting itself to the view's handler until
 * duration milliseconds have passed.
 */
package com.talvetor.guahao.common.view;

import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

/**
 * 惯性运行
 */
public class FlingRunnable implements Runnable {
	final ZoomableImageView view;
	final float duration;
	final long startTime;
	final float velocity;

	public FlingRunnable(ZoomableImageView view, float duration, long startTime, float velocity){
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.velocity = velocity;
	}
	
	@Override
	public void run() {
		long elapsedTime = System.currentTimeMillis() - this.startTime;
		float t = Math.min(this.duration, elapsedTime);
		// Moves only by the difference between the total offset due now and the flingOffset
		// already applied. For example, velocity 2, t 50 and flingOffset 80 translate by 20.
		this.view.translateBy(0, this.velocity * t - view.flingOffset);
		this.view.flingOffset = this.velocity * t;
		// Because t is clamped, the last run lands exactly on velocity times duration.
		if(t < this.duration){
			this.view.handler.post(this);
		}
	}

}
