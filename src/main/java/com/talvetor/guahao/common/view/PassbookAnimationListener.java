/*
 * When an animation on a passbook item ends, this schedules a PassbookLayoutRunnable that lays the
 * view out again at the saved left and top.
 */
package com.talvetor.guahao.common.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 消失动画
 * 
 */
class PassbookAnimationListener implements Animation.AnimationListener {

    final PassbookView passbookView;
    View view;
    int left;
    int top;

    public PassbookAnimationListener(PassbookView passbookView, View view,
                                     int left, int top) {
        this.passbookView = passbookView;
        this.view = view;
        this.left = left;
        this.top = top;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The runnable is posted rather than run inline, so the relayout happens after this
        // callback returns.
        view.post(new PassbookLayoutRunnable(this));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
