/*
 * Applies the pen choice from the annotation color popup to the activity. A click is matched by
 * view id against five color entries and two line-width entries. A color entry sets the pen color
 * and repaints the annotation toolbar's style indicator with the matching background. A width
 * entry sets only the pen width. After any click the popup is dismissed, so an unmatched id still
 * closes it without changing the pen.
 */
package com.dorraria.conf.ui.activitys;

import android.graphics.Color;
import android.view.View;

import com.dorraria.conf.ui.toolbars.ToolbarsConfColorWnd;
import com.dorraria.conf.ui.toolbars.ToolbarsConfColorWnd.OnActionItemClickListener;
import com.tb.conf.api.enumeration.ITBAnnotionMarcs;

import app.conference.res.DrawableIds;
import app.conference.res.Id;

/**
 *ColorPopwndItemClickListener，针对绘画颜色属性监听类
 * 
 */
class ColorPopwndItemClickListener implements OnActionItemClickListener
{

    final ConfWithDataActivity activity;

    /**
     * ColorPopwndItemClickListener
     * 
     * @param activity
     */
    ColorPopwndItemClickListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ToolbarsConfColorWnd toolbar, View v)
    {
        // Each color branch sets both the pen color and the style indicator's background, so they
        // stay in step; a new color entry needs both calls, or the indicator would show a stale
        // color.
        if (v.getId() == Id.toolbar_view_color_red)
        {
            activity._setPenColor(Color.RED);
            activity.mAnnotatePanel
                    .findViewById(Id.panel_annto_toolbar_tv_style)
                    .setBackgroundResource(
                            DrawableIds.conf_annotate_style_red_bg);
        }
        else if (v.getId() == Id.toolbar_view_color_blue_dark)
        {
            activity._setPenColor(Color.BLUE);
            activity.mAnnotatePanel
                    .findViewById(Id.panel_annto_toolbar_tv_style)
                    .setBackgroundResource(
                            DrawableIds.conf_annotate_style_blue_bg);
        }
        else if (v.getId() == Id.toolbar_view_color_black)
        {
            activity._setPenColor(Color.BLACK);
            activity.mAnnotatePanel
                    .findViewById(Id.panel_annto_toolbar_tv_style)
                    .setBackgroundResource(
                            DrawableIds.conf_annotate_style_black_bg);
        }
        else if (v.getId() == Id.toolbar_view_color_yellow)
        {
            activity._setPenColor(Color.YELLOW);
            activity.mAnnotatePanel
                    .findViewById(Id.panel_annto_toolbar_tv_style)
                    .setBackgroundResource(
                            DrawableIds.conf_annotate_style_yellow_bg);
        }
        else if (v.getId() == Id.toolbar_view_color_green_dark)
        {
            activity._setPenColor(Color.GREEN);
            activity.mAnnotatePanel
                    .findViewById(Id.panel_annto_toolbar_tv_style)
                    .setBackgroundResource(
                            DrawableIds.conf_annotate_style_green_bg);
        }
        else if (v.getId() == Id.toolbar_ll_line_style_one)
        {
            activity._setPenWidth(ITBAnnotionMarcs.ANNOTATION_PEN_WIDTH_12);
        }
        else if (v.getId() == Id.toolbar_ll_line_style_two)
        {
            activity._setPenWidth(ITBAnnotionMarcs.ANNOTATION_PEN_WIDTH_25);
        }
        // Runs for every click, including ids that match no branch.
        activity._dismissColorPopwnd();
    }

}
