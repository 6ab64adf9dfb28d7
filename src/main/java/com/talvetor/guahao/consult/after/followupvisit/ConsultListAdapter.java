/*
 * Supplies the options for a list dialog tied to a consult fragment: one fixed option, with its
 * text color read from the fragment's resources.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;

import com.talvetor.guahao.common.view.dialog.BaseListDialog;
import com.lanberio.finddoctor.activity.R;

class ConsultListAdapter extends BaseListDialog {

    final ConsultFragment fragment;
    private String options[];

    public ConsultListAdapter(ConsultFragment consultFragment, Context context, boolean flag) {
        super(context, true);
        options = (new String[]{
            "删除"
        });
        fragment = consultFragment;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemText return the same string, so any index other than 0 throws
        // ArrayIndexOutOfBoundsException.
        return options[i];
    }

    @Override
    protected int getItemCount() {
        return options.length;
    }

    @Override
    protected String getItemText(int i) {
        return options[i];
    }

    @Override
    protected int getItemTextColor(int i) {
        // Resources are read from the fragment on every call, so the fragment must be attached to
        // an activity when the list draws.
        return fragment.getResources().getColor(R.color.white);
    }

    @Override
    protected int getItemBackground(int i) {
        return 2;
    }
}
