package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity AfterConsultAlert.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class AfterConsultAlertDao$Properties {
	public final static Property Id = new Property(0, Long.class, "id", true,
			"_id");
	public final static Property _doctorId = new Property(1, String.class,
			"_doctorId", false, "_DOCTOR_ID");
	public final static Property _userName = new Property(2, String.class,
			"_userName", false, "_USER_NAME");
	public final static Property _type = new Property(3, Integer.class,
			"_type", false, "_TYPE");
	public final static Property _photo = new Property(4, String.class,
			"_photo", false, "_PHOTO");
	public final static Property _content = new Property(5, String.class,
			"_content", false, "_CONTENT");
	public final static Property _patientId = new Property(6, String.class,
			"_patientId", false, "_PATIENT_ID");
	public final static Property _state = new Property(7, Integer.class,
			"_state", false, "_STATE");
	public final static Property _httpDate = new Property(8, String.class,
			"_httpDate", false, "_HTTP_DATE");
	public final static Property _date = new Property(9, String.class, "_date",
			false, "_DATE");
	public final static Property _expertId = new Property(10, String.class,
			"_expertId", false, "_EXPERT_ID");
	public final static Property _sessionId = new Property(11, String.class,
			"_sessionId", false, "_SESSION_ID");
	public final static Property _unique = new Property(12, String.class,
			"_unique", false, "_UNIQUE");
	public final static Property _expColumn = new Property(13, String.class,
			"_expColumn", false, "_EXP_COLUMN");
	public final static Property _expColumn2 = new Property(14, String.class,
			"_expColumn2", false, "_EXP_COLUMN2");
};
