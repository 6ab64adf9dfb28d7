/*
 * Disease library screen built from two tabs and two fragments declared in the layout. Choosing a
 * tab asks the top fragment to load categories for sort type 0 or 1. A category picked in the top
 * fragment comes back through onSortSelected, which makes the second fragment load its entries.
 * The search bar and its field both open SearchDiseaseActivity, and the back icon finishes the
 * activity. onCreate must look up both fragments before it binds listeners and starts the first
 * load, because those handlers dereference them.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.talvetor.guahao.common.base.BaseActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_diseaselib_main)
public class DiseaseLibActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, SortCallback {

    @InjectView(R.id.iv_back)
    private ImageView backButton;
    @InjectView(R.id.editSearch)
    private EditText searchEdit;
    @InjectView(R.id.layout_search)
    private LinearLayout searchLayout;
    @InjectView(R.id.rg_tabs)
    private RadioGroup tabGroup;
    private TopSortFragment topFragment;
    private SecondSortFragment secondFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // Both fragments are found by id in the inflated layout. The casts fail if the layout
        // holds other fragment types.
        topFragment = (TopSortFragment) getSupportFragmentManager().findFragmentById(R.id.topFragment);
        secondFragment = (SecondSortFragment) getSupportFragmentManager().findFragmentById(R.id.secondFragment);
        bindListeners();
        // The first load uses type 0, the same value the left tab sends.
        this.loadTopSort(0);
    }

    public void setupActionBar() {
        getSupportActionBar().hide();
    }

    public void bindListeners() {
        backButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    public void loadTopSort(int sortType) {
        topFragment.initSortData(sortType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tapping either the field or its container opens the separate search screen instead of
        // editing here.
        case R.id.editSearch:
        case R.id.layout_search:
            openSearch();
            break;
        case R.id.iv_back:
            finish();
            break;
        default:
            break;
        }

    }

    public void openSearch() {
        startActivity(SearchDiseaseActivity.createIntent(DiseaseLibActivity.this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The left tab maps to type 0 and the right tab to type 1. Any other id is ignored.
        switch (checkedId) {
        case R.id.rb_leftTab:
            loadTopSort(0);
            break;
        case R.id.rb_rightTab:
            loadTopSort(1);
            break;
        default:
            break;
        }
    }

    @Override
    public void onSortSelected(String selected, int sortType) {
        // Passes the selected category name and the sort type on unchanged.
        secondFragment.setAnsyTask(selected, sortType);
    }
}
