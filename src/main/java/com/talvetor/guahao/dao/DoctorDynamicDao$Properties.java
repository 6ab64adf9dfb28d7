package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity DoctorDynamic.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class DoctorDynamicDao$Properties {
	public static final Property Id = new Property(0, Long.class, "id", true,
			"_id");
	public static final Property PublishId = new Property(1, Long.class,
			"publishId", false, "PUBLISH_ID");
	public static final Property ExpertId = new Property(2, String.class,
			"expertId", false, "EXPERT_ID");
	public static final Property Source = new Property(3, String.class,
			"source", false, "SOURCE");
	public static final Property Content = new Property(4, String.class,
			"content", false, "CONTENT");
	public static final Property ImagePathList = new Property(5, String.class,
			"imagePathList", false, "IMAGE_PATH_LIST");
	public static final Property GmtModified = new Property(6, String.class,
			"gmtModified", false, "GMT_MODIFIED");
	public static final Property _state = new Property(7, Integer.class,
			"_state", false, "_STATE");
	public static final Property HeadUrl = new Property(8, String.class,
			"headUrl", false, "HEAD_URL");
	public static final Property H5Url = new Property(9, String.class, "h5Url",
			false, "H5_URL");
	public static final Property _title = new Property(10, String.class,
			"_title", false, "_TITLE");
}
