/*
 * Shows a vertical wheel as visibleItems equal-height rows from the adapter, centred on
 * currentItem, and rebuilds the rows on each change. setCurrentItem clamps the index, rebuilds the
 * rows and notifies listeners. Touch handling turns drags into row steps and taps into a jump to
 * the tapped row, both through setCurrentItem. dispatchDraw overlays an optional centre drawable
 * and top and bottom shadows after the rows. Nothing is shown until an adapter is set, because
 * rebuildItems returns early without one.
 */
package com.talvetor.guahao.contact.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.talvetor.guahao.contact.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直显示 visibleItems 行，中间一行是当前项；上下拖动或点按某一行改变当前项，
 * 改变时通知 OnWheelChangedListener。
 */
public class WheelView extends LinearLayout {

	private static final int DEFAULT_ROW_HEIGHT_DIP = 40;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/**
	 * Rows are laid out from currentItem - count/2, so an odd count puts the current item in the
	 * middle row. With 4 rows it sits in the third.
	 */
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private boolean drawShadows;
	private int[] shadowColors;
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	/**
	 * Pixels a press must move before it counts as a drag.
	 */
	private final int touchSlop;
	/**
	 * Anchor for counting drag steps. It moves by whole rows and keeps the remainder.
	 */
	private float lastY;
	private float downY;
	private boolean dragging;

	public WheelView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Pulls the index into the new adapter's range: index 8 with 5 items becomes 4, and with
		// no items it becomes 0.
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		rebuildItems();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Clamp: with 10 items, -3 becomes 0 and 12 becomes 9.
		index = Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			notifyChangingListeners(old, currentItem);
		} else {
			// An unchanged index still rebuilds the rows but notifies no listener.
			rebuildItems();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Iterates over a copy, so a listener may add or remove listeners during its callback
		// without a ConcurrentModificationException.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		// Both gradients start at the outer edge with the start colour and fade inward toward the
		// end colour.
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		invalidate();
	}

	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void rebuildItems() {
		// Rows are recreated on every rebuild. getItem gets null as convertView, so no view is
		// reused.
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int half = visibleItems / 2;
		// With 5 rows and currentItem 0, this asks for indexes -2 to 2. Where the adapter returns
		// null, a blank View keeps the spacing.
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			View item = viewAdapter.getItem(i, null, this);
			if (item == null) {
				item = new View(getContext());
			}
			// Only the current row is fully opaque.
			item.setAlpha(i == currentItem ? 1f : 0.5f);
			// Zero height with weight 1 gives each row an equal share.
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	private int getRowHeight() {
		// After layout, rows split the height evenly. Before layout it falls back to 40dp, which
		// is 80px at density 2.
		if (visibleItems > 0 && getHeight() > 0) {
			return getHeight() / visibleItems;
		}
		return (int) (DEFAULT_ROW_HEIGHT_DIP * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without an exact height, asks for 40dp per row, capped by an AT_MOST limit. At density 2
		// with 5 rows that is 400px, cut to 300 when at most 300 is offered.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int rows = (int) (DEFAULT_ROW_HEIGHT_DIP * getResources().getDisplayMetrics().density) * visibleItems;
			int available = MeasureSpec.getSize(heightMeasureSpec);
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && available < rows) {
				rows = available;
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(rows, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts every touch, so child rows never get events and this view handles them all.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled or empty lets the DOWN event go to the parent.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			dragging = false;
			if (getParent() != null) {
				// Keeps the parent from taking the gesture as its own scroll.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int rowHeight = getRowHeight();
				// An upward move gives positive steps toward later items. With row height 80,
				// lastY 400 and y 230, 170/80 gives 2 steps. lastY then becomes 240, so the 10px
				// remainder carries into the next move.
				int steps = (int) ((lastY - event.getY()) / rowHeight);
				if (steps != 0) {
					lastY -= steps * rowHeight;
					setCurrentItem(currentItem + steps);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// A tap selects the tapped row. With 5 rows of 80px, y 250 is row 3, so the index
				// moves by 3 - 2 = +1.
				int row = (int) (event.getY() / getRowHeight());
				setCurrentItem(currentItem + row - visibleItems / 2);
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int rowHeight = getRowHeight();
		int center = visibleItems / 2;
		if (centerDrawable != null) {
			// Covers the middle row: with centre 2 and row height 80 it spans 160 to 240.
			centerDrawable.setBounds(0, center * rowHeight, getWidth(), (center + 1) * rowHeight);
			centerDrawable.draw(canvas);
		}
		if (drawShadows && topShadow != null) {
			// The shadows cover the rows above and below the middle row.
			topShadow.setBounds(0, 0, getWidth(), center * rowHeight);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, getHeight() - center * rowHeight, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}
}
