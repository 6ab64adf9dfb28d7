/*
 * Wraps a full-screen, bottom-anchored dialog that shows a row of weekday views above a GridView
 * of times driven by the caller's adapter. Unlike ListDialog, construction only prepares the
 * window; show and dismiss open and close it, and each notifies the LoadConsultTask first. The
 * back key, handled by ScrollCallback, and taps on the empty area both go through dismiss, so the
 * listener hears those closes. Callers refresh the content with refreshWeekdays after changing the
 * views list, or with refreshTimeGrid after changing the adapter data.
 */
package com.talvetor.guahao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ScheduleDialog implements View.OnClickListener {

    private Dialog dialog;
    private View contentView;
    private GridView timeGrid;
    private LinearLayout weekdayLayout;
    private List<View> views;
    private BaseAdapter adapter;
    private LoadConsultTask listener;

    public ScheduleDialog(Context context, List<View> views,
                          BaseAdapter adapter, LoadConsultTask listener) {

        this.listener = listener;
        this.views = views;
        this.adapter = adapter;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(
                R.layout.pop_window_schedule_layout, null);

        // ScrollCallback is a Dialog subclass that sends the back key through this object's
        // dismiss.
        dialog = new ScrollCallback(this, context, R.style.transparentWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // 设置弹窗window
        Window window = dialog.getWindow();

        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wl.y = wm.getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        // Unlike ListDialog, the window takes the full height as well as the full width.
        wl.height = ViewGroup.LayoutParams.FILL_PARENT;

        // The empty area is the tap target that closes the dialog through onClick.
        contentView.findViewById(R.id.empty_layout).setOnClickListener(this);

        weekdayLayout = (LinearLayout) contentView.findViewById(R.id.weekday_layout);
        fillWeekdays();

        timeGrid = (GridView) contentView.findViewById(R.id.time_layout);
        timeGrid.setAdapter(adapter);

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void fillWeekdays() {
        // The row is cleared before views are added again, so repeated calls do not duplicate
        // weekday views; a null list leaves the row empty.
        weekdayLayout.removeAllViews();
        if (views != null) {
            for (View view : views) {
                weekdayLayout.addView(view);
            }
        }
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public void show() {
        if (dialog != null) {
            // The listener is told before the dialog appears.
            if (listener != null) {
                listener.onShow();
            }
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // onDismiss fires even when the dialog is not showing, since only the dialog reference
            // is checked.
            if (listener != null) {
                listener.onDismiss();
            }
            dialog.dismiss();
        }
    }

    public GridView getTimeGrid() {
        return timeGrid;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.empty_layout:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Call this after changing the contents of the views list passed to the constructor.
     */
    public void refreshWeekdays() {
        fillWeekdays();
    }

    /**
     * Tells the grid adapter that its data changed so that the grid redraws.
     */
    public void refreshTimeGrid() {
        notifyAdapterChanged();
    }

}
