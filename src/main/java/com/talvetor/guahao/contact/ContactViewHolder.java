/*
 * Holds the text views of one contact list row, so ContactListAdapter finds them once at inflation
 * and reuses them through the tag.
 */
package com.talvetor.guahao.contact;

import android.widget.TextView;

final class ContactViewHolder {
    final ContactListAdapter adapter;

    ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public TextView sexView;
    public TextView ageView;
    public TextView phoneView;
    public TextView idCardView;
    public TextView defaultView;// 常驻联系人

}
