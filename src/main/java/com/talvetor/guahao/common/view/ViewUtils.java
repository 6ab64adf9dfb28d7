/*
 * Switches a view between GONE and VISIBLE. It calls setVisibility only when the state differs,
 * and INVISIBLE counts as differing from VISIBLE. It returns the same view for chaining and passes
 * null through unchanged.
 */
package com.talvetor.guahao.common.view;

import android.view.View;

/**
 * 控件显示/隐藏工具
 */
public class ViewUtils {

    /**
     * @param view
     * @param gone true 隐藏（GONE），false 显示
     * @return view
     */
    public static <V extends View> V setGone(final V view, final boolean gone) {
        if (view != null) {
            if (gone) {
                if (View.GONE != view.getVisibility())
                    view.setVisibility(View.GONE);
            } else {
                if (View.VISIBLE != view.getVisibility())
                    view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
