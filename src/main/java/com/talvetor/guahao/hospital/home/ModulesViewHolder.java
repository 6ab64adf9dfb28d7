/*
 * Caches the four child views of one module row so HospitalModulesAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.talvetor.guahao.hospital.home;

import android.widget.ImageView;
import android.widget.TextView;

class ModulesViewHolder {

    final HospitalModulesAdapter adapter;

    ImageView icon;
    TextView title;
    TextView description;
    ImageView unopen;

    ModulesViewHolder(HospitalModulesAdapter adapter) {
        this.adapter = adapter;
    }
}
