package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ExpertInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ExpertInfoDao$Properties {
	public static final Property Id = new Property(0, Long.class, "id", true,
			"_id");
	public static final Property ExpertId = new Property(1, String.class,
			"expertId", false, "EXPERT_ID");
	public static final Property DoctorName = new Property(2, String.class,
			"doctorName", false, "DOCTOR_NAME");
	public static final Property DoctorPhoto = new Property(3, String.class,
			"doctorPhoto", false, "DOCTOR_PHOTO");
	public static final Property _state = new Property(4, Integer.class,
			"_state", false, "_STATE");
}
