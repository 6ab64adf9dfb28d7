/*
 * Shows a list of strings in a ListDialog and reports the tapped string, together with the
 * caller's request code and data, to a ContactSelectedListener. show builds a PopupListAdapter
 * that reads items and the overridable style hooks back from this object. It then opens the dialog
 * and registers this object as the item click handler.
 */
package com.talvetor.guahao.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvetor.guahao.common.view.dialog.BaseListDialog;
import com.lanberio.finddoctor.activity.R;

import java.io.Serializable;
import java.util.List;

public class ListPickerDialog implements AdapterView.OnItemClickListener {

    Activity activity;
    private ListDialog listDialog;
    List<String> items;
    private ContactSelectedListener listener;
    private int requestCode = -1;
    private Serializable data;

    public ListPickerDialog(Activity activity, List<String> items, int requestCode, Serializable data, ContactSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.requestCode = requestCode;
        this.data = data;
    }

    public void show() {
        BaseListDialog popList = new PopupListAdapter(this);
        listDialog = new ListDialog(activity, popList);
        // Each call to show creates a new dialog and replaces listDialog.
        listDialog.getListView().setOnItemClickListener(this);
    }

    /**
     * These hooks are read through PopupListAdapter, and subclasses may override them per
     * position.
     */
    protected boolean hasCancelItem() {
        return true;
    }

    protected int getItemTextColor(int position) {
        return activity.getResources().getColor(R.color.text_color_deep);
    }

    protected int getItemBackground(int position) {
        return 1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
                            long id) {
        // Any index at or beyond items.size() is not a data row, so the dialog just closes. For
        // example, with 3 items, a click on index 3 dismisses without calling the listener.
        if (index >= items.size()) {
            listDialog.dismiss();
        } else {
            if (listener != null) {
                listener.onSelected(items.get(index), requestCode, data);
            }
            listDialog.dismiss();
        }

    }

    public void showTopText(int stringID) {
        // Does nothing until show has created the dialog.
        if (listDialog != null) {
            TextView tv = listDialog.getTopText();
            tv.setText(stringID);
            tv.setVisibility(View.VISIBLE);
        }
    }

}
