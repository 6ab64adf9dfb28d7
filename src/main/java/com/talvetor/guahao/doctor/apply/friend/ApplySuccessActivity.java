/*
 * Shows a confirmation screen after an application is submitted, with a gray back icon and a title
 * set through ActionBarHelper. Both click cases it handles, the back text view and the action bar
 * home button id, just finish the activity.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

public class ApplySuccessActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView backTv;
    private String expertId;

    /**
     * Builds the launch intent and stores expertId under the "expertId" extra that onCreate reads
     * back.
     */
    public static Intent createIntent(Context context, String expertId) {
        Intent it = new Intent();
        it.setClass(context, ApplySuccessActivity.class);
        it.putExtra("expertId", expertId);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_success_layout);
        // A fresh start reads expertId from the launch intent, while a re-creation reads it from
        // the saved state bundle instead.
        if (savedInstanceState == null) {
            expertId = getIntent().getStringExtra("expertId");
        } else {
            expertId = savedInstanceState.getString("expertId");
        }
        backTv = (TextView) findViewById(R.id.apply_success_back);
        backTv.setOnClickListener(this);
        setupActionBar();
    }
    
    private void setupActionBar() {
        Drawable navIcon = getResources().getDrawable(
                R.drawable.icon_back_gray);
        ActionBarHelper.setup(this, getSupportActionBar(), navIcon,
                "提交成功");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.apply_success_back:
            finish();
            break;
        case R.id.actionbar_home_btn:
            finish();
            break;
        default:
            break;
        }
    }



}
