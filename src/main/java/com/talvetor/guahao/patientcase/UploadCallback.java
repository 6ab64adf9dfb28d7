/*
 * Receives the outcome of an upload-and-submit task: success with a status string, or the
 * exception that stopped it.
 */
package com.talvetor.guahao.patientcase;

public interface UploadCallback {
	void onSubmitted(String status);
	
	void onFailed(Exception e);
}
