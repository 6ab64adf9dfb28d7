/*
 * Contract for passing a Boolean result on success, or the exception on failure.
 */
package com.talvetor.guahao.doctor.apply.phone;

public interface BooleanCallback {

    void onBooleanResult(Boolean result);

    void onError(Exception e);
}
