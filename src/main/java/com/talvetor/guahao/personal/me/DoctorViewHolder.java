/*
 * Caches the child views of one doctor row; DoctorListAdapter stores it as the row's tag so the
 * views are looked up only once.
 */
package com.talvetor.guahao.personal.me;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {
    ImageView photo;
    TextView nameView;
    TextView professionalView;
    TextView hospitalView;
    TextView patientCountView;
    TextView skilledView;
    TextView scoreView;
    ImageView orderIcon, askingIcon;
    TextView scheduleView;
}
