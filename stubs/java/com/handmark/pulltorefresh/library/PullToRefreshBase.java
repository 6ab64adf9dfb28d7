// Stand-in replacement for the PullToRefresh library's base view (com.handmark.pulltorefresh.library), which no
// registry serves. Written from its callers (common.base.RefreshAndPagedFragment): a vertical LinearLayout that
// wraps a scrolling view between a header and a footer; pulling past the header's height and releasing
// calls the OnRefreshListener2 until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

        boolean allowsDown() {
            return this != PULL_UP_TO_REFRESH;
        }

        boolean allowsUp() {
            return this != PULL_DOWN_TO_REFRESH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener2<T> listener;
    private final int touchSlop;
    private float downY;
    private LoadingLayout pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
    }

    /** Makes the scrolling view when the layout gives none. */
    protected abstract T createRefreshableView(Context context);

    /** Finds the scrolling view among the children the layout gives. */
    protected abstract T findRefreshableView();

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshableView = findRefreshableView();
        if (refreshableView == null) {
            refreshableView = createRefreshableView(getContext());
        } else {
            removeView(refreshableView);
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footer, 2, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setPullLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.pullLabel = label;
    }

    public void setRefreshingLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.refreshingLabel = label;
    }

    public void setReleaseLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.releaseLabel = label;
    }

    public void setLastUpdatedLabel(CharSequence label, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.setSubLabel(label);
    }

    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.image.setImageDrawable(drawable);
    }

    public void setTextAppearance(int styleId, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.label.setTextAppearance(getContext(), styleId);
    }

    public void setSubTextAppearance(int styleId, Mode mode) {
        for (LoadingLayout l : layouts(mode)) l.subLabel.setTextAppearance(getContext(), styleId);
    }

    /**
     * Hides the header and footer at once, unlike the library's view, which scrolls them back with
     * an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        header.reset();
        footer.reset();
        pulling = null;
    }

    private LoadingLayout[] layouts(Mode mode) {
        if (mode == Mode.BOTH) {
            return new LoadingLayout[] {header, footer};
        }
        return new LoadingLayout[] {mode == Mode.PULL_DOWN_TO_REFRESH ? header : footer};
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                startPull(ev.getY() - downY);
                break;
        }
        return pulling != null;
    }

    private void startPull(float dy) {
        if (dy > touchSlop && mode.allowsDown() && isReadyForPullDown()) {
            pulling = header;
        } else if (dy < -touchSlop && mode.allowsUp() && isReadyForPullUp()) {
            pulling = footer;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // the list did not take the touch (e.g. it is empty): follow it here
            downY = ev.getY();
            return true;
        }
        if (pulling == null) {
            startPull(ev.getY() - downY);
            if (pulling == null) {
                return true;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                pulling.pullTo((int) (Math.abs(ev.getY() - downY) / FRICTION));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling.isReleaseReady()) {
                    refreshing = true;
                    pulling.refreshing();
                    if (listener != null) {
                        if (pulling == header) {
                            listener.onPullDownToRefresh(this);
                        } else {
                            listener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    pulling.reset();
                    pulling = null;
                }
                return true;
        }
        return true;
    }

    /** The header or footer: an icon, a label and a sub-label (the last-updated text). */
    static class LoadingLayout extends LinearLayout {
        final ImageView image;
        final TextView label;
        final TextView subLabel;
        CharSequence pullLabel = "下拉刷新";
        CharSequence releaseLabel = "松开刷新";
        CharSequence refreshingLabel = "正在刷新…";
        private final int fullHeight;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            fullHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
            image = new ImageView(context);
            addView(image);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            label = new TextView(context);
            subLabel = new TextView(context);
            subLabel.setVisibility(GONE);
            texts.addView(label);
            texts.addView(subLabel);
            addView(texts);
        }

        void setSubLabel(CharSequence text) {
            subLabel.setText(text);
            subLabel.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        }

        /**
         * Here the pull grows the header's or footer's own height, capped at twice its full
         * height, where the library's view scrolls itself over a hidden header instead.
         */
        void pullTo(int height) {
            setHeight(Math.min(height, fullHeight * 2));
            label.setText(isReleaseReady() ? releaseLabel : pullLabel);
        }

        boolean isReleaseReady() {
            return getLayoutParams().height >= fullHeight;
        }

        void refreshing() {
            setHeight(fullHeight);
            label.setText(refreshingLabel);
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(1200);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            image.startAnimation(spin);
        }

        void reset() {
            image.clearAnimation();
            setHeight(0);
        }

        private void setHeight(int height) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }
}
