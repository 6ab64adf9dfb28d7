/*
 * Serves as the internal page listener of WrapContentHeightViewPager. It asks for a new layout
 * when the page changes and forwards every event to the listener the app registered. It also stops
 * the parent from taking touches while the user drags a pager with more than one page.
 */
package com.talvetor.guahao.common.view;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final WrapContentHeightViewPager pager;

    PagerPageChangeListener(WrapContentHeightViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        // Requesting layout makes onMeasure recompute the pager's height.
        pager.requestLayout();
        // The app listener is optional, so events are forwarded only when one was set through the
        // pager's setOnPageChangeListener.
        if (pager.pageChangeListener != null)
            pager.pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.pageChangeListener != null)
            pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.pageChangeListener != null)
            pager.pageChangeListener.onPageScrollStateChanged(state);

        // 多于一页时，拖动期间禁止父容器拦截触摸事件
        if (pager.getAdapter() != null && (pager.getAdapter().getCount() > 1)) {
            // Dragging blocks interception by the parent, and any other state releases it, so a
            // scrolling parent works again once the drag ends.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                pager.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                pager.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
