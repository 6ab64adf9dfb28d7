/*
 * Changes a shared ZoomState for pinch zoom, panning, showing a region and reset. zoom, pan and
 * showRegion read the AspectQuotient, so setAspectQuotient must be called before them. Zoom stays
 * within 1..8, limitPan then clamps the pan, and each action ends with notifyObservers so
 * observers see the result.
 */
package com.tb.base.ui.control.annotation.zoom;

/**
 * 缩放控制：缩放、平移，并把平移限制在内容范围内
 */
public class DynamicZoomControl {
	private static final float MIN_ZOOM = 1f;
	private static final float MAX_ZOOM = 8f;

	private final ZoomState mState = new ZoomState();
	private AspectQuotient mAspectQuotient;

	public ZoomState getZoomState() {
		return mState;
	}

	public void setAspectQuotient(AspectQuotient aspectQuotient) {
		mAspectQuotient = aspectQuotient;
	}

	/**
	 * 以视图中的点 (x, y)（相对视图尺寸 0~1）为中心缩放 f 倍
	 */
	public void zoom(float f, float x, float y) {
		final float aspectQuotient = mAspectQuotient.get();
		final float prevZoomX = mState.getZoomX(aspectQuotient);
		final float prevZoomY = mState.getZoomY(aspectQuotient);

		mState.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mState.getZoom() * f)));

		final float newZoomX = mState.getZoomX(aspectQuotient);
		final float newZoomY = mState.getZoomY(aspectQuotient);
		// Shifts the pan so the focus point stays over the same content; e.g. with focus x 0.75
		// and zoom going from 1 to 2 on content with quotient 1, pan grows by 0.25 × (1 − 0.5) =
		// 0.125.
		mState.setPanX(mState.getPanX() + (x - .5f) * (1f / prevZoomX - 1f / newZoomX));
		mState.setPanY(mState.getPanY() + (y - .5f) * (1f / prevZoomY - 1f / newZoomY));
		limitPan();
		mState.notifyObservers();
	}

	/**
	 * 平移（相对视图尺寸）
	 */
	public void pan(float dx, float dy) {
		final float aspectQuotient = mAspectQuotient.get();
		mState.setPanX(mState.getPanX() + dx / mState.getZoomX(aspectQuotient));
		mState.setPanY(mState.getPanY() + dy / mState.getZoomY(aspectQuotient));
		limitPan();
		mState.notifyObservers();
	}

	/**
	 * 显示内容中的区域（相对内容尺寸 0~1）
	 */
	public void showRegion(float left, float top, float right, float bottom) {
		float w = right - left;
		float h = bottom - top;
		if (w <= 0 || h <= 0) {
			return;
		}
		// Picks the largest zoom that still fits the region, which is set by its larger side; e.g.
		// width 0.25 and height 0.5 give zoom 2. The region's centre then becomes the pan.
		mState.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(1f / w, 1f / h))));
		mState.setPanX(left + w / 2);
		mState.setPanY(top + h / 2);
		limitPan();
		mState.notifyObservers();
	}

	/**
	 * 还原为不缩放
	 */
	public void reset() {
		// The centre values of 0.5 always lie inside the pan limits, so no clamping is needed
		// here.
		mState.setZoom(1f);
		mState.setPanX(.5f);
		mState.setPanY(.5f);
		mState.notifyObservers();
	}

	private void limitPan() {
		final float aspectQuotient = mAspectQuotient.get();
		final float zoomX = mState.getZoomX(aspectQuotient);
		final float zoomY = mState.getZoomY(aspectQuotient);
		// Pan is the view centre in content fractions, so it can range from half the visible span
		// to one minus that half; at zoom 2 the range is 0.25..0.75. At an axis zoom of 1 or less,
		// both limits are 0.5.
		final float minPanX = Math.min(.5f, .5f / zoomX);
		final float maxPanX = Math.max(.5f, 1f - .5f / zoomX);
		final float minPanY = Math.min(.5f, .5f / zoomY);
		final float maxPanY = Math.max(.5f, 1f - .5f / zoomY);
		mState.setPanX(Math.max(minPanX, Math.min(maxPanX, mState.getPanX())));
		mState.setPanY(Math.max(minPanY, Math.min(maxPanY, mState.getPanY())));
	}
}
