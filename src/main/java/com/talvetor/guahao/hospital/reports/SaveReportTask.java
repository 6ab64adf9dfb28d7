/*
 * Saves the chosen dossier against a report and closes the chooser. saveReport sends the
 * ChoseMedical patientId and reportId together with the tapped dossier id, which arrives as
 * reportIdArg. On success onReportSaved keeps the base handling, shows a saved toast and finishes
 * the activity.
 */
package com.talvetor.guahao.hospital.reports;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

class SaveReportTask extends BaseAsyncTask {
    final ChoseMedical medical;        
    private String reportIdArg;
    protected SaveReportTask(ChoseMedical activity, Activity context, String reportIdArg) {
        super(context);
        this.medical = activity;
        this.reportIdArg=reportIdArg;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return saveReport();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        // The returned string is only passed on to the base success handling.
        onReportSaved((String) result);
    }
    
    public String saveReport() throws OperationFailedException, JSONException{
        return medical.stub.saveReport(medical.patientId, medical.reportId, reportIdArg);
    }
    
    protected void onReportSaved(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(medical, "保存成功");
        medical.finish();
    }
}
