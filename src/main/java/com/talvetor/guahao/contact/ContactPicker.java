/*
 * Lets the user pick a patient from a dialog and reports the choice to an
 * OnContactSelectedListener. showContactList starts LoadContactsTask, which fills contacts and
 * builds the dialog with this picker as its item listener. Choosing the create-new row opens
 * UpdateContactActivity with request code 100. onActivityResult then turns the returned contact
 * into a selection, so the host activity must forward its results here.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.ListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊人选择器
 */
public class ContactPicker implements PreferenceManager.OnActivityResultListener, AdapterView.OnItemClickListener {

    Activity activity;
    ServerStub stub;
    ListDialog dialog;
    /**
     * Holds the dialog's rows in the same order as the list, so list positions index into it
     * directly; LoadContactsTask clears and refills it.
     */
    List<ContactEntity> contacts = new ArrayList<ContactEntity>();

    private boolean singleSelect;
    private OnContactSelectedListener listener;

    public ContactPicker(Activity activity, ServerStub stub, boolean singleSelect, OnContactSelectedListener listener) {
        this.activity = activity;
        this.stub = stub;
        this.singleSelect = singleSelect;
        this.listener = listener;
    }

    /**
     * 选择就诊人
     */
    public void showContactList() {
        new LoadContactsTask(this, activity).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of contacts has no entry to select, so the dialog simply closes.
        if (position >= contacts.size()) {
            this.dialog.dismiss();
        } else {
            // 选中了联系人
            final ContactEntity entity = contacts.get(position);

            // The ids create-new-contact and cancel-contact mark synthetic rows, not real
            // patients.
            if (entity.getId().equals("create-new-contact")) {
                // 跳转到创建就诊人界面
                startCreateContact();
            } else if (entity.getId().equals("cancel-contact")) {
                this.dialog.dismiss();
            } else {
                notifySelected(entity);
            }
            this.dialog.dismiss();
        }
    }

    /**
     * 就诊人被选中事件
     */
    private void notifySelected(ContactEntity entity) {
        if (null != listener)
            listener.onContactSeleted(entity, singleSelect, entity.getMobile());
    }


    private void startCreateContact() {
        int action = 0;
        // Action 1 is passed when the list holds exactly one row, and that row may be the
        // create-new entry alone.
        if (contacts != null && contacts.size() == 1)
            action = 1;

        Intent intent = UpdateContactActivity.createIntent(activity, action, null);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 处理activity结果
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && activity == activity && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The contact comes back under the contact extra, which SaveContactTask fills when
                // it finishes with RESULT_OK.
                ContactEntity entity = (ContactEntity) data.getSerializableExtra("contact");

                // 通知选中
                notifySelected(entity);
                return true;
            }
        }

        return false;
    }
}
