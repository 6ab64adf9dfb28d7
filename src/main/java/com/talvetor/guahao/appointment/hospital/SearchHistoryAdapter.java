/*
 * Adapter for the search history list. It shows one row per stored string, plus a trailing clear
 * row when one is requested and the list is not empty. The same inflated row serves both kinds,
 * and getView switches between the result text and the clear text by position. Clearing empties
 * the persisted preference entry and the in-memory list, then refreshes the view.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> history = new ArrayList<String>();
    private boolean hasClearItem;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown entries with those of the given list; null counts as empty.
     */
    public void setHistory(List<String> list, boolean hasClearItem) {
        this.history.clear();
        if (list != null)
            this.history.addAll(list);
        this.hasClearItem = hasClearItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With hasClearItem set, 3 entries give a count of 4, while an empty history gives 0, so
        // the clear row never appears alone.
        int size = history.size();
        if (size <= 0 || !hasClearItem)
            return size;
        else
            return size + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the entries, such as the clear row, return an empty string instead of
        // throwing.
        if (position < 0 || position >= history.size())
            return "";
        else
            return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new SearchHistoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.hospital_search_history_adapter_item, null);
            holder.resultText = (TextView) convertView
                    .findViewById(R.id.hospital_search_history_result);
            holder.clearText = (TextView) convertView
                    .findViewById(R.id.hospital_search_history_clear);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // With hasClearItem set, only a position past the last entry reaches this branch. Because
        // a recycled view may have shown either kind of row, both visibilities are set every time.
        if ((history.size() <= position) && hasClearItem) {
            holder.resultText.setVisibility(View.GONE);
            holder.clearText.setVisibility(View.VISIBLE);
            holder.clearText.setText("清除搜索历史");
            holder.clearText
                    .setOnClickListener(new ClearHistoryClickListener(this));
        } else {
            holder.resultText.setVisibility(View.VISIBLE);
            holder.clearText.setVisibility(View.GONE);
            holder.resultText.setText(history.get(position));
        }
        return convertView;
    }

    /**
     * Writes an empty string under the history key in the preference file and commits it
     * synchronously. It then empties the list, so getCount drops to 0 and the clear row
     * disappears.
     */
    final void clearHistory() {
        Context context_history = context;
        SharedPreferences sharedPreferences = context_history
                .getSharedPreferences(
                        "com.talvetor.guahao.SearchActivity.SHARE_NAME",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("com.talvetor.guahao.SearchActivity.SHARE_KEY", "");
        editor.commit();
        history.clear();
        notifyDataSetChanged();
    }
}
