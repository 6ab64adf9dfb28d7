/*
 * Turns on vendor-specific ActionBar behaviour through reflection. It looks up a public method
 * that takes one primitive boolean on the bar's runtime class and invokes it. If the bar is null,
 * or its class has no such method, nothing happens.
 */
package com.talvetor.guahao.common.view.smartbar;

import com.actionbarsherlock.app.ActionBar;

import java.lang.reflect.Method;

/**
 * 魅族 SmartBar：通过反射调用魅族系统 ActionBar 的扩展方法，其它设备上不做任何事
 */
public class SmartBarUtils {

    /**
     * 标签显示在底部的 SmartBar 上
     */
    public static void configureTabs(ActionBar actionBar, boolean showAtBottom) {
        invoke(actionBar, "setTabsShowAtBottom", showAtBottom);
    }

    /**
     * 没有标题内容时收起顶部的 ActionBar
     */
    public static void configureBar(ActionBar actionBar, boolean collapsable) {
        invoke(actionBar, "setActionBarViewCollapsable", collapsable);
    }

    private static void invoke(Object target, String name, boolean value) {
        if (target == null) {
            return;
        }
        try {
            // getMethod finds only public methods declared with a primitive boolean parameter. The
            // autoboxed Boolean argument is unboxed again by invoke.
            Method method = target.getClass().getMethod(name, boolean.class);
            method.invoke(target, value);
        } catch (Exception e) {
            // 非魅族设备
        }
    }
}
