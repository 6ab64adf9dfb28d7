/*
 * Vertical container that puts a header above the inflated content and a footer below it. Both
 * pulls work by changing only the header's top margin, which rests at -headerHeight to hide the
 * header. onInterceptTouchEvent takes over a drag past the touch slop when the content is at its
 * top (pull down) or bottom (pull up) and the matching listener is set. onTouchEvent then shifts
 * the margin at half the finger's speed. On release, the view either enters the refreshing state
 * and calls the listener, or springs back. A refreshing header or footer blocks new pulls until
 * the caller calls the matching complete method.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：包住一个列表或 ScrollView。
 * 下拉超过头部高度松开后回调 PullDownListener，上拉超过底部高度松开后回调 PullUpListener，
 * 完成后调用 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Each of header and footer moves from idle to pull (dragging) to release (past threshold) to
     * refreshing, and back to idle on complete.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * Set when a drag is intercepted and read by onTouchEvent until the finger lifts or the
     * gesture is cancelled.
     */
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_DOWN = 1;
    private static final int DIRECTION_UP = 2;

    private LinearLayout headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private LinearLayout footerView;
    private TextView footerText;
    private ProgressBar footerProgress;

    private int headerHeight;
    private int footerHeight;
    private int touchSlop;

    private View contentView;

    private int headerState = STATE_IDLE;
    private int footerState = STATE_IDLE;
    private int pullDirection = DIRECTION_NONE;
    /**
     * lastY is the raw Y of the previous move, used for step deltas; downY is the raw Y at touch
     * down, used for the total drag.
     */
    private float lastY;
    private float downY;

    private PullDownListener headerListener;
    private PullUpListener footerListener;

    public PullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // 60 dp, truncated: density 2 gives 120 px for each.
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        headerView.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setText("下拉刷新");
        headerView.addView(headerText);
        LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // The negative margin places the header fully above the top edge, which is the resting
        // offset for the whole layout.
        hp.topMargin = -headerHeight;
        // Index 0 puts the header before the children inflated from XML.
        addView(headerView, 0, hp);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgress.setVisibility(View.GONE);
        footerView.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setText("上拉加载更多");
        footerView.addView(footerText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            // Child 1 is the first XML child, since the header sits at index 0; only this child is
            // checked for top and bottom.
            contentView = getChildAt(1);
        }
        // The footer is appended after the XML children, so it is laid out last, below the
        // content.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    public void setOnHeaderRefreshListener(PullDownListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(PullUpListener listener) {
        this.footerListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the readings are unaffected by this layout
                // moving under the finger.
                downY = e.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = e.getRawY() - downY;
                // No new pull starts while either end is refreshing; touches go straight to the
                // content.
                if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
                    return false;
                }
                // Pull down is checked before pull up. With a slop of 8 px, a 10 px downward drag
                // at the top is intercepted.
                if (delta > touchSlop && headerListener != null && isContentAtTop()) {
                    pullDirection = DIRECTION_DOWN;
                    return true;
                }
                if (delta < -touchSlop && footerListener != null && isContentAtBottom()) {
                    pullDirection = DIRECTION_UP;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = e.getRawY();
                // The margin moves half the finger distance: a 40 px finger move shifts the layout
                // 20 px.
                int dy = (int) ((y - lastY) / 2);
                lastY = y;
                if (pullDirection == DIRECTION_DOWN) {
                    moveHeader(dy);
                } else if (pullDirection == DIRECTION_UP) {
                    moveFooter(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == DIRECTION_DOWN) {
                    if (headerState == STATE_RELEASE) {
                        headerRefreshing();
                    } else {
                        // Released before the threshold, so the header is hidden again and nothing
                        // refreshes.
                        setHeaderTopMargin(-headerHeight);
                        headerState = STATE_IDLE;
                    }
                } else if (pullDirection == DIRECTION_UP) {
                    if (footerState == STATE_RELEASE) {
                        footerRefreshing();
                    } else {
                        // Pull up also moves only the header margin, so returning it to
                        // -headerHeight hides the footer again.
                        setHeaderTopMargin(-headerHeight);
                        footerState = STATE_IDLE;
                    }
                }
                pullDirection = DIRECTION_NONE;
                return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean isContentAtTop() {
        if (contentView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) contentView;
            if (list.getChildCount() == 0) {
                // An empty list counts as being at the top, so pull down still works.
                return true;
            }
            // The list is at the top only when item 0 is visible and its top edge is not above the
            // top padding.
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        if (contentView instanceof ScrollView) {
            return contentView.getScrollY() <= 0;
        }
        // Content that is neither a list nor a ScrollView is always treated as at the top.
        return true;
    }

    private boolean isContentAtBottom() {
        if (contentView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) contentView;
            int count = list.getChildCount();
            if (count == 0) {
                return true;
            }
            View last = list.getChildAt(count - 1);
            // The list is at the bottom only when its last item is visible and its bottom fits
            // within the bottom padding.
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        if (contentView instanceof ScrollView) {
            ScrollView scroll = (ScrollView) contentView;
            View child = scroll.getChildAt(0);
            // A ScrollView is at the bottom once scrollY plus its height reaches its child's
            // height; an empty one counts as at the bottom.
            return child == null || scroll.getScrollY() + scroll.getHeight() >= child.getHeight();
        }
        // Other content is never at the bottom, so pull up needs a list or a ScrollView.
        return false;
    }

    private void moveHeader(int dy) {
        // The margin never goes above the hidden position. With headerHeight 120, a drag from -120
        // that adds 120 brings it to 0, fully shown, which switches to release.
        int margin = Math.max(-headerHeight, getHeaderTopMargin() + dy);
        setHeaderTopMargin(margin);
        // The text is set only when the state changes, not on every move.
        if (margin >= 0 && headerState != STATE_RELEASE) {
            headerText.setText("松开刷新");
            headerState = STATE_RELEASE;
        } else if (margin < 0 && headerState != STATE_PULL) {
            headerText.setText("下拉刷新");
            headerState = STATE_PULL;
        }
    }

    private void moveFooter(int dy) {
        // Pull up pushes the margin below -headerHeight, shifting everything up to reveal the
        // footer. With both heights 120, release starts at -240.
        int margin = Math.min(-headerHeight, getHeaderTopMargin() + dy);
        setHeaderTopMargin(margin);
        if (margin <= -headerHeight - footerHeight && footerState != STATE_RELEASE) {
            footerText.setText("松开加载");
            footerState = STATE_RELEASE;
        } else if (margin > -headerHeight - footerHeight && footerState != STATE_PULL) {
            footerText.setText("上拉加载更多");
            footerState = STATE_PULL;
        }
    }

    private void headerRefreshing() {
        headerState = STATE_REFRESHING;
        // A margin of 0 keeps the header fully visible while the listener works.
        setHeaderTopMargin(0);
        headerText.setText("正在刷新…");
        headerProgress.setVisibility(View.VISIBLE);
        if (headerListener != null) {
            headerListener.onPullDown(this);
        }
    }

    private void footerRefreshing() {
        footerState = STATE_REFRESHING;
        // Holds the layout shifted up by the footer's height so the footer stays visible during
        // loading.
        setHeaderTopMargin(-headerHeight - footerHeight);
        footerText.setText("正在加载…");
        footerProgress.setVisibility(View.VISIBLE);
        if (footerListener != null) {
            footerListener.onPullUp(this);
        }
    }

    /**
     * Restores the hidden header offset and idle state so pulls are allowed again; call it from
     * the UI thread once the refresh finishes.
     */
    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-headerHeight);
        headerText.setText("下拉刷新");
        headerProgress.setVisibility(View.GONE);
        headerState = STATE_IDLE;
    }

    public void onFooterRefreshComplete() {
        // The footer is hidden by restoring the header's resting margin, since both pulls share
        // that offset.
        setHeaderTopMargin(-headerHeight);
        footerText.setText("上拉加载更多");
        footerProgress.setVisibility(View.GONE);
        footerState = STATE_IDLE;
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = margin;
        // setLayoutParams requests a new layout, so the margin change moves the header and content
        // on screen.
        headerView.setLayoutParams(params);
        invalidate();
    }
}
