/*
 * Base for popups that wrap one PopupWindow. The constructor sets a transparent background and
 * registers the object as its own dismiss listener. setContentView inflates the layout and passes
 * it to onViewCreate. The showWnd overloads set size or focus and then call onShow, which
 * subclasses may override to place the window.
 */
package com.tb.base.ui.control.popwnd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：子类在构造中设置完自己的字段后调用 setContentView，
 * 在 onViewCreate 中取控件，在 onShow 中决定显示的位置。
 */
public abstract class BasePopupWindows implements PopupWindow.OnDismissListener {
	protected Context mcontext;
	protected PopupWindow mwndPop;
	protected View mrootView;

	public BasePopupWindows(Context context) {
		mcontext = context;
		mwndPop = new PopupWindow(context);
		mwndPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mwndPop.setOnDismissListener(this);
	}

	/**
	 * 加载窗口的布局
	 */
	public void setContentView(int layoutId) {
		// Inflated without a parent, so layout parameters on the XML root are not applied.
		mrootView = LayoutInflater.from(mcontext).inflate(layoutId, null);
		mwndPop.setContentView(mrootView);
		// Runs inside setContentView, after the view is attached to the window, so any fields a
		// subclass reads here must be set before that call.
		onViewCreate(mrootView);
	}

	public View getContentView() {
		return mrootView;
	}

	/**
	 * 布局加载完成
	 */
	public abstract void onViewCreate(View rootView);

	/**
	 * 在 anchor 处显示窗口，子类可改变位置
	 */
	public void onShow(View anchor) {
		// By default the window drops down below the anchor.
		mwndPop.showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
	}

	public void showWnd(View anchor) {
		showWnd(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showWnd(View anchor, int width, int height) {
		mwndPop.setWidth(width);
		mwndPop.setHeight(height);
		onShow(anchor);
	}

	/**
	 * @param bFocusable 是否获取焦点（点击窗口外时关闭窗口）
	 */
	public void showWnd(View anchor, boolean bFocusable) {
		mwndPop.setFocusable(bFocusable);
		mwndPop.setOutsideTouchable(bFocusable);
		// This path always shows the window at wrap-content size.
		showWnd(anchor);
	}

	public void dismiss() {
		mwndPop.dismiss();
	}

	public boolean isShow() {
		return mwndPop.isShowing();
	}

	public void setViewTouchable(boolean bTouchable) {
		mwndPop.setTouchable(bTouchable);
	}

	/**
	 * 窗口内容的高度
	 */
	public int getPopHeight() {
		// Measures with unspecified specs, so the result is the content's preferred height with no
		// limit; setContentView must have run first.
		mrootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return mrootView.getMeasuredHeight();
	}
}
