/*
 * Holds the views of one hospital list row. HospitalListAdapter fills them once when it inflates
 * the row, then reuses them through the row's tag so later binds skip findViewById.
 */
package com.talvetor.guahao.appointment.hospital;

import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.view.StartScoreView;

class HospitalItemViewHolder {
    final HospitalListAdapter adapter ;
    public TextView name;
    public TextView level;
    public ImageView photo;
    public TextView patientNum;
    public StartScoreView scoreView;
    public TextView scoreText;

    HospitalItemViewHolder(HospitalListAdapter a) {
        adapter = a;
    }
    
}
