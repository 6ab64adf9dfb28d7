/*
 * Shows each dossier of a loaded page as a two-line row, with clinic date, weekday and period on
 * top and hospital, department and doctor below.
 */
package com.talvetor.guahao.hospital.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.common.base.PageResult;
import com.lanberio.finddoctor.activity.R;

public class DiseaseSituationAdapter extends BaseAdapter {
    /**
     * Held as a raw type, so getView has to cast items back; it must be non-null with a non-null
     * item list for getCount to work.
     */
    private PageResult situations;
    private Context context;

    public DiseaseSituationAdapter(PageResult<DiseaseSituationEntity> situations, Context context) {
        this.situations = situations;
        this.context = context;
    }

    @Override
    public int getCount() {
        return situations.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return situations.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiseaseSituationEntity entity = (DiseaseSituationEntity) situations.getItems().get(position);
        // Inflates a new row on every call instead of reusing convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.chose_medical_listitem,null);
        TextView diseaseName = (TextView)view.findViewById(R.id.tv1);
        TextView diseaseDesc = (TextView)view.findViewById(R.id.tv2);
        diseaseName.setText(entity.getClinicDate() + " " + entity.getClinicWeek() + " " + periodName(entity.getClinicApm()));
        diseaseDesc.setText(entity.getHospitalName() + " " + entity.getHospDeptName() + " " + entity.getDoctorName());
        return view;
    }
    
    /**
     * Maps the clinic period code to a label: 1 morning, 2 afternoon, 3 evening, 4 all day, and
     * any other value an empty string, so code 2 yields 下午.
     */
    private String periodName(int period) {
        return period == 1 ? "上午" : ( period == 2 ? "下午" : (period == 3 ? "晚间" : (period == 4 ? "全天" : "")));
    }
    
}
