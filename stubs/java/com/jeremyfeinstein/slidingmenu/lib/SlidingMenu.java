// Stand-in replacement for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which no
// registry serves. Written from its caller (conference ConfWithDataActivity): it takes the activity's window
// (or content) view as the "above" view, keeps a left menu and a right (secondary) menu behind it, and
// showMenu / showSecondaryMenu / showContent slide the above view aside or back. Opening by swiping is not
// there: the caller sets touch mode "none" (2); a tap on the uncovered part of the above view closes the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    private static final int SLIDING_WINDOW = 0;
    private static final int RIGHT = 1;
    private static final int LEFT_RIGHT = 2;
    private static final long DURATION = 250;

    private final FrameLayout menu;
    private final FrameLayout secondaryMenu;
    private View content;
    private int mode;
    private int touchModeAbove;
    private float fadeDegree;
    private int behindOffset;
    private float behindScrollScale = 0.33f;
    private View shown;

    public SlidingMenu(Context context) {
        super(context);
        menu = new FrameLayout(context);
        secondaryMenu = new FrameLayout(context);
        menu.setVisibility(INVISIBLE);
        secondaryMenu.setVisibility(INVISIBLE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                android.view.Gravity.LEFT));
        addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                android.view.Gravity.RIGHT));
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setBehindOffset(int offsetPx) {
        behindOffset = offsetPx;
        requestLayout();
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMenu(int layoutRes) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menu, true);
    }

    public void setSecondaryMenu(int layoutRes) {
        secondaryMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, secondaryMenu, true);
    }

    /** Puts this view in place of the activity's window view (0) or of its content view (1). */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent;
        if (slideStyle == SLIDING_WINDOW) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        View above = parent.getChildAt(0);
        parent.removeView(above);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content = above;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMenu() {
        open(mode == RIGHT ? secondaryMenu : menu);
    }

    public void showSecondaryMenu() {
        open(mode == LEFT_RIGHT ? secondaryMenu : menu);
    }

    public void showContent() {
        if (shown == null || content == null) {
            return;
        }
        final View closing = shown;
        shown = null;
        content.animate().translationX(0).setDuration(DURATION).withEndAction(new Runnable() {
            public void run() {
                if (shown != closing) {
                    closing.setVisibility(INVISIBLE);
                }
            }
        });
    }

    public boolean isMenuShowing() {
        return shown != null;
    }

    private void open(View behind) {
        if (content == null) {
            return;
        }
        View other = behind == menu ? secondaryMenu : menu;
        other.setVisibility(INVISIBLE);
        shown = behind;
        int width = behind.getWidth();
        int sign = behind == menu ? 1 : -1;
        behind.setVisibility(VISIBLE);
        // the menu fades in from (1 - fadeDegree) and slides in by behindScrollScale of its width
        behind.setAlpha(1 - fadeDegree);
        behind.setTranslationX(-sign * width * behindScrollScale);
        behind.animate().alpha(1).translationX(0).setDuration(DURATION);
        content.animate().translationX(sign * width).setDuration(DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int menuWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        menu.getLayoutParams().width = menuWidth;
        secondaryMenu.getLayoutParams().width = menuWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // with a menu open, a touch on the part of the above view still in sight closes it
        if (shown != null && content != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX() - content.getTranslationX();
            if (x >= 0 && x < content.getWidth()) {
                showContent();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
