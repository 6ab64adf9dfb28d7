/*
 * Holds the content's aspect ratio divided by the view's aspect ratio as an Observable. An update
 * with any non-positive size is ignored, and a change is marked only when the value differs;
 * callers call notifyObservers themselves.
 */
package com.tb.base.ui.control.annotation.zoom;

import java.util.Observable;

/**
 * 内容宽高比与视图宽高比之商
 */
public class AspectQuotient extends Observable {
	private float mAspectQuotient = 1f;

	public float get() {
		return mAspectQuotient;
	}

	public void updateAspectQuotient(float viewWidth, float viewHeight, float contentWidth, float contentHeight) {
		if (viewWidth <= 0 || viewHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
			return;
		}
		final float aspectQuotient = (contentWidth / contentHeight) / (viewWidth / viewHeight);
		if (aspectQuotient != mAspectQuotient) {
			mAspectQuotient = aspectQuotient;
			setChanged();
		}
	}
}
