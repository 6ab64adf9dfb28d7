/*
 * Adapts a contact list for a popup list with one name per row; each item id is its row position.
 */
package com.talvetor.guahao.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 选择就诊人弹出列表的适配器，每项显示联系人姓名（末项可为“新增就诊人”）。
 */
class ConsultHistoryAdapter extends BaseAdapter {
    private final List<ContactEntity> contacts;
    private final Context context;

    ConsultHistoryAdapter(List<ContactEntity> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then reused. The text view is looked up again on each
            // bind, since no holder is kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.popwindows_listitem, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(contacts.get(position).getName());
        return convertView;
    }
}
