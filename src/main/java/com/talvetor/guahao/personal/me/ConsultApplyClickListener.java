/*
 * Click handler that opens ConsultDoctorApplyActivity, using the hosting AttentionDoctorFragment's
 * activity as the intent context and starting it through the fragment.
 */
package com.talvetor.guahao.personal.me;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.consult.after.followupvisit.ConsultDoctorApplyActivity;

class ConsultApplyClickListener implements android.view.View.OnClickListener {
    final AttentionDoctorFragment fragment;

    ConsultApplyClickListener(AttentionDoctorFragment attentiondoctorfragment) {
        fragment = attentiondoctorfragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),
                ConsultDoctorApplyActivity.class);
        fragment.startActivity(intent);
    }
}
