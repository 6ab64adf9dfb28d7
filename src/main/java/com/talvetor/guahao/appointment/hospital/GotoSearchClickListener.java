/*
 * Click handler that asks the hospital list fragment to open its search screen on every click of
 * the view it is attached to.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.View;

class GotoSearchClickListener implements
        View.OnClickListener {
    final HospitalListFragment fragment;

    GotoSearchClickListener(HospitalListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View arg0) {
            fragment.gotoSearchActivity();
    }
}
