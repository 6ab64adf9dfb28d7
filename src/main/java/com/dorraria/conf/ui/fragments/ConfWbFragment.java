/*
 * Whiteboard page built on the shared-desktop annotation fragment: once the view exists it queues
 * message 0 on mWbHandler one minute out, and before teardown it drops any pending 0 and 2
 * messages.
 */
package com.dorraria.conf.ui.fragments;

import android.os.Bundle;
import android.view.View;

/**
 * 白板：与桌面共享的批注同一视图，另定时保存白板图片
 */
public class ConfWbFragment extends ConfAsFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 定时保存白板图片（供页面缩略图使用）
		mWbHandler.sendEmptyMessageDelayed(0, 60 * 1000);
	}

	@Override
	public void onDestroyView() {
		mWbHandler.removeMessages(0);
		mWbHandler.removeMessages(2);
		super.onDestroyView();
	}
}
