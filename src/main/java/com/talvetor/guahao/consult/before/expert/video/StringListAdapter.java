/*
 * Shows a list of strings in a dialog. The base dialog asks for the item count, each item's text
 * and the item object, and all three are answered from the given list by position.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Context;

import java.util.ArrayList;

import com.talvetor.guahao.common.view.dialog.BaseListDialog;

class StringListAdapter extends BaseListDialog {

  private Context context;
  private ArrayList<String> items;
  final VideoOrderDetailActivity activity;

  public StringListAdapter(VideoOrderDetailActivity videoorderdetailactivity, Context context1, ArrayList arraylist) {
    super(context1, true);
    activity = videoorderdetailactivity;
    context = context1;
    // The list is kept by reference, so later changes by the caller show up in the count and text
    // the dialog asks for.
    items = arraylist;
  }

  @Override
  public Object getItem(int position) {
    // getItem and getItemText return the same string; an index outside the list throws.
    return items.get(position);
  }

  @Override
  protected int getItemCount() {
    return items.size();
  }

  @Override
  protected String getItemText(int position) {
    return items.get(position);
  }
}
