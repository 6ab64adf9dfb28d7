/*
 * Supplies the given strings to the visit status dialog's list, one row per item, and uses the
 * order adapter only to reach its activity for inflating and resources. The last item gets a dark
 * background with white text and every other item a white background, so the caller must put the
 * cancel choice last.
 */
package com.talvetor.guahao.personal.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

/**
 * Adapter only use for visit status dialog
 * 
 */
class VisitStatusItemAdapter extends BaseAdapter {
    final OrderListAdapter adapter;
    private final String[] items;

    VisitStatusItemAdapter(OrderListAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the array passed in, e.g. 3 for the dialog built in
        // OrderListAdapter.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on each call, so every row starts from
        // the layout's own styling before the branch below sets it.
        View view = LayoutInflater.from(adapter.activity).inflate(
                R.layout.popwindows_listitem, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);

        // With the three-item array from showVisitStatusDialog, only position 2 takes this branch.
        if (position == items.length - 1) {
            // 取消 layout
            textView.setBackgroundResource(R.drawable.pop_item_bg_black_selector);
            textView.setTextColor(adapter.activity.getResources().getColor(R.color.white));
            textView.setText(items[position]);
        } else {
            textView.setText(items[position]);
            textView.setBackgroundResource(R.drawable.pop_item_bg_white_selector);
        }

        return view;
    }

}
