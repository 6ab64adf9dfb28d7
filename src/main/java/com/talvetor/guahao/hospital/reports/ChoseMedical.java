/*
 * Lets the user pick one of a patient's medical records (dossiers) to attach a report or recipe
 * to. The intent supplies the patient id and a type: 1 also carries a reportId, 2 a recipeId. On
 * every resume LoadSituationsTask fetches the records and installs a DiseaseSituationAdapter. A
 * row tap goes to ChoseMedicalItemClickListener, which reads situations and type to start the
 * matching save task, and that task closes the screen on success. The helper classes write and
 * read the package-private fields.
 */
package com.talvetor.guahao.hospital.reports;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.NoScrollListView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.patientcase.AddCaseActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.chose_medical)
public class ChoseMedical extends BaseActivity2 implements View.OnClickListener {
    @InjectView(R.id.listview)
    NoScrollListView listView;
    @InjectView(R.id.addlayout)
    private RelativeLayout addLayout;

    DiseaseSituationAdapter adapter;
    /**
     * Null until the first load succeeds; the click listener ignores taps while it is null.
     */
    PageResult<DiseaseSituationEntity> situations;
    @Inject
    ServerStub stub;
    String patientId, recipeId, reportId;
    /**
     * Defaults to -1 when the extra is absent; then neither id is read and taps save nothing.
     */
    int type;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
                getSupportActionBar(),
                "请选择一份病历");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.icon_back_gray);

        patientId = getIntent().getStringExtra("patientId");
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            reportId = getIntent().getStringExtra("reportId");
        }
        if (type == 2) {
            recipeId = getIntent().getStringExtra("recipeId");
        }
        addLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new ChoseMedicalItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only in onCreate, fetches the list again on return from
        // AddCaseActivity, so a newly added case appears.
        new LoadSituationsTask(this, this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addlayout:
                startActivity(AddCaseActivity.newIntent(this, patientId));
                break;
        }
    }
}
