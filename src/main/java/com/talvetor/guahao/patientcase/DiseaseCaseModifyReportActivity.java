/*
 * Sets the report-specific item name and upload call for the shared picture-editing screen.
 */
package com.talvetor.guahao.patientcase;

import android.content.Context;
import android.content.Intent;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;

/**
 * 修改病历中的检查报告：报告说明和报告图片（已有图片保留，可再添加）。
 */
@ContentView(R.layout.disease_case_modify_pic_activity_guahao)
public class DiseaseCaseModifyReportActivity extends DiseaseCaseModifyPicActivity {

    /**
     * Passes this class to the parent's generic factory, so the intent opens the report screen.
     */
    public static Intent newIntent(Context ctx, String dossierId, String patientId, String desc, String pics) {
        return newIntent(ctx, DiseaseCaseModifyReportActivity.class, dossierId, patientId, desc, pics);
    }

    @Override
    String getItemName() {
        return "检查报告";
    }

    @Override
    void upload(String desc, ArrayList<String> images) {
        // Only the description and images go to the upload task. Every other field slot is null,
        // so only report data is sent.
        new DiseaseCaseUploadTask(this, dossierId, patientId, null, null, desc, images, null, null,
                new ReportModifyCallback(this)).execute();
    }
}
