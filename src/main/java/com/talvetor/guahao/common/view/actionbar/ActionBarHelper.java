/*
 * Replaces a Sherlock action bar's contents with a custom view inflated from common_actionbar: a
 * left home icon, a title, and a right area holding text, an icon, or both. Every setup overload
 * ends in the six-argument version. That version fills the view and routes both clicks to the
 * activity when it implements View.OnClickListener. It then turns off the standard home and title
 * and installs the view at full size. setTitle fetches the bar from a SherlockFragmentActivity,
 * and setRefreshing swaps the refresh menu item's action view.
 */
package com.talvetor.guahao.common.view.actionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lanberio.finddoctor.activity.R;

/**
 * 标题栏：左侧返回图标、居中标题、右侧文字或图标（R.id.actionbar_next_step），
 * 点击交给页面的 onClick 处理（R.id.actionbar_home_btn / R.id.actionbar_next_step）。
 */
public class ActionBarHelper {

    public static ActionBar setup(Activity activity, ActionBar actionBar, String title) {
        // With no left drawable the home icon is hidden, so title-only bars have no back button.
        return setup(activity, actionBar, null, title, null, null);
    }

    public static ActionBar setup(Activity activity, ActionBar actionBar, int titleRes) {
        return setup(activity, actionBar, activity.getString(titleRes));
    }

    public static ActionBar setup(Activity activity, ActionBar actionBar, Drawable left, String title) {
        return setup(activity, actionBar, left, title, null, null);
    }

    public static ActionBar setup(Activity activity, ActionBar actionBar, Drawable left, String title,
            Drawable rightIcon) {
        return setup(activity, actionBar, left, title, null, rightIcon);
    }

    public static ActionBar setup(Activity activity, ActionBar actionBar, Drawable left, String title,
            String rightText, int rightTextColor) {
        // Builds with the text and no icon, then recolours tv_next_step inside the installed
        // custom view.
        ActionBar bar = setup(activity, actionBar, left, title, rightText, null);
        TextView next = (TextView) bar.getCustomView().findViewById(R.id.tv_next_step);
        next.setTextColor(rightTextColor);
        return bar;
    }

    public static ActionBar setup(Activity activity, ActionBar actionBar, Drawable left, String title,
            String rightText, Drawable rightIcon) {
        View view = LayoutInflater.from(activity).inflate(R.layout.common_actionbar, null);

        ImageView home = (ImageView) view.findViewById(R.id.actionbar_home_btn);
        if (left != null) {
            home.setImageDrawable(left);
            home.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the icon but keeps its space in the layout.
            home.setVisibility(View.INVISIBLE);
        }

        TextView titleView = (TextView) view.findViewById(R.id.actionbar_title);
        titleView.setText(title);

        View next = view.findViewById(R.id.actionbar_next_step);
        TextView nextText = (TextView) view.findViewById(R.id.tv_next_step);
        ImageView nextIcon = (ImageView) view.findViewById(R.id.actionbar_next_icon);
        // Null and empty strings both count as no text.
        if (!TextUtils.isEmpty(rightText)) {
            nextText.setText(rightText);
            nextText.setVisibility(View.VISIBLE);
        } else {
            nextText.setVisibility(View.GONE);
        }
        if (rightIcon != null) {
            nextIcon.setImageDrawable(rightIcon);
            nextIcon.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setVisibility(View.GONE);
        }
        // The right container keeps its space but shows nothing when it has neither text nor icon.
        next.setVisibility(TextUtils.isEmpty(rightText) && rightIcon == null ? View.INVISIBLE : View.VISIBLE);

        // The home button and the right area share one listener, so the activity must tell them
        // apart by view id; if the activity is not a listener, no clicks are wired.
        if (activity instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) activity;
            home.setOnClickListener(listener);
            next.setOnClickListener(listener);
        }

        // Hiding the built-in home and title leaves only the custom view visible.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        return actionBar;
    }

    /**
     * 只设置标题（Tab 页中的标题栏）
     */
    public static ActionBar setTitle(FragmentActivity activity, int titleRes) {
        // The cast throws ClassCastException if the activity is not a SherlockFragmentActivity.
        ActionBar actionBar = ((SherlockFragmentActivity) activity).getSupportActionBar();
        return setup(activity, actionBar, activity.getString(titleRes));
    }

    /**
     * 刷新菜单显示进度
     */
    public static void setRefreshing(Menu menu, boolean refreshing) {
        // A null menu, or one without menu_refresh, is ignored.
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.menu_refresh);
        if (item == null) {
            return;
        }
        if (refreshing) {
            // The action view replaces the item's normal icon with the progress layout; null
            // restores the icon.
            item.setActionView(R.layout.common_actionbar_refresh);
        } else {
            item.setActionView(null);
        }
    }
}
