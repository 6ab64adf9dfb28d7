package com.dorraria.conf.ui.toolbars;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.tb.base.ui.control.popwnd.BasePopupWindows;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 本地视频控制弹框：关闭/打开摄像头，隐藏/显示本地视频窗口
 */
public class ControlLoaclVideoWnd extends BasePopupWindows implements View.OnClickListener {
	private OnActionItemListener mlistenerItem;
	private CheckBox mcbCloseCamera;
	private CheckBox mcbCloseVideo;

	public ControlLoaclVideoWnd(Context context) {
		super(context);
		setContentView(LayoutIds.popwnd_conf_control_local_video);
	}

	@Override
	public void onViewCreate(View rootView) {
		mcbCloseCamera = (CheckBox) rootView.findViewById(Id.cb_close_local_camera);
		mcbCloseVideo = (CheckBox) rootView.findViewById(Id.cb_close_local_video);
		mcbCloseCamera.setOnClickListener(this);
		mcbCloseVideo.setOnClickListener(this);
	}

	@Override
	public void onShow(View anchor) {
		mwndPop.setFocusable(true);
		mwndPop.setOutsideTouchable(true);
		mwndPop.showAsDropDown(anchor);
	}

	/**
	 * @param bCameraOn 摄像头是否已打开
	 * @param bWndShow  本地视频窗口是否显示
	 */
	public void initStatus(boolean bCameraOn, boolean bWndShow) {
		// The boxes mean "closed", so they hold the inverse. A camera that is on shows unchecked.
		mcbCloseCamera.setChecked(!bCameraOn);
		mcbCloseVideo.setChecked(!bWndShow);
	}

	@Override
	public void onClick(View v) {
		// Only clicks are forwarded. The listener reads the checkbox state from the clicked view.
		if (mlistenerItem != null) {
			mlistenerItem.onItemClick(this, v);
		}
	}

	public void setOnActionItemClickListener(OnActionItemListener listener) {
		mlistenerItem = listener;
	}

	public interface OnActionItemListener {
		public void onItemClick(ControlLoaclVideoWnd source, View view);

		public void onItemCheckChanged(ControlLoaclVideoWnd source, View view,
				boolean isChecked);
	}
}
