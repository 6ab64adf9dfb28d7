package com.talvetor.guahao.search;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder2 {
    ImageView photo;
    TextView expertGroupName;
    TextView doctorName;
    TextView technical;
    TextView score;
    TextView orderCount;
    TextView feature;
    TextView scheduleStatus;
    TextView hospital;
    TextView department;
    
    ImageView orderIcon;
    ImageView consultIcon;
}
