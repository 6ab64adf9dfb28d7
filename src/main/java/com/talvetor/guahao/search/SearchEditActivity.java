package com.talvetor.guahao.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseActivity;

/**
 * 搜索输入页：在当前城市内搜索医生、医院、疾病等，内容由 SearchEditFragment 提供。
 */
public class SearchEditActivity extends BaseActivity {

    /**
     * Both keys carry the class name as a prefix, so they cannot clash with other extras in the
     * same intent.
     */
    static final String EXTRA_CITY = "com.talvetor.guahao.search.SearchEditActivity.city";
    static final String EXTRA_KEYWORD = "com.talvetor.guahao.search.SearchEditActivity.keyword";

    /**
     * The city is read back with getSerializableExtra. A missing city or keyword reaches the
     * fragment as null.
     */
    public static Intent createIntent(Context context, CityEntity city, String keyword) {
        Intent intent = new Intent(context, SearchEditActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_search_edit);
        getSupportActionBar().hide();
        // The fragment is created only on first start. After recreation the fragment manager
        // restores it, and replacing it again would throw that restored state away.
        if (savedInstanceState == null) {
            SearchEditFragment fragment = SearchEditFragment.newInstance(
                    (CityEntity) getIntent().getSerializableExtra(EXTRA_CITY),
                    getIntent().getStringExtra(EXTRA_KEYWORD));
            getSupportFragmentManager().beginTransaction().replace(R.id.search_edit_container, fragment).commit();
        }
    }
}
