/*
 * List adapter for the search history panel. Each row is either a past keyword, with the currently
 * typed text highlighted, or a trailing clear row. History lives in SharedPreferences as one
 * string joined by '#'. clearHistory empties that string and the id preferences. loadHistory then
 * rebuilds the list from storage plus the edit text and installs a fresh adapter on the same
 * ListView, rather than changing this adapter's items.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {

    private List<String> items;

    private Activity activity;

    private boolean showClear;

    private ListView listView;
    private EditText searchEdit;

    /**
     * File and key names: the name key selects the file holding the history string, the id key a
     * second file that clearHistory wipes, and the key key the entry inside the first file.
     */
    private final String shareNameKey;
    private final String shareIdKey;
    private final String shareKeyKey;

    public SearchHistoryAdapter(Activity activity,
                                List<String> list, boolean showClear, ListView listView,
                                EditText editText) {
        super(activity, list);

        shareNameKey = "com.talvetor.guahao.SearchDiseaseActivity.SHARE_NAME";
        shareIdKey = "com.talvetor.guahao.SearchDiseaseActivity.SHARE_ID";
        shareKeyKey = "com.talvetor.guahao.SearchDiseaseActivity.SHARE_KEY";
        this.items = list;
        this.activity = activity;
        this.showClear = showClear;
        this.listView = listView;
        this.searchEdit = editText;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryViewHolder holder = null;
        if (convertView == null) {

            holder = new HistoryViewHolder(this);

            convertView = inflater.inflate(R.layout.gh_search_result_item,
                    null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.search_result_diseaseNname);
            // 清除
            holder.clearView = (TextView) convertView.findViewById(R.id.search_result_clear);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // A row is the clear row only when it is last, showClear is set and its text is the clear
        // label. E.g. for items [a, b, 清除搜索历史], position 2 is the clear row and positions 0 and 1
        // are keywords.
        if (items != null && items.size() > 0 && items.size() - 1 == position && showClear
                && items.get(position).equals("清除搜索历史")) {
            holder.titleView.setVisibility(View.GONE);
            // 显示 清除搜索历史面板
            holder.clearView.setVisibility(View.VISIBLE);
            holder.clearView.setText(items.get(position));

            if (items.size() - 1 == position) {
                holder.clearView
                        .setOnClickListener(new ClearHistoryClickListener(this));
            }
        } else {
            // Both visibilities are reset because a recycled row may previously have been the
            // clear row.
            holder.titleView.setVisibility(View.VISIBLE);
            holder.clearView.setVisibility(View.GONE);

            String content = items.get(position);

            String keyword = searchEdit.getEditableText().toString();

            // Wraps each occurrence of the typed text in a font tag that Html.fromHtml then
            // colours. E.g. typed 'ab' turns the entry 'abc' into <font color=#307fe2>ab</font>c.
            content = content.replace(keyword, "<font color=#307fe2>" + keyword + "</font>");

            holder.titleView.setText(Html.fromHtml(content));
        }

        return convertView;
    }

    /**
     * Rebuilds the list: splits the stored string on '#' and drops empty pieces. It appends the
     * trimmed typed keyword if it is non-empty and not already present. It adds the clear row
     * whenever the stored string was non-empty. E.g. stored 'a#b' with typed 'c' gives [a, b, c,
     * 清除搜索历史], while stored '' with typed 'c' gives only [c].
     */
    private void loadHistory() {
        SharedPreferences shre = activity.getSharedPreferences(shareNameKey,
                Activity.MODE_PRIVATE);
        String text = shre.getString(shareKeyKey, "");

        String[] sourceStrArray = text.split("#");

        // Arrays.asList returns a fixed-size list, which is why items are copied into a new
        // ArrayList before anything is appended.
        List<String> historyList = Arrays.asList(sourceStrArray);

        String keyword = searchEdit.getEditableText().toString();
        keyword = keyword.trim();

        List<String> newlistHistory = new ArrayList<String>();
        boolean keywordExists = false;
        for (String item : historyList) {

            if (item.equals("")) {
                // 过滤掉空值
                continue;
            }

            newlistHistory.add(item);

            if (keyword.equals(item)) {
                keywordExists = true;
            }

        }

        if (!keywordExists) {
            if (keyword.length() != 0) {
                newlistHistory.add(keyword);
            }
        }

        // Tests the raw stored string, not the filtered list, so a stored string made only of '#'
        // still yields a clear row.
        if (text.length() > 0) {
            newlistHistory.add("清除搜索历史");
        }

        SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(
                activity, newlistHistory, true, listView, searchEdit);
        // Replaces this adapter on the ListView; the new one is built with showClear true so the
        // clear row can render.
        listView.setAdapter(historyAdapter);

    }

    /**
     * Called from ClearHistoryClickListener. Blanks the history entry, clears every entry in the
     * id file and commits both synchronously. It then reloads, so the list shows at most the typed
     * keyword.
     */
    final void clearHistory() {

        SharedPreferences shareCache = activity.getSharedPreferences(
                shareNameKey, Activity.MODE_PRIVATE);

        SharedPreferences shareCacheId = activity.getSharedPreferences(
                shareIdKey, Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = shareCache.edit();
        SharedPreferences.Editor ideditor = shareCacheId.edit();

        editor.putString(shareKeyKey, "");
        ideditor.clear();

        editor.commit();
        ideditor.commit();

        loadHistory();
    }
}
