/*
 * Handles the end of the body image flip animation by toggling the side and reloading through the
 * fragment.
 */
package com.talvetor.guahao.intelligent;

import android.view.animation.Animation;

/**
 * 人体图翻转动画结束：在正面、背面之间切换并重新载入可点击区域。
 */
class AnimationEndListener implements Animation.AnimationListener {
    final SelfDiagnosePicFragment fragment;

    AnimationEndListener(SelfDiagnosePicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setAnimationListener(null); // clearAnimation ends the set again, which would call this once more
        fragment.personIV.clearAnimation();
        // The side is toggled before manToWoman runs, so that call works with the new side.
        fragment.isFaceing = !fragment.isFaceing;
        fragment.manToWoman(fragment.sex);
    }
}
