/*
 * Fetches patients for ContactPicker and adds a create-new entry when there is room. It keeps only
 * entries with a non-empty name and id, then builds the picker's ListDialog over them. The picker
 * is set as the item listener, so clicks reach ContactPicker.onItemClick with positions into
 * picker.contacts.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.view.ListDialog;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.json.JSONException;

/**
 * 加载就诊人列表并显示选择对话框
 */
class LoadContactsTask extends BaseAsyncTask {
    final ContactPicker picker;

    protected LoadContactsTask(ContactPicker picker, Activity context) {
        super(context);
        this.picker = picker;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadContacts();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        buildList((List<ContactEntity>) t);
    }

    /**
     * 从网络中加载联系人
     */
    public List<ContactEntity> loadContacts() throws OperationFailedException, JSONException {
        return picker.stub.listPatients();
    }

    /**
     * 加载联系人完成， 显示联系人列表
     */
    protected void buildList(List<ContactEntity> contacts) throws PackageManager.NameNotFoundException {
        super.onSuccess(contacts);

        // 不足6个联系人时，在末尾添加新增就诊人项
        if (contacts.size() < 6) {
            ContactEntity entity = new ContactEntity();
            entity.setId("create-new-contact");
            entity.setName(context.getString(R.string.popmenu_item_new_contact));
            contacts.add(entity);
        }

        // Clearing first stops repeated loads from stacking old rows onto the picker's list.
        picker.contacts.clear();
        for (ContactEntity contact : contacts) {
            if (contact.getName() != null && contact.getName().length() > 0 && contact.getId() != null
                    && contact.getId().length() > 0) {
                picker.contacts.add(contact);
            }
        }

        picker.dialog = new ListDialog(picker.activity, new ConsultHistoryAdapter(picker.contacts, context));
        picker.dialog.getListView().setOnItemClickListener(picker);
    }
}
