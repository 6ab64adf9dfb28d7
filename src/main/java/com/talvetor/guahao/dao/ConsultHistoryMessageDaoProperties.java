package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity {@link ConsultHistoryMessage}.
 */
public class ConsultHistoryMessageDaoProperties {
	
	/** 主键 */ 
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    
	/** userId */ 
        public final static Property _userId = new Property(1, String.class, "_userId", false, "_USER_ID");
    
	/** userType */ 
        public final static Property _userType = new Property(2, Integer.class, "_userType", false, "_USER_TYPE");
    
	/** image */ 
        public final static Property _image = new Property(3, String.class, "_image", false, "_IMAGE");
    
	/** audio */ 
        public final static Property _audio = new Property(4, String.class, "_audio", false, "_AUDIO");
    
	/** text */ 
        public final static Property _text = new Property(5, String.class, "_text", false, "_TEXT");
    
	/** date */ 
        public final static Property _date = new Property(6, String.class, "_date", false, "_DATE");
    
	/** state */ 
        public final static Property _state = new Property(7, Integer.class, "_state", false, "_STATE");
    
	/** messageId */ 
        public final static Property _messageId = new Property(8, Long.class, "_messageId", false, "_MESSAGE_ID");
    
	/** patientPhoto */ 
        public final static Property _patientPhoto = new Property(9, String.class, "_patientPhoto", false, "_PATIENT_PHOTO");
    
	/** patientId */ 
        public final static Property _patientId = new Property(10, String.class, "_patientId", false, "_PATIENT_ID");
    
	/** patientSex */ 
        public final static Property _patientSex = new Property(11, String.class, "_patientSex", false, "_PATIENT_SEX");
    
	/** patientName */ 
        public final static Property _patientName = new Property(12, String.class, "_patientName", false, "_PATIENT_NAME");
    
	/** patientAge */ 
        public final static Property _patientAge = new Property(13, String.class, "_patientAge", false, "_PATIENT_AGE");
    
	/** sessionId */ 
        public final static Property _sessionId = new Property(14, String.class, "_sessionId", false, "_SESSION_ID");
    
	/** audioState */ 
        public final static Property _audioState = new Property(15, Integer.class, "_audioState", false, "_AUDIO_STATE");
    
	/** areaName */ 
        public final static Property _areaName = new Property(16, String.class, "_areaName", false, "_AREA_NAME");
    
	/** expColumn */ 
        public final static Property _expColumn = new Property(17, String.class, "_expColumn", false, "_EXP_COLUMN");
    
	/** expColumn2 */ 
        public final static Property _expColumn2 = new Property(18, String.class, "_expColumn2", false, "_EXP_COLUMN2");
    
};
