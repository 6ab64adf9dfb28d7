/*
 * Serializable search result for a doctor. The id can be read and written, while the name and
 * hospital id can only be set here.
 */
package com.talvetor.guahao.search;

import java.io.Serializable;

public class FindDoctorEntity implements Serializable {

    private static final long serialVersionUID = 6965489080228447097L;
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    private String doctorName;

    private String hospitalId;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
