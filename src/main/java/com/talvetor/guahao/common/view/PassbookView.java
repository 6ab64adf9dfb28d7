/*
 * Stacks its children as cards that overlap by layoutDistance. In the stacked state, touches go to
 * handleStackedTouch: dragging spreads the cards and release collapses them. A tap picks a card,
 * moves it to the top and animates the others into a strip stackedAreaHeight high at the bottom.
 * In the expanded state, a tap inside that strip collapses the stack, and other touches reach the
 * children. onLayout reapplies each state's positions.
 */
package com.talvetor.guahao.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PassbookView extends FrameLayout {
	private int layoutDistance = 100;
	private int stackedAreaHeight = 150;
	private float touchSlop = 10;
	private int stateStacked = 0;
	private int stateSpread = 1;
	private int stateExpanded = 2;
	private int state = stateStacked;
	private int selectedIndex = 0;
	private float dragOffset = 0;
	private float minDragOffset = -100;
	private float maxDragOffset = 1000;
	private float downX = 0;
	private float downY = 0;
	/**
	 * Card height set in onLayout: an 800 pixel view with layoutDistance 100 gives 600.
	 */
	int itemHeight = 0;
	private boolean dragging = false;
	/**
	 * Set by a down event inside the bottom strip while expanded. While it is set, events are
	 * consumed without reaching the children, until collapseStack clears it.
	 */
	private boolean pendingExpand = false;
	boolean animating = false;

	public PassbookView(Context context) {
		super(context);
	}

	public PassbookView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public PassbookView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setLayoutDistance(int layoutDistance) {
		this.layoutDistance = layoutDistance;
		this.requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		super.onLayout(changed, l, t, r, b);

		int height = b - t;

		itemHeight = height - (layoutDistance * 2);

		// Stacked layout
		if (state == stateStacked) {
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				view.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, itemHeight));
				// Child i starts layoutDistance * i from the top, so with 100 the third card
				// starts at 200. Later children draw over earlier ones, leaving 100 pixels of each
				// earlier card visible.
				view.layout(0, layoutDistance * i, r - l, layoutDistance * i
						+ itemHeight);
			}
		}

		// Expanded layout
		if (state == stateExpanded) {
			layoutExpandedItems();
		}
	}

	private void layoutExpandedItems() {
		int childCount = getChildCount();

		// Uses integer division: 150 split over three gaps gives 50 for four cards.
		float spacing = stackedAreaHeight / (childCount - 1);

		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);

			// Selected view
			if (i == selectedIndex) {
				// Here top holds the current left edge and left holds the new top, matching
				// layout's (left, top, right, bottom) order. The selected card goes to y 0.
				int top = view.getLeft();
				int left = 0;
				view.layout(top, left, top + view.getWidth(), left + itemHeight);
				// Not selected views
			} else {
				int top = view.getLeft();
				// Unselected cards fill the bottom strip in order, skipping the selected one.
				// Example: an 800 high view, four cards, spacing 50 and card 1 selected put card 0
				// at 650, card 2 at 700 and card 3 at 750.
				int left = (int) (getBottom() - getTop() - spacing
						* (childCount
								- (i < selectedIndex ? i
										: i > selectedIndex ? i - 1 : 0) - 1));
				view.layout(top, left, top + view.getWidth(), left + itemHeight);
			}

		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;

		// In this state result stays true and events never reach the children, so cards get no
		// touches until expanded.
		if (state == stateStacked) {
			handleStackedTouch(ev);
		} else {
			if (state == stateExpanded) {
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					if (ev.getY() > getBottom() - getTop() - stackedAreaHeight) {
						pendingExpand = true;
					}
				}

				if (ev.getAction() == MotionEvent.ACTION_UP) {
					if (ev.getY() > getBottom() - getTop() - stackedAreaHeight
							&& pendingExpand) {
						collapseStack(500);
					}
				}

				if (pendingExpand) {
					return result;
				}
			}

			result = super.dispatchTouchEvent(ev);
		}

		return result;
	}

	/*
	 * Event handler for stacked view
	 */
	private void handleStackedTouch(MotionEvent ev) {
		switch (ev.getAction()) {

		// Save initial event location
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;

		// Handle drag event
		case MotionEvent.ACTION_MOVE:
			// Compares the squared distance with the squared slop of 100 to avoid a square root.
			// The flag is recomputed on every move, so it turns false again if the finger returns
			// within 10 pixels.
			dragging = (downX - ev.getX()) * (downX - ev.getX())
					+ (downY - ev.getY()) * (downY - ev.getY()) > touchSlop
					* touchSlop;

			if (dragging) {
				dragOffset = ev.getY() - downY;

				if (dragOffset < minDragOffset) {
					dragOffset = minDragOffset;
				}

				if (dragOffset > maxDragOffset) {
					dragOffset = maxDragOffset;
				}

				applyDragOffset();
				break;
			}
			break;

		case MotionEvent.ACTION_UP:
			boolean clicked = (downX - ev.getX()) * (downX - ev.getX())
					+ (downY - ev.getY()) * (downY - ev.getY()) < touchSlop
					* touchSlop;

			if (clicked && !dragging) {
				// A tap at y 250 with layoutDistance 100 picks card 2. Taps below the last card's
				// band pick the last card.
				selectedIndex = (int) (ev.getY() / layoutDistance);

				if (selectedIndex >= getChildCount()) {
					selectedIndex = getChildCount() - 1;
				}

				state = stateExpanded;
				animateSelectedView();
				animateOthersAside();
			}

			if (dragging) {
				collapseStack(200);
				dragging = false;
			}

			break;
		}
	}

	/*
	 * Apply drag offset for stacked views
	 */
	private void applyDragOffset() {
		int childCount = getChildCount();

		if (state == stateStacked) {
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				// Card i shifts by a quarter of the offset times i. A 200 pixel drag moves card 3
				// down 150 pixels and card 0 not at all.
				view.layout(
						0,
						layoutDistance * i
								+ (int) ((dragOffset / 4.0) * i), view
								.getWidth(),
						layoutDistance * i + itemHeight
								+ (int) ((dragOffset / 4.0) * i));
			}
		}
	}

	/*
	 * Animate currently selected view
	 */
	private void animateSelectedView() {
		View selectedView = getChildAt(selectedIndex);
		float xFrom = selectedView.getLeft();
		float xTo = selectedView.getLeft();
		float yFrom = selectedView.getTop();
		float yTo = 0;

		PassbookTranslateAnimation ta = new PassbookTranslateAnimation(
				selectedView.getTop(), xFrom, xTo, yFrom, yTo);
		ta.setDuration(500);
		ta.setAnimationListener(new PassbookAnimationListener(this,
				selectedView, (int) xTo, (int) yTo));

		selectedView.startAnimation(ta);
	}

	/*
	 * Animate other views apart
	 */
	private void animateOthersAside() {
		int childCount = getChildCount();
		float spacing = stackedAreaHeight / (childCount - 1);

		for (int i = 0; i < childCount; i++) {
			if (i != selectedIndex) {
				View view = getChildAt(i);

				float xFrom = view.getLeft();
				float xTo = view.getLeft();
				float yFrom = view.getTop();
				float yTo = getBottom()
						- getTop()
						- spacing
						* (childCount
								- (i < selectedIndex ? i : i > selectedIndex ? i - 1
										: 0) - 1);

				PassbookTranslateAnimation ta = new PassbookTranslateAnimation(
						view.getTop(), xFrom, xTo, yFrom, yTo);
				ta.setDuration(500);
				ta.setAnimationListener(new PassbookAnimationListener(this,
						view, (int) xTo, (int) yTo));

				view.startAnimation(ta);
			}
		}
	}

	/*
	 * Animate stack of views
	 */
	private void collapseStack(long duration) {
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);

			float xFrom = view.getLeft();
			float xTo = view.getLeft();
			float yFrom = view.getTop();
			float yTo = layoutDistance * i;

			PassbookTranslateAnimation ta = new PassbookTranslateAnimation(
					view.getTop(), xFrom, xTo, yFrom, yTo);
			ta.setDuration(duration);
			ta.setAnimationListener(new PassbookAnimationListener(this, view,
					(int) xTo, (int) yTo));

			view.startAnimation(ta);
		}

		// The state and drag values reset as soon as the animations start, not when they finish.
		state = stateStacked;
		pendingExpand = false;
		dragOffset = 0;
	}
}
