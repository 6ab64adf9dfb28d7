/*
 * A scroll view that swaps visibility between two registered views as it scrolls, so one is
 * visible and the other invisible. On a scroll with the first view set, it records that view's
 * screen Y as an anchor. After that, while the second view's screen Y is above the anchor, the
 * first view shows; otherwise the second view shows.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class HoldScrollView extends ScrollView {
    private View firstView, secondView;
    private int anchorY = 0;

    public HoldScrollView(Context context) {
        super(context);
    }

    public HoldScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoldScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoldViews(View hold1, View hold2) {
        firstView = hold1;
        secondView = hold2;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // An anchorY of 0 means not yet captured, so if the first view really sits at screen Y 0
        // the anchor is read again on every scroll.
        if (firstView != null && anchorY == 0) {
            int[] loc = new int[2];
            firstView.getLocationOnScreen(loc);
            anchorY = loc[1];
        }

        if (firstView != null && secondView != null) {
            int[] loc = new int[2];
            secondView.getLocationOnScreen(loc);

            // Strictly greater: when the second view reaches exactly the anchor Y, it is the one
            // left visible.
            if (anchorY > loc[1]) {
                firstView.setVisibility(View.VISIBLE);
                secondView.setVisibility(View.INVISIBLE);
            } else {
                secondView.setVisibility(View.VISIBLE);
                firstView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
