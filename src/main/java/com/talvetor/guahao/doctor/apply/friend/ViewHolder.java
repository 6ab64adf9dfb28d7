/*
 * Caches one disease row's name view so recycled rows skip lookups.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.widget.TextView;

class ViewHolder {
    TextView nameText;
    final DiseaseChooseAdapter owner;

    ViewHolder(DiseaseChooseAdapter diseasechooseadapter) {
        this.owner = diseasechooseadapter;
    }
}
