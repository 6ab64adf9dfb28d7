/*
 * Opens the new-consult submission screen when the bound view is tapped, launching it from the
 * history fragment with its host activity.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.view.View;

class NewConsultClickListener implements View.OnClickListener {
    final MyConsultHistoryFragment fragment;

    NewConsultClickListener(MyConsultHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.startActivity(SubmitConsultActivity.createIntent(fragment.getActivity()));
    }
}
