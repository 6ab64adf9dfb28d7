/*
 * Adapter for a bottom popup list. Subclasses supply the option count and text, and may override
 * the colour and background. getCount adds one row when hasCancelItem is set. getView builds or
 * reuses a 48dp centred TextView, fills rows below getItemCount from the subclass, and makes any
 * later row a grey cancel entry.
 */
package com.talvetor.guahao.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 底部弹出列表的适配器：选项之后可带一个“取消”项
 */
public abstract class BaseListDialog extends BaseAdapter {

    /** 普通选项背景 */
    public static final int BACKGROUND_NORMAL = 1;
    /** 醒目（删除等）选项背景 */
    public static final int BACKGROUND_WARNING = 2;

    private final Context context;
    private final boolean hasCancelItem;

    public BaseListDialog(Context context, boolean hasCancelItem) {
        this.context = context;
        this.hasCancelItem = hasCancelItem;
    }

    protected abstract int getItemCount();

    protected abstract String getItemText(int index);

    protected int getItemTextColor(int index) {
        return Color.BLACK;
    }

    protected int getItemBackground(int index) {
        return BACKGROUND_NORMAL;
    }

    @Override
    public int getCount() {
        // Three options with a cancel item give 4 rows, and position 3 is the cancel row.
        return getItemCount() + (hasCancelItem ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled TextView is accepted as is, because text, colour and background are all reset
        // below, so it keeps no look from its last row.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // 48dp becomes pixels by screen density, e.g. 144 px at density 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        if (position < getItemCount()) {
            textView.setText(getItemText(position));
            textView.setTextColor(getItemTextColor(position));
            // Only BACKGROUND_WARNING turns the row red; any other returned value gives white.
            textView.setBackgroundColor(getItemBackground(position) == BACKGROUND_WARNING
                    ? Color.rgb(0xE5, 0x39, 0x35) : Color.WHITE);
        } else {
            textView.setText("取消");
            textView.setTextColor(Color.GRAY);
            textView.setBackgroundColor(Color.WHITE);
        }
        return textView;
    }
}
