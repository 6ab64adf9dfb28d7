package com.dorraria.conf.ui.toolbars;

import android.content.Context;
import android.view.View;

import com.tb.base.ui.control.popwnd.BasePopupWindows;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 批注画笔的颜色和线宽弹框
 */
public class ToolbarsConfColorWnd extends BasePopupWindows implements View.OnClickListener {
	private OnActionItemClickListener mlistenerItem;

	public ToolbarsConfColorWnd(Context context, int orientation) {
		super(context);
		setContentView(LayoutIds.popup_color_horizontal);
	}

	@Override
	public void onViewCreate(View rootView) {
		rootView.findViewById(Id.toolbar_view_color_red).setOnClickListener(this);
		rootView.findViewById(Id.toolbar_view_color_blue_dark).setOnClickListener(this);
		rootView.findViewById(Id.toolbar_view_color_black).setOnClickListener(this);
		rootView.findViewById(Id.toolbar_view_color_yellow).setOnClickListener(this);
		rootView.findViewById(Id.toolbar_view_color_green_dark).setOnClickListener(this);
		rootView.findViewById(Id.toolbar_ll_line_style_one).setOnClickListener(this);
		rootView.findViewById(Id.toolbar_ll_line_style_two).setOnClickListener(this);
	}

	@Override
	public void onShow(View anchor) {
		// The negative y offset lifts the popup above the anchor. With a 120 px popup and a 40 px
		// anchor, yoff is -160, so the popup's bottom meets the anchor's top.
		mwndPop.showAsDropDown(anchor, 0, -1 * getPopHeight() - anchor.getHeight());
	}

	@Override
	public void onClick(View v) {
		// All five colors and both line styles share this handler. The listener tells them apart
		// by view id.
		if (mlistenerItem != null) {
			mlistenerItem.onItemClick(this, v);
		}
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mlistenerItem = listener;
	}

	public interface OnActionItemClickListener {
		public void onItemClick(ToolbarsConfColorWnd source, View view);
	}
}
