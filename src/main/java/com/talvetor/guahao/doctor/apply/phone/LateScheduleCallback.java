/*
 * Receives the latest phone schedule from a load, or the error that stopped it.
 */
package com.talvetor.guahao.doctor.apply.phone;

public interface LateScheduleCallback {

    void onLateScheduleLoaded(PhoneConsultLateScheduleEntity result);

    void onError(Exception e);
}
