/*
 * Serves a list supplied by the caller, item by item by position, and leaves getView to
 * subclasses. When the list is replaced, every attached view is refreshed. The list is held by
 * reference, so direct edits to it only show after notifyDataSetChanged, and it must not be null
 * because getCount calls size() on it.
 */
package com.talvetor.guahao.common.base.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    public Activity activity;

    protected LayoutInflater inflater;
    public List<E> items;

    public BaseListAdapter(Activity activity, List<E> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    public List<E> getItems() {
        return items;
    }

    public void setItems(List<E> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to DataSetObservable, which throws
        // IllegalArgumentException for null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    // 把全部Items替换
    public void replaceItems(List<E> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    /**
     * The element is not used; the whole list is refreshed.
     */
    public void notifyItemChanged(E elem) {
        notifyDataSetChanged();
    }
}
