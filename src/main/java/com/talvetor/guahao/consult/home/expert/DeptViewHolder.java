/*
 * Caches the name text and the selection icon of a recycled first-level department row.
 */
package com.talvetor.guahao.consult.home.expert;

import android.widget.ImageView;
import android.widget.TextView;

class DeptViewHolder {
    ImageView selectIcon;
    TextView nameView;
    final GeneralDepartmentAdapter owner;

    DeptViewHolder(GeneralDepartmentAdapter owner) {
        this.owner = owner;
    }
}
