/*
 * Receives the loaded list of phone consult schedule days, or the load error.
 */
package com.talvetor.guahao.doctor.apply.phone;

import java.util.List;

public interface ScheduleListCallback {

    void onScheduleListLoaded(List<PhoneConsultScheduleListEntity> result);

    void onError(Exception e);
}
