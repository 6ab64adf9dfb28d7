/*
 * Saves the chosen dossier against a recipe and closes the chooser. saveRecipe sends the
 * ChoseMedical patientId and recipeId together with the tapped dossier id, which arrives as
 * recipeIdArg. On success onRecipeSaved keeps the base handling, shows a saved toast and finishes
 * the activity.
 */
package com.talvetor.guahao.hospital.reports;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

class SaveRecipeTask extends BaseAsyncTask {
    final ChoseMedical medical;        
    private String recipeIdArg;
    protected SaveRecipeTask(ChoseMedical activity, Activity context, String recipeIdArg) {
        super(context);
        this.medical = activity;
        this.recipeIdArg=recipeIdArg;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return saveRecipe();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        // The returned string is only passed on to the base success handling.
        onRecipeSaved((String) result);
    }
    
    public String saveRecipe() throws OperationFailedException, JSONException{
        return medical.stub.saveRecipe(medical.patientId, medical.recipeId, recipeIdArg);
    }
    
    protected void onRecipeSaved(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        ToastUtils.show(medical, "保存成功");
        medical.finish();
    }
}
