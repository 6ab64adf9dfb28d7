/*
 * Turns a tap on a dossier row into a save: type 1 starts SaveReportTask and type 2
 * SaveRecipeTask, each given the tapped entry's dossier id.
 */
package com.talvetor.guahao.hospital.reports;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;

class ChoseMedicalItemClickListener implements AdapterView.OnItemClickListener {
    final ChoseMedical activity;

    ChoseMedicalItemClickListener(ChoseMedical activity) {
        this.activity= activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the loaded page's items in the adapter's order; nothing happens
        // before loading or for any other type.
        if (activity.situations != null && activity.type == 1) {
            new SaveReportTask(activity, activity, ((DiseaseSituationEntity) activity.situations.getItems().get(position)).getDossierId()).execute();
        }
        if (activity.situations != null && activity.type == 2) {
            new SaveRecipeTask(activity, activity, ((DiseaseSituationEntity) activity.situations.getItems().get(position)).getDossierId()).execute();
        }
    }
}
