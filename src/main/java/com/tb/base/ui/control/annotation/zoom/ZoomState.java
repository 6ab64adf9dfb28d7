/*
 * Observable zoom factor plus the pan centre as content fractions; setters mark a change only when
 * the value is new, and callers then call notifyObservers to deliver it.
 */
package com.tb.base.ui.control.annotation.zoom;

import java.util.Observable;

/**
 * 缩放状态：缩放倍数和视图中心在内容中的位置（0~1）
 */
public class ZoomState extends Observable {
	private float mZoom = 1f;
	private float mPanX = 0.5f;
	private float mPanY = 0.5f;

	public float getPanX() {
		return mPanX;
	}

	public float getPanY() {
		return mPanY;
	}

	public float getZoom() {
		return mZoom;
	}

	public float getZoomX(float aspectQuotient) {
		// The axis on which the content is relatively narrower gets less zoom; e.g. with quotient
		// 2 and zoom 3, X zoom is 3 and Y zoom is 1.5.
		return Math.min(mZoom, mZoom * aspectQuotient);
	}

	public float getZoomY(float aspectQuotient) {
		return Math.min(mZoom, mZoom / aspectQuotient);
	}

	public void setPanX(float panX) {
		if (panX != mPanX) {
			mPanX = panX;
			setChanged();
		}
	}

	public void setPanY(float panY) {
		if (panY != mPanY) {
			mPanY = panY;
			setChanged();
		}
	}

	public void setZoom(float zoom) {
		if (zoom != mZoom) {
			mZoom = zoom;
			setChanged();
		}
	}
}
