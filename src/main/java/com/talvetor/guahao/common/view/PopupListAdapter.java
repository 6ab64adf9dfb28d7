/*
 * Feeds ListPickerDialog's list by taking the item count, text and styling from the picker's items
 * and overridable hooks, so the shown rows follow that list.
 */
package com.talvetor.guahao.common.view;

import com.talvetor.guahao.common.view.dialog.BaseListDialog;

class PopupListAdapter extends BaseListDialog {

    final ListPickerDialog listPickerDialog;

    public PopupListAdapter(ListPickerDialog listPickerDialog) {
        // The cancel-row flag is fixed at construction from hasCancelItem.
        super(listPickerDialog.activity, listPickerDialog.hasCancelItem());
        this.listPickerDialog = listPickerDialog;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the same string as getItemText for a given index.
        return listPickerDialog.items.get(position);
    }

    @Override
    protected int getItemCount() {
        return listPickerDialog.items.size();
    }

    @Override
    protected String getItemText(int index) {
        return listPickerDialog.items.get(index);
    }

    @Override
    protected int getItemTextColor(int index) {
        return listPickerDialog.getItemTextColor(index);
    }

    @Override
    protected int getItemBackground(int index) {
        return listPickerDialog.getItemBackground(index);
    }
}
