/*
 * When the hint's hide animation ends, both the hint layout and its arrow are removed from the
 * layout. The start and repeat callbacks are empty.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.view.View;
import android.view.animation.Animation;

/**
 * 提示收起动画结束后隐藏提示
 */
class HideAnimationListener implements Animation.AnimationListener {

    final PhoneConsultOrderDetailActivity activity;

    HideAnimationListener(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so neither view takes up space afterwards.
        activity.hintLayout.setVisibility(View.GONE);
        activity.hintArrow.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
