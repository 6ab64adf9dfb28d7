/*
 * Handler callback for the annotation screen. It routes what codes to the fragment and returns
 * false for any other code, so Handler's own handleMessage then runs.
 */
package com.dorraria.conf.ui.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * 批注界面的消息处理
 * 0、2：保存白板图片；1：视图尺寸改变后重画批注背景
 */
class HandlerCallback implements Handler.Callback {

	final ConfBaseFragment fragment;

	HandlerCallback(ConfBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		case 2:
			fragment._saveWBBg();
			break;
		case 1:
			// With no sync info there is nothing to redraw, but the message still counts as
			// handled.
			if (null != fragment.msyncInfo) {
				fragment._drawAntBg(fragment.msyncInfo);
			}
			break;
		default:
			return false;
		}
		return true;
	}
}
