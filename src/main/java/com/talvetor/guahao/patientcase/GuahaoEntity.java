/*
 * Serializable bean for a new visit record, with plain getters and setters.
 */
package com.talvetor.guahao.patientcase;

import java.io.Serializable;

/**
 * 新增的就诊记录（/patientmedical/clinic/add.json）：就诊人、就诊日期和时段、医院、科室、医生。
 */
public class GuahaoEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String patientId;
	private String patientName;
	/** 就诊日期 yyyyMMdd */
	private String diagnosisDate;
	/** 就诊时段：1 上午，2 下午，3 晚上，4 全天 */
	private int period;
	private String hospitalName;
	private String deptName;
	private String doctorName;
	private String clinicName;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	/**
	 * Named getClinicDate but returns diagnosisDate, which setDiagnosisDate sets.
	 */
	public String getClinicDate() {
		return diagnosisDate;
	}

	public void setDiagnosisDate(String diagnosisDate) {
		this.diagnosisDate = diagnosisDate;
	}

	/**
	 * Named getClinicApm but returns period, which setPeriod sets, using the 1 to 4 codes listed
	 * above.
	 */
	public int getClinicApm() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * Named getHospDeptName but returns deptName, which setDeptName sets.
	 */
	public String getHospDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getClinicName() {
		return clinicName;
	}
}
