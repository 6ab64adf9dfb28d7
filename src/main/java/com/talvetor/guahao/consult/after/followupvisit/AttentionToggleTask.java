/*
 * Handles a tap in the option list dialog for one consult message. Option 0 asks the fragment to
 * delete the message at the stored position, then refreshes the list on success or shows a toast
 * on failure. Any tap closes the dialog.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.dao.ConsultMessage;

class AttentionToggleTask implements AdapterView.OnItemClickListener {

    final ConsultFragment fragment;
    final ListDialog dialog;
    final int position;

    AttentionToggleTask(ConsultFragment consultFragment, ListDialog listDialog, int i) {
        fragment = consultFragment;
        dialog = listDialog;
        position = i;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only index 0 acts; any other index just dismisses the dialog.
        if (i == 0) {
            if (i == 0)
                if (fragment.deleteConsultMessage((ConsultMessage) fragment.items.get(position)))
                    fragment.refresh();
                else
                    ToastUtils.show(fragment.getActivity(), "删除失败");
            dialog.dismiss();
        } else {
        	dialog.dismiss();
        }
    }
}
