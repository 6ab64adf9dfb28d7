/*
 * Caches the views of one doctor row, so DoctorListAdapter looks them up once per inflated row and
 * rebinds them directly on reuse.
 */
package com.talvetor.guahao.consult.home.expert;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {
    ImageView photoView;
    TextView groupNameView;
    TextView nameView;
    TextView technicalView;
    TextView hospitalView;
    TextView scoreView;
    TextView consultCountView;
    TextView featureView;
    TextView statusView;
    ImageView statusIconView;
    TextView imageConsultView;
    TextView phoneConsultView;
    TextView videoConsultView;
    final DoctorListAdapter owner;

    DoctorViewHolder(DoctorListAdapter owner) {
        this.owner = owner;
    }
}
