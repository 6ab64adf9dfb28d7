/*
 * Moves a view between two parent-relative points, expressed as offsets from the view's own
 * position. X runs from 0 to xTo - xFrom, and y runs from yFrom - viewTop to yTo - viewTop. For
 * example, with viewTop 100, yFrom 100 and yTo 300, y goes from 0 to 200. The motion decelerates,
 * and fillAfter keeps the view drawn at the end point.
 */
package com.talvetor.guahao.common.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 卡片移动动画：从 (xFrom, yFrom) 移到 (xTo, yTo)，坐标相对父布局，viewTop 为卡片当前的 top
 */
class PassbookTranslateAnimation extends TranslateAnimation {

    PassbookTranslateAnimation(int viewTop, float xFrom, float xTo, float yFrom, float yTo) {
        super(0, xTo - xFrom, yFrom - viewTop, yTo - viewTop);
        setInterpolator(new DecelerateInterpolator());
        setFillAfter(true);
    }
}
