/*
 * Receives the Long returned after a consult upload, or the failure that stopped it.
 */
package com.talvetor.guahao.doctor.apply.phone;

public interface UploadCallback {

    void onUploadSuccess(Long result);

    void onError(Exception e);
}
