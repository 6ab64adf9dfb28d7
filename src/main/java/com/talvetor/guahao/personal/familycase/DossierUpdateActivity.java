/*
 * Editor screen for one health-record element. onCreate titles the action bar with the element's
 * name and starts DossierLoadTask. The action bar's next-step button runs DossierUpdateTask, which
 * sends the loaded list back and closes the screen when the server answers "0".
 */
package com.talvetor.guahao.personal.familycase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.personal.familycase.entity.DossierEntity;
import com.talvetor.guahao.personal.familycase.entity.TagEntity;
import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;
import com.talvetor.guahao.personal.familycase.view.DossierView;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_familycase_updatedossier)
public class DossierUpdateActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * The element being edited; the extra key matches the one newIntent writes.
     */
    @InjectExtra("com.talvetor.guahao.dossierUpdate.title")
    DossierEntity dossierEntity;
    @InjectView(R.id.mDossierView)
    DossierView dossierView;
    /**
     * Set only by DossierLoadTask; saving sends this list, so it holds nothing to save until the
     * load has succeeded.
     */
    ArrayList<TagEntity<TagItemEntity>> dossierList;
    @Inject
    ServerStub mStub;

    public static Intent newIntent(Activity activity,DossierEntity entity){
        Intent i = new Intent(activity,DossierUpdateActivity.class);
        i.putExtra("com.talvetor.guahao.dossierUpdate.title", entity);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        loadDossiers();
    }

    public void setupActionBar() {
        ActionBarHelper.setup(this,
                getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray),
                dossierEntity.getElementName(),
                "保存",
                getResources().getColor(R.color.gh_common_text_blue_color));
    }


    public void loadDossiers() {
        new DossierLoadTask(this, this).execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Home closes without saving any edits; next-step starts a fresh DossierUpdateTask on
            // each tap.
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                new DossierUpdateTask(this, this).execute();
                break;
            default:
                break;
        }
    }
}
