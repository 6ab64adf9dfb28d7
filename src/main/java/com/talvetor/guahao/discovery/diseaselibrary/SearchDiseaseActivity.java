/*
 * Disease search screen. Every edit of the field starts a DiseaseListTask for the trimmed text.
 * showResults displays returned entities as suggestions and falls back to the saved history when
 * there are none. Submitting, by the search action, the Enter key or tapping a suggestion, saves
 * the term to a short history, looks up a disease id stored for that term, starts a
 * DiseaseShareTask with it and closes the screen. Two preference files are used: one holds the
 * history as one "#"-joined string, newest first, and the other maps a search term to a disease
 * id.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.talvetor.guahao.search.SearchHistoryAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 搜索疾病页面
 */
@ContentView(R.layout.gh_activity_disease_search_main)
public class SearchDiseaseActivity extends BaseActivity2 implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the initial keyword. It also serves as the saved-state key in
     * onSaveInstanceState.
     */
    private static final String INTENT_KEY_KEYWORD = "com.talvetor.guahao.disease.search.keyword";
    // 顶部的 搜索字段
    @InjectView(R.id.et_search_editText)
    private EditText searchEdit;
    // 右侧的 取消按钮
    @InjectView(R.id.tv_cancel)
    private TextView cancelView;
    // 联想列表
    @InjectView(R.id.search_edit_quick_lv)
    private ListView suggestionList;
    @InjectView(R.id.search_edit_clear)
    ImageView clearButton;
    /**
     * Filled from the launching intent. createIntent always puts this extra, and the one-argument
     * overload passes an empty string.
     */
    @InjectExtra(INTENT_KEY_KEYWORD)
    private String keyword;
    private SearchHistoryAdapter suggestionAdapter;
    private DiseaseListTask searchTask; // 异步任务
    List<DiseaseEntity> entities;
    private SharedPreferences historyPrefs; // 记录用户输入的信息
    private SharedPreferences idPrefs; // 记录疾病对应的id值
    private final String historyPrefName = "com.talvetor.guahao.SearchDiseaseActivity.SHARE_NAME";
    private final String idPrefName = "com.talvetor.guahao.SearchDiseaseActivity.SHARE_ID";
    private final String historyKeyName = "com.talvetor.guahao.SearchDiseaseActivity.SHARE_KEY";
    /**
     * Upper bound on stored history terms. saveHistory trims to it when a new term is added.
     */
    private final int maxHistory = 4;
    final String shareId = "disease-share"; // 疾病分享页的 H5 类型
    /**
     * Suggestion name to disease id, filled by showEntityResults and read by saveHistory. Entries
     * are only added or overwritten, never removed, for the life of the activity.
     */
    private Map<String, String> idByName = new HashMap<String, String>();
    public String source = "disease-home";
    @Inject
    ServerStub mStub;

    public static Intent createIntent(Activity activity) {
        return createIntent(activity, "");
    }

    public static Intent createIntent(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchDiseaseActivity.class);
        intent.putExtra(INTENT_KEY_KEYWORD, keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the saved keyword replaces the value injected from the intent.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString(INTENT_KEY_KEYWORD);
        }
        setupActionBar();
        historyPrefs = getSharedPreferences(historyPrefName, MODE_PRIVATE);
        idPrefs = getSharedPreferences(idPrefName, MODE_PRIVATE);
        bindListeners();
        setupSearchField();
        // setupSearchField attaches the text watcher only after its setText, so pre-filling the
        // keyword starts no search. The history shown here lists that keyword first instead.
        showHistory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INTENT_KEY_KEYWORD, keyword);
    }

    public void setupActionBar() {
        getSupportActionBar().hide();
    }

    public void bindListeners() {
        cancelView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        suggestionList.setOnItemClickListener(this);
    }

    /**
     * 顶端搜索框，监听
     */
    public void setupSearchField() {
        if (keyword != null && keyword.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
        } else {
            clearButton.setVisibility(View.GONE);
        }
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void startSearch(String keyword) {
        // The previous search task is cancelled without interrupting it before a new one starts.
        // The field always points at the newest task.
        if (searchTask != null) {
            searchTask.cancel(false);
        }
        searchTask = new DiseaseListTask(this, this, keyword);
        searchTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_cancel:
            hideKeyboard();
            finish();
            break;
        case R.id.search_edit_clear:
            // Clearing the text fires SearchTextWatcher, which hides this clear button because the
            // text is now empty.
            searchEdit.setText("");
            keyword = "";
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are plain strings: suggestion names, history terms or the typed text.
        // setText below also fires SearchTextWatcher, which starts a search task before
        // submitSearch runs.
        String val = (String) suggestionAdapter.getItem(position);
        searchEdit.setText(val);
        searchEdit.setSelection(val.length());
        submitSearch();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 提交用户输入的搜索内容
     */
    final void submitSearch() {
        // 获取输入的内容
        String words = searchEdit.getEditableText().toString().trim();
        // trim never returns null, so in practice only the empty check matters. Blank input shows
        // a toast and returns without saving or closing.
        if (words == null || words.length() <= 0) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u67e5\u8be2\u5185\u5bb9", Toast.LENGTH_SHORT).show();
            return;
        }
        // 保存用户历史查询
        saveHistory(words);
        hideKeyboard();
        // A term with no stored id uses "0", the same default showEntityResults gives to typed
        // text.
        String diseaseId = idPrefs.getString(words, "0");
        new DiseaseShareTask(this, this, diseaseId).execute();
        // The activity finishes right after starting the share task, which was given this activity
        // as its context.
        finish();
    }

    /**
     * 保存用户搜索关键字和查到的id,key保存到historyPrefs,id保存到idPrefs
     * 
     * @param word
     *            搜索关键字
     */
    private void saveHistory(String word) {
        // 保存疾病id
        SharedPreferences.Editor edit = idPrefs.edit();
        // The id is written only when the term appeared among the suggestions. Otherwise any id
        // stored earlier for the term is left in place.
        if (idByName.containsKey(word)) {
            edit.putString(word, idByName.get(word)); // 保存疾病id
            edit.commit();
        }
        // 保存搜索关键字
        List<String> historyList = Arrays.asList(historyPrefs.getString(historyKeyName, "").split("#"));
        String tails = "";
        // A term already in the history moves to the front and every other entry is kept, so the
        // count does not change. For example, [a,b,c] plus b gives "b#a#c".
        if (historyList.contains(word)) {
            for (int i = 0; i < historyList.size(); ++i) {
                String tmp = historyList.get(i);
                if (!tmp.equals(word)) {
                    tails += "#" + tmp;
                }
            }
        } else {
            // 历史记录最多保留4条，保存新纪录后删除第5条历史记录
            int shouldGetSize = historyList.size() == maxHistory ? maxHistory - 1 : historyList.size();
            for (int i = 0; i < shouldGetSize; ++i) {
                String tmp = historyList.get(i);
                if (!tmp.equals(word)) {
                    tails += "#" + tmp;
                }
            }
        }
        String historyStr = word + tails;
        SharedPreferences.Editor historyEdit = historyPrefs.edit();
        historyEdit.putString(historyKeyName, historyStr);
        historyEdit.commit();
    }

    /**
     * 返回联想分词结果, 显示
     */
    void showResults(List<DiseaseEntity> results) {
        // results must be non-null. An empty list shows the history instead of an empty suggestion
        // list.
        if (results.size() > 0) {
            showEntityResults(results);
        } else {
            showHistory();
        }
    }

    /**
     * Records each entity's id under its name, so a later submit of that exact name can persist
     * the id.
     */
    private void showEntityResults(List<DiseaseEntity> results) {
        String inputStr = searchEdit.getEditableText().toString().trim();
        List<String> resultNames = new ArrayList<String>();
        boolean isExit = false;
        for (DiseaseEntity entity : results) {
            resultNames.add(entity.name);
            idByName.put(entity.name, entity.id);
            if (inputStr.equals(entity.name)) {
                isExit = true;
            }
        }
        // 将用户输入内容放到提示第一条
        if (isExit == false && inputStr.length() != 0) {
            resultNames.add(0, inputStr);
            idByName.put(inputStr, "0"); // 用户输入的，默认id是0
        }
        // The third adapter argument is false here and true for the history list in showHistory.
        suggestionAdapter = new SearchHistoryAdapter(this, resultNames, false, suggestionList, searchEdit);
        suggestionList.setAdapter(suggestionAdapter);
    }

    /**
     * 加载历史记录
     */
    private void showHistory() {
        String historyStr = historyPrefs.getString(historyKeyName, "");
        List<String> historyList = Arrays.asList(historyStr.split("#"));
        String inputStr = searchEdit.getEditableText().toString().trim();
        List<String> resultList = new ArrayList<String>();
        boolean isExit = false;
        for (String name : historyList) {
            // Skips empty pieces, such as the trailing one after the first save or the single
            // piece from an empty preference.
            if (!name.equals("")) {
                resultList.add(name);
                if (inputStr.equals(name)) {
                    isExit = true;
                }
            }
        }
        // 将用户输入内容放到提示第一条
        if (isExit == false && inputStr.length() != 0) {
            resultList.add(0, inputStr);
        }
        // 如果有历史记录，就添加“清除搜索历史”按钮
        if (historyStr.length() > 0) {
            resultList.add("\u6e05\u9664\u641c\u7d22\u5386\u53f2");
        }
        suggestionAdapter = new SearchHistoryAdapter(this, resultList, true, suggestionList, searchEdit);
        suggestionList.setAdapter(suggestionAdapter);
    }
}
