/*
 * Holds the icon, caption, context, time and num views of one list row, plus a reference to a
 * MessageListAdapter.
 */
package com.talvetor.guahao.message;

import android.widget.ImageView;
import android.widget.TextView;

class MessageListViewHolder {

    final MessageListAdapter adapter;

    MessageListViewHolder(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView icon;

    public TextView caption;

    public TextView context;

    public TextView time;

    public TextView num;
}
