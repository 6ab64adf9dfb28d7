/*
 * Adapter that builds every row view in advance through getView(int) and then serves those cached
 * views, so rows are never recycled. Subclasses supply getCount and getView(int), call initViews
 * once their data is ready, and call refreshViews after the data changes.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按位置一次生成全部条目视图的适配器（条目少、不复用的列表）
 */
public abstract class BaseViewAdapter extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    private final List<View> views = new ArrayList<View>();

    public BaseViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Must return a new view for the given position; it is called once per row by initViews.
     */
    public abstract View getView(int position);

    /**
     * 生成全部条目视图
     */
    protected void initViews() {
        views.clear();
        for (int i = 0; i < getCount(); i++) {
            // Relies on getCount already matching the data, so the subclass's data must be set
            // before this runs.
            views.add(getView(i));
        }
    }

    /**
     * 数据变化后重新生成视图并刷新
     */
    protected void refreshViews() {
        initViews();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the cached view, not a data item, and throws for a position not yet built by
        // initViews.
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. Positions past the cache, such as data that grew without a
        // refresh, are built fresh on every call and are not cached.
        if (position < views.size()) {
            return views.get(position);
        }
        return getView(position);
    }
}
