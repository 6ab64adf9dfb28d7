/*
 * Shows the search input and one list under it. The list holds disease hints while text is entered
 * and recent searches while the box is empty. The city and keyword come from the fragment
 * arguments. Listeners defined in other classes call back into showHint and onSearch. onSearch
 * saves the keyword to the recent-suggestions provider, then opens SearchActivity with the city
 * and keyword. The list's item clicks and the clear button reuse the same listItems list, which is
 * shared with the ArrayAdapter, so changing it and calling notifyDataSetChanged refreshes the
 * list.
 */
package com.talvetor.guahao.search;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.intelligent.DiseaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键词输入：输入时提示相关疾病（DiseaseHintTask），未输入时列出搜索历史；
 * 搜索时记入历史并打开综合搜索结果页。
 */
public class SearchEditFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String KEY_CITY = "city";
    private static final String KEY_KEYWORD = "keyword";
    /** 搜索历史：HeSearchSuggestionsProvider 保存的最近搜索 */
    private static final String HISTORY_AUTHORITY = "com.lanberio.finddoctor.activity.search.suggest.recent";
    /**
     * This is the largest number of history rows shown. It limits the rows loaded, not the rows
     * stored.
     */
    private static final int MAX_HISTORY = 10;

    @Inject
    ServerStub mStub;

    DiseaseHintTask mDeseaseHintTask;
    TextView clearTv;
    private EditText searchEdit;
    private ListView listView;
    /**
     * The adapter is backed by this list. The code clears and refills it in place rather than
     * replacing it, so the adapter keeps seeing it.
     */
    private final List<String> listItems = new ArrayList<String>();
    private ArrayAdapter<String> listAdapter;
    private CityEntity city;

    public static SearchEditFragment newInstance(CityEntity city, String keyword) {
        SearchEditFragment fragment = new SearchEditFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CITY, city);
        args.putString(KEY_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gh_fragment_search_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        city = (CityEntity) getArguments().getSerializable(KEY_CITY);
        // When no city is passed, the stub's current city is used.
        if (city == null) {
            city = mStub.getCity();
        }
        searchEdit = (EditText) view.findViewById(R.id.search_edit_input);
        clearTv = (TextView) view.findViewById(R.id.search_edit_clear);
        listView = (ListView) view.findViewById(R.id.search_edit_list);
        view.findViewById(R.id.search_edit_cancel).setOnClickListener(this);
        view.findViewById(R.id.search_edit_go).setOnClickListener(this);
        clearTv.setOnClickListener(this);

        listAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listItems);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        String keyword = getArguments().getString(KEY_KEYWORD);
        // A preset keyword is put in the box with the cursor at its end. Without one, the clear
        // button is hidden and the history list is shown.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
        } else {
            clearTv.setVisibility(View.GONE);
            showHistory();
        }
    }

    /**
     * 显示疾病提示
     */
    final void showHint(List<DiseaseEntity> diseases) {
        // Hints that arrive after the box has been emptied are dropped, so they cannot overwrite
        // the history list shown for empty input.
        if (searchEdit.getText().toString().trim().length() == 0) {
            return;
        }
        listItems.clear();
        // A null hint list leaves the list empty rather than failing.
        if (diseases != null) {
            for (DiseaseEntity disease : diseases) {
                listItems.add(disease.name);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    private void showHistory() {
        listItems.clear();
        listItems.addAll(loadHistory());
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索当前输入的关键词
     */
    final void onSearch() {
        String keyword = searchEdit.getText().toString().trim();
        // Blank or whitespace-only input is refused with a toast, and nothing is saved or opened.
        if (keyword.length() == 0) {
            ToastUtils.show(getActivity(), "请输入搜索内容");
            return;
        }
        // The keyword is saved before the results page is opened, so it is at the top of history
        // on return.
        saveHistory(keyword);
        startActivity(SearchActivity.createIntent(getActivity(), city, keyword));
    }

    private List<String> loadHistory() {
        List<String> history = new ArrayList<String>();
        // This reads only the query column, newest first by date.
        Cursor cursor = getActivity().getContentResolver().query(
                Uri.parse("content://" + HISTORY_AUTHORITY + "/suggestions"),
                new String[] { "query" }, null, null, "date DESC");
        if (cursor != null) {
            try {
                // The loop stops at MAX_HISTORY, so with 15 stored queries only the newest 10 are
                // shown. A null cursor gives an empty list.
                while (cursor.moveToNext() && history.size() < MAX_HISTORY) {
                    history.add(cursor.getString(0));
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        return history;
    }

    private void saveHistory(String keyword) {
        // The second display line is null. In this queries-only mode, only the query text is
        // stored.
        new SearchRecentSuggestions(getActivity(), HISTORY_AUTHORITY, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                .saveRecentQuery(keyword, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_edit_clear:
            // Clearing the text also refills the list from history.
            searchEdit.setText("");
            showHistory();
            break;
        case R.id.search_edit_go:
            onSearch();
            break;
        case R.id.search_edit_cancel:
            getActivity().finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes listItems directly. A history row or a hint row is put in the box
        // and searched at once.
        String keyword = listItems.get(position);
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
        onSearch();
    }
}
