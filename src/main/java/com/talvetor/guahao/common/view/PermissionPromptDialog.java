/*
 * Inflates its layout in onCreate, which the framework runs on first show, so the views exist only
 * from then on. The OK button is the only way to close the dialog, because cancel and outside
 * touches are disabled.
 */
package com.talvetor.guahao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

/**
 * 权限提示对话框：提醒用户，并把用户是否勾选“不再提示”回调给调用方
 */
public class PermissionPromptDialog extends Dialog implements View.OnClickListener {

    private TextView captionView;
    private TextView messageView;
    private CheckBox noAgainCheckBox;
    private Button okButton;

    private PermissionCallback callback;

    public PermissionPromptDialog(Context context) {
        super(context, R.style.Theme_Sherlock_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_prompt_dialog);
        initViews();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        captionView = (TextView) findViewById(R.id.caption);
        messageView = (TextView) findViewById(R.id.message);
        noAgainCheckBox = (CheckBox) findViewById(R.id.checkNoAgain);
        okButton = (Button) findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reads the checkbox and notifies the callback; with no callback
        // set, the click just closes the dialog.
        dismiss();
        boolean isNoAgain = noAgainCheckBox.isChecked();
        if (callback != null) {
            callback.onResult(isNoAgain);
        }
    }
}
