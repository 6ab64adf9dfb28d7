/*
 * Loads the patient list for MyContactActivity and updates its header, empty tip and list adapter.
 * The same list object is assigned to the activity and to deleteFragment.items before the base
 * success handling runs. The delete fragment therefore indexes into the same rows that are shown.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 从服务器上加载就诊人列表 这里页需要判断下是否可以添加就诊人
 */
class LoadMyContactsTask extends BaseAsyncTask {
    final MyContactActivity activity;

    protected LoadMyContactsTask(MyContactActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadContacts();
    }

    /**
     * 读取常驻就诊人列表
     */
    public ArrayList<ContactEntity> loadContacts() throws OperationFailedException, JSONException {
        return activity.stub.listPatients();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        showContacts((ArrayList<ContactEntity>) t);
    }

    /**
     * 应用联系人信息
     */
    protected void showContacts(ArrayList<ContactEntity> contacts) throws PackageManager.NameNotFoundException {
        activity.contacts = contacts;
        activity.deleteFragment.items = contacts;
        super.onSuccess(contacts);

        // The header counts against a limit of six: 4 patients give 已添加4人，还能添加2人, while exactly 6
        // give the cannot-add text.
        if (null == contacts || contacts.size() != 6) {
            activity.headerTitle.setText("已添加" + contacts.size() + "人，还能添加" + (6 - contacts.size()) + "人");
        } else {
            activity.headerTitle.setText("已添加6人，无法继续添加");
        }
        // With no patients, the empty tip takes the place of the list view.
        if (null == contacts || contacts.size() == 0) {
            activity.emptyTip.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.emptyTip.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
        // setItems hands the new list to the adapter, and notifyDataSetChanged redraws the rows.
        activity.adapter.setItems(contacts);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);

    }
}
