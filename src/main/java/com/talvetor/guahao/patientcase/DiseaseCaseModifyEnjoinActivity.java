/*
 * Edits the doctor's advice text of a case record. onCreate sets up an action bar with a save
 * button and pre-fills the editor with the advice passed in the intent. Tapping save trims the
 * text; empty text is refused with a toast, and anything else is uploaded through
 * DiseaseCaseUploadTask with an EnjoinModifyCallback.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.disease_case_modify_enjoin_activity_guahao)
public class DiseaseCaseModifyEnjoinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Marked as required; createIntent always writes it, while patientId and enjoin are added only
     * when non-null.
     */
    @InjectExtra(value = "DiseaseCaseModifyEnjoinActivity.dossierId", optional = false)
    private String dossierId;
    @InjectExtra(value = "DiseaseCaseModifyEnjoinActivity.patientId", optional = true)
    private String patientId;
    @InjectExtra(value = "DiseaseCaseModifyEnjoinActivity.enjoin", optional = true)
    private String enjoin;
    
    @InjectView(R.id.disease_case_modify_enjoin_desc)
    private EditText enjoinEdit;
    
    // /////////////////////////////////////
    // intent编码
    // /////////////////////////////////////
    public static Intent createIntent(Context ctx, String dossierId, String patientId, String enjoin) {
        Intent i = new Intent(ctx, DiseaseCaseModifyEnjoinActivity.class);
        i.putExtra("DiseaseCaseModifyEnjoinActivity.dossierId", dossierId);
        if(patientId != null)
            i.putExtra("DiseaseCaseModifyEnjoinActivity.patientId", patientId);
        if(enjoin != null)
            i.putExtra("DiseaseCaseModifyEnjoinActivity.enjoin", enjoin);
        return i;
    }

    // /////////////////////////////////////
    // override 框架方法
    // /////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setupActionBar();
        fillEnjoin();
    }
    
    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        Drawable leftIcon = getResources().getDrawable(
                R.drawable.icon_back_gray);
        ActionBarHelper.setup(this,
                actionBar, leftIcon,
                "医嘱信息", "保存", null);
        // Found inside the custom view that ActionBarHelper.setup installs, so this lookup has to
        // follow the setup call.
        TextView nextStepBtn = (TextView) actionBar.getCustomView().findViewById(R.id.tv_next_step);
        nextStepBtn.setTextColor(getResources().getColor(R.color.common_blue_guahao));
    }
    
    private void fillEnjoin() {
        // Empty or missing advice leaves the editor blank. Otherwise the cursor is placed after
        // the last character; for example, a 12-character text puts it at 12.
        if(!TextFormatUtils.isEmpty(enjoin)) {
            enjoinEdit.setText(enjoin);
            enjoinEdit.setSelection(enjoin.length());
        }
    }
    
    // /////////////////////////////////////
    // view 事件
    // /////////////////////////////////////
    @Override
    public void onClick(View v) {
        // Home closes the screen without saving; the save button runs submit.
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            submit();
            break;
            
        }
    }
    
    // /////////////////////////////////////
    // 私有方法
    // /////////////////////////////////////
    private void submit() {
        // Trimmed before the emptiness check, so input of only spaces becomes empty and is refused
        // with a toast instead of being uploaded.
        String newEnjoin = enjoinEdit.getText().toString().trim();
        if(TextFormatUtils.isEmpty(newEnjoin)) {
            ToastUtils.show(this, "请填写医嘱信息");
        }
        else {
            saveEnjoin(newEnjoin);
        }
    }
    
    private void saveEnjoin(String enjoin) {
        // Fills only the advice slot, the argument right after the diagnosis slot; the diagnosis
        // and the remaining four slots are passed as null.
        new DiseaseCaseUploadTask(this, this.dossierId, this.patientId, null, enjoin, null, null, null, null, new EnjoinModifyCallback(this)).execute();
    }
    
}
