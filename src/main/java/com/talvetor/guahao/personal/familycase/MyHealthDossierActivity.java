/*
 * Shows one family member's health record: a header with name, age and gender icon, a habit row,
 * and a list of record entries. Each onStart reruns HealthCardBriefTask and DossierListTask, so
 * coming back from DossierUpdateActivity reloads what was just saved. Tapping an entry or the
 * habit row opens DossierUpdateActivity for that entry.
 */
package com.talvetor.guahao.personal.familycase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.personal.familycase.adapter.DossierAdapter;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_health_dossier)
public class MyHealthDossierActivity extends BaseActivity2 implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * The member whose record is shown, filled from the extra that newIntent writes under the same
     * key.
     */
    @InjectExtra("com..talvetor.guahao.familycase.myHealthDossier")
    String memberId;
    @InjectView(R.id.lv_healthDossier)
    ListView listView;
    @InjectView(R.id.tv_info_text)
    TextView infoText;
    @InjectView(R.id.iv_info_ageIcon)
    ImageView ageIcon;
    @InjectView(R.id.tv_info_age)
    TextView ageText;
    @InjectView(R.id.layout_info)
    View infoLayout;
    @InjectView(R.id.layout_personalHabbit)
    View habitLayout;
    @InjectView(R.id.tv_personalHabbit_text)
    TextView habitText;

    ArrayList<DossierEntity> dossiers;
    DossierAdapter adapter;
    @Inject
    ServerStub mStub;

    /**
     * Cleared by DossierListTask after its first successful load; it selects both the task
     * constructor in onStart and the header-building path in that task.
     */
    boolean firstLoad = true;


    public static Intent newIntent(Context context, String patientId){
        Intent i = new Intent(context,MyHealthDossierActivity.class);
        i.putExtra("com..talvetor.guahao.familycase.myHealthDossier",patientId);
        return i;
    }

    @Override
    protected void onStart() {
        super.onStart();

        new HealthCardBriefTask(this, this).execute();
        // If the first load never succeeded, firstLoad stays true and each onStart retries the
        // full header build.
        if (!firstLoad)
            new DossierListTask(this, this, false, false).execute();
        else
            new DossierListTask(this, this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setupListeners();
    }

    public void setupListeners(){
        listView.setOnItemClickListener(this);
        habitLayout.setOnClickListener(this);
    }

    public void setupActionBar() {
        ActionBarHelper.setup(this,
                getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray),
                "健康档案");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The row position indexes dossiers, the list last given to the adapter, so the two must
        // stay in step.
        startActivity(DossierUpdateActivity.newIntent(this,dossiers.get(i)));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.layout_personalHabbit:
                // The habit row edits DossierEntity.instance, the static entry whose content fills
                // habitText.
                startActivity(DossierUpdateActivity.newIntent(this, DossierEntity.instance));
                break;
            default:
                break;
        }
    }




}
