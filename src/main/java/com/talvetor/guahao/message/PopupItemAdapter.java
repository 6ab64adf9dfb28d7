/*
 * Supplies the rows of a popup list built from a string array, giving the last entry a dark
 * background with white text and the others a light background.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

class PopupItemAdapter extends BaseAdapter {
    final Activity activity;
    final String[] items;
    final AppointmentConfirmHelper manager;

    PopupItemAdapter(AppointmentConfirmHelper manager, Activity activity, String[] items) {
        this.manager = manager;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no styling from
        // another position can carry over.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.popwindows_listitem, null);
        TextView text = (TextView) itemView.findViewById(R.id.textView);
        // Example: with three items, only position 2 gets the dark style.
        if (position == items.length - 1) {
            text.setBackgroundResource(R.drawable.pop_item_bg_black_selector);
            text.setTextColor(activity.getResources().getColor(R.color.white));
            text.setText(items[position]);
        } else {
            text.setText(items[position]);
            text.setBackgroundResource(R.drawable.pop_item_bg_white_selector);
        }
        return itemView;
    }
}
