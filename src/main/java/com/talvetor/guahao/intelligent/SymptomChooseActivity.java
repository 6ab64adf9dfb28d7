/*
 * Shows the symptom screen for one organ from the ORGAN extra, titles the action bar with its name
 * and starts a SymptomLoadTask at once. organ and hospitalId are saved and restored. A RESULT_OK
 * from any screen started for result closes this one too, so finishing a later step unwinds past
 * it.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.gh_intelligent_activity_current_symptom_choose)
public class SymptomChooseActivity extends BaseActivity {
    @Inject
    ServerStub mStub;

    OrganEntity organ;

    String hospitalId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        organ = (OrganEntity) intent.getSerializableExtra("ORGAN");
        hospitalId = intent.getStringExtra("hospitalId");

        // Saved state overrides the intent values, and the organ is stored under the key
        // SymptomChooseActivity rather than ORGAN.
        if (savedInstanceState != null) {
            organ = (OrganEntity) savedInstanceState
                    .get("SymptomChooseActivity");
            hospitalId = savedInstanceState.getString("hospitalId");
        }

        // setupActionBar reads organ.getName(), so organ must be set before this call.
        setupActionBar();

        new SymptomLoadTask(this, this).execute();
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
                getSupportActionBar(), organ.getName());
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("SymptomChooseActivity", organ);
        outState.putString("hospitalId", hospitalId);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        }
        
        // Returns true for every item, so the home item finishes the screen and other items are
        // consumed with no action.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
