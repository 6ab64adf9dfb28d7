package com.talvetor.guahao.search;

/**
 * Receives the doctor found by DoctorSearchTask, which only calls it with a non-null entity.
 */
public interface FindDoctorCallback {
    void onResult(FindDoctorEntity finddoctor);

}
