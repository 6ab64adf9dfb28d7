/*
 * A LinearLayout drawer in which a handle child shows or hides a content child with a slide
 * animation. The constructor reads the duration, the side and the two child ids from XML
 * attributes. onFinishInflate finds both children, takes the starting open state from the
 * content's visibility, and makes a handle click call setOpen. setOpen changes the state at once,
 * slides the content in from its side or out toward it, hides the content when closing ends, and
 * then tells the listener.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.conference.res.StyleableIds;

/**
 * 抽屉：点击把手（handle）打开或收起内容（content），带动画
 */
public class Panel extends LinearLayout {
	private static final int TOP = 0;
	private static final int BOTTOM = 1;
	private static final int LEFT = 2;
	private static final int RIGHT = 3;

	private int mnDuration = 750;
	private int mnPosition = BOTTOM;
	private int mnHandleId;
	private int mnContentId;
	private View mHandle;
	private View mContent;
	private boolean mbOpened = false;
	private Interpolator mInterpolator;
	private OnPanelListener mPanelListener;

	/**
	 * 抽屉打开/收起通知
	 */
	public interface OnPanelListener {
		void onPanelClosed(Panel panel);
		void onPanelOpened(Panel panel);
	}

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Panel);
		mnDuration = a.getInteger(StyleableIds.Panel_animationDuration, mnDuration);
		mnPosition = a.getInteger(StyleableIds.Panel_position, mnPosition);
		mnHandleId = a.getResourceId(StyleableIds.Panel_handle, 0);
		mnContentId = a.getResourceId(StyleableIds.Panel_content, 0);
		a.recycle();
		// A top or bottom drawer stacks handle and content vertically; a left or right drawer
		// places them side by side.
		setOrientation(mnPosition == TOP || mnPosition == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(mnHandleId);
		mContent = findViewById(mnContentId);
		if (null != mContent) {
			// Content that starts GONE or INVISIBLE counts as closed, so the first click opens it.
			mbOpened = mContent.getVisibility() == VISIBLE;
		}
		if (null != mHandle) {
			mHandle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setOpen(!mbOpened);
				}
			});
		}
	}

	public void setOnPanelListener(OnPanelListener listener) {
		mPanelListener = listener;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	private void setOpen(final boolean bOpen) {
		// Returns without animating when there is no content or the drawer is already in the
		// requested state.
		if (null == mContent || bOpen == mbOpened) {
			return;
		}
		// The flag changes before the animation runs, so a click during the slide already asks for
		// the opposite state.
		mbOpened = bOpen;
		int nDistanceX = 0;
		int nDistanceY = 0;
		// The offset is the content's size along the drawer's side, negative for top and left;
		// e.g. a 200 px tall BOTTOM content slides from +200 to 0 when opening. An unknown
		// position leaves both offsets at 0, so nothing moves.
		switch (mnPosition) {
		case TOP:
			nDistanceY = -mContent.getHeight();
			break;
		case BOTTOM:
			nDistanceY = mContent.getHeight();
			break;
		case LEFT:
			nDistanceX = -mContent.getWidth();
			break;
		case RIGHT:
			nDistanceX = mContent.getWidth();
			break;
		}
		// Opening moves from the offset to the resting place; closing moves from the resting place
		// to the offset.
		TranslateAnimation animation = bOpen
				? new TranslateAnimation(nDistanceX, 0, nDistanceY, 0)
				: new TranslateAnimation(0, nDistanceX, 0, nDistanceY);
		animation.setDuration(mnDuration);
		if (null != mInterpolator) {
			animation.setInterpolator(mInterpolator);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only closing hides the content, and only after the slide ends, so it stays
				// visible while it slides out.
				if (!bOpen) {
					mContent.setVisibility(GONE);
				}
				if (null != mPanelListener) {
					if (bOpen)
						mPanelListener.onPanelOpened(Panel.this);
					else
						mPanelListener.onPanelClosed(Panel.this);
				}
			}
		});
		// Making the content visible first lets a GONE view be seen while it slides in.
		mContent.setVisibility(VISIBLE);
		mContent.startAnimation(animation);
	}
}
