/*
 * On confirm, dismisses the fragment's own mDialog rather than the dialog passed in, then runs a
 * DeleteContactTask for the fragment.
 */
package com.talvetor.guahao.contact;

import android.content.DialogInterface;

/**
 * “确认删除就诊人？”的确定按钮：删除长按的联系人。
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final BaseContactListFragment fragment;

    ConfirmDeleteListener(BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.mDialog.dismiss();
        new DeleteContactTask(fragment, fragment.getActivity()).execute();
    }
}
