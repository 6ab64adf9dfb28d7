/*
 * Turns taps on the annotation view into EBScreenPartZoom events on the default EventBus. A
 * confirmed single tap posts 2 and a double tap posts 1, and both report the gesture as handled.
 */
package com.dorraria.conf.ui.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tb.base.enumeration.eventbus.EBScreenPartZoom;

import de.greenrobot.event.EventBus;

/**
 * 批注视图的单击、双击：单击显示工具栏，双击放大/还原数据区
 */
class DoubleTapListener implements GestureDetector.OnDoubleTapListener {

	final ConfBaseFragment fragment;

	DoubleTapListener(ConfBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		EventBus.getDefault().post(new EBScreenPartZoom(2));
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		EventBus.getDefault().post(new EBScreenPartZoom(1));
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		// Returning false leaves the down, move and up events inside a double tap unconsumed, so
		// only onDoubleTap acts on them.
		return false;
	}
}
