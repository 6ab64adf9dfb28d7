/*
 * Pairs each int[] of attribute ids with index constants: a field named Array_attr holds the
 * offset of that attribute's id inside Array. The 41 ids across the five arrays are distinct and
 * ascend within each array. Taken together they run from 2130771968 to 2130772008 with no gap, in
 * the order SlidingMenu, setting_view_style, toolbar_button_style, Panel, EditTextWithClear,
 * ProgressViewStyle. A lookup is correct only while each array's order matches its index fields.
 */
package app.conference.res;

public final class StyleableIds {

    /* base_progressViewStyle */
    public static final int[] ProgressViewStyle = new int[]{2130772000, 2130772001, 2130772002, 2130772003,
            2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
    public static final int ProgressViewStyle_backgroundColor = 0;
    public static final int ProgressViewStyle_progressColor = 1;
    public static final int ProgressViewStyle_progress = 2;
    public static final int ProgressViewStyle_max = 3;
    /**
     * These indices are not declared in order: textSize = 6 selects 2130772006 and progress_radius
     * = 4 selects 2130772004. Inserting or reordering an element in the array shifts the id that
     * each index selects.
     */
    public static final int ProgressViewStyle_textSize = 6;
    public static final int ProgressViewStyle_textColor = 7;
    public static final int ProgressViewStyle_negativeDirection = 5;
    public static final int ProgressViewStyle_progress_radius = 4;
    public static final int ProgressViewStyle_progressText = 8;

    /* 抽屉 */
    public static final int[] Panel = new int[]{2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
            2130771991, 2130771992, 2130771993};
    /**
     * Panel_* indices 0 to 7 match the eight Panel ids in order, so Panel_closedHandle = 7 selects
     * 2130771993.
     */
    public static final int Panel_animationDuration = 0;
    public static final int Panel_position = 1;
    public static final int Panel_handle = 2;
    public static final int Panel_content = 3;
    public static final int Panel_linearFlying = 4;
    public static final int Panel_weight = 5;
    public static final int Panel_openedHandle = 6;
    public static final int Panel_closedHandle = 7;

    /* EditText */
    public static final int[] EditTextWithClear = new int[]{2130771994, 2130771995, 2130771996, 2130771997,
            2130771998, 2130771999};
    /**
     * Indices 0 to 5 select the six ids 2130771994 to 2130771999 in declaration order.
     */
    public static final int EditTextWithClear_leftText = 0;
    public static final int EditTextWithClear_maxFontNum = 1;
    public static final int EditTextWithClear_paddingLeft = 2;
    public static final int EditTextWithClear_paddingMiddle = 3;
    public static final int EditTextWithClear_fontColor = 4;
    public static final int EditTextWithClear_backGroundId = 5;
    /**
     * This index belongs to toolbar_button_style, which is declared below. As 0 it selects that
     * one-element array's only id, 2130771985.
     */
    public static final int toolbar_button_style_fontSize = 0;
    /**
     * Indices 0 to 2 select 2130771982, 2130771983 and 2130771984.
     */
    public static final int[] setting_view_style = new int[]{2130771982, 2130771983, 2130771984};
    public static final int setting_view_style_text = 0;
    public static final int setting_view_style_checked = 1;
    public static final int setting_view_style_image = 2;
    public static final int[] toolbar_button_style = new int[]{2130771985};

    /* slidingmenu */
    public static final int[] SlidingMenu = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
            2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
            2130771981};
    /**
     * SlidingMenu holds the lowest ids, fourteen consecutive values from 2130771968, and its
     * indices 0 to 13 follow declaration order. For example, SlidingMenu_selectorDrawable = 13
     * selects 2130771981.
     */
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_selectorDrawable = 13;

}
