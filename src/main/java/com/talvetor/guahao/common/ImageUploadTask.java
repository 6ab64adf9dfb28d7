/*
 * Uploads one image file with a token in the background and passes the server's reply to a
 * subclass. call checks that the file exists, uploads it through the injected stub and accepts the
 * reply only when its history id is "0". onSuccess repeats that check before calling the abstract
 * onUploaded. Any failure cancels a progress dialog that is showing, re-enables the optional
 * submit button and shows a top toast with the error message.
 */
package com.talvetor.guahao.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.google.inject.Inject;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import java.io.File;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * 
 * @desc 用户上传图片的异步任务，提交图片时调用
 */

public abstract class ImageUploadTask extends RoboAsyncTask {
	private String path;
	private Activity activity;
	private String token;
	@Inject
    private ServerStub mStub;
	private ProgressDialog progressDialog;
	private Button submitButton;
	
	
	@Override
    public Object call() throws OperationFailedException, JSONException {
        return uploadImage();
    }

    @Override
    public void onSuccess(Object t) throws Exception {
        handleUploadResult((CaseHistoryUploadImageEntity)t);
    }
    
	protected ImageUploadTask(Activity context,String path,String token,ProgressDialog progressDialog) {
		super(context);
		this.path = path;
		this.activity = context;
		this.token = token;
		this.progressDialog = progressDialog;
	}
	
	/**
	 * Same as the four-argument form, but also keeps a button that onException re-enables after a
	 * failure.
	 */
	protected ImageUploadTask(Activity context,String path,String token,ProgressDialog progressDialog,Button submitButton) {
		super(context);
		this.path = path;
		this.activity = context;
		this.token = token;
		this.progressDialog = progressDialog;
		this.submitButton = submitButton;
	}

	public CaseHistoryUploadImageEntity uploadImage() throws OperationFailedException, JSONException {
        File file = new File(path);
        // A missing file fails before any network call, with a message that includes the path.
        if (!file.exists()) {
            throw new OperationFailedException("路径为" + path + "的图片不存在");
        }
        CaseHistoryUploadImageEntity result = mStub.uploadImage(file, token);        
        // Only a history id of "0" counts as success. Any other value throws, so onSuccess is
        // never reached for that reply.
        if(!result.getHistoryId().equals("0")){
        	throw new OperationFailedException("图片上传失败");
        }
        
        return result;
    }
	
	public abstract void onUploaded(CaseHistoryUploadImageEntity entity);

	public void handleUploadResult(CaseHistoryUploadImageEntity entity)
            throws Exception {
        super.onSuccess(entity);

        if (!"0".equals(entity.getHistoryId())){
            throw new OperationFailedException("图片上传失败");
        }
        
        onUploaded(entity);
        
    }
	
    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // The button is re-enabled only when the dialog was still showing. With no dialog, or one
        // already dismissed, the button stays as it was.
        if (progressDialog != null && progressDialog.isShowing()) {
        	progressDialog.cancel();
        	if (submitButton != null) {
        		submitButton.setEnabled(true);
			}
        }
        ToastUtils.showTopToast(activity, ExceptionMessages.getErrorMessage(e));
    }

}
