/*
 * Menu selection listener for AttentionDoctorActivity: when the selected entry's name equals one
 * fixed label it starts FindDoctorActivity, and any other selection is ignored; position and
 * payload are not used.
 */
package com.talvetor.guahao.personal.me;

import android.content.Intent;

import java.io.Serializable;

import com.talvetor.guahao.common.view.ContactSelectedListener;

class FindDoctorMenuListener implements ContactSelectedListener {
    final AttentionDoctorActivity activity;

    FindDoctorMenuListener(AttentionDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String name, int selectedPosition, Serializable obj) {
        if ("\u627e\u533b\u751f".equals(name)) {
            Intent it = new Intent();
            it.setClass(activity, FindDoctorActivity.class);
            activity.startActivity(it);
        }
    }
}
