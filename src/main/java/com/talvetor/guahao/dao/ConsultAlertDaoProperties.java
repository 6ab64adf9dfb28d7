package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity {@link ConsultAlert}.
 */
public class ConsultAlertDaoProperties {
	
	/** 主键 */ 
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    
	/** id */ 
        public final static Property _alertId = new Property(1, String.class, "_alertId", false, "_ALERT_ID");
    
	/** isDowloaded */ 
        public final static Property _isDowloaded = new Property(2, Boolean.class, "_isDowloaded", false, "_IS_DOWLOADED");
    
	/** context */ 
        public final static Property _context = new Property(3, String.class, "_context", false, "_CONTEXT");
    
	/** time */ 
        public final static Property _time = new Property(4, String.class, "_time", false, "_TIME");
    
	/** depertment */ 
        public final static Property _depertment = new Property(5, String.class, "_depertment", false, "_DEPERTMENT");
    
	/** doctor */ 
        public final static Property _doctor = new Property(6, String.class, "_doctor", false, "_DOCTOR");
    
	/** headImageUrl */ 
        public final static Property _headImageUrl = new Property(7, String.class, "_headImageUrl", false, "_HEAD_IMAGE_URL");
    
	/** _consultDate */ 
        public final static Property _consultDate = new Property(8, String.class, "_consultDate", false, "_CONSULT_DATE");
    
	/** _consultType */ 
        public final static Property _consultType = new Property(9, Integer.class, "_consultType", false, "_CONSULT_TYPE");
    
	/** _consultState */ 
        public final static Property _consultState = new Property(10, Integer.class, "_consultState", false, "_CONSULT_STATE");
    
	/** _consultId */ 
        public final static Property _consultId = new Property(11, String.class, "_consultId", false, "_CONSULT_ID");
    
	/** _orderId */ 
        public final static Property _orderId = new Property(12, Long.class, "_orderId", false, "_ORDER_ID");
    
	/** _consultPrice */ 
        public final static Property _consultPrice = new Property(13, String.class, "_consultPrice", false, "_CONSULT_PRICE");
    
	/** _consultName */ 
        public final static Property _consultName = new Property(14, String.class, "_consultName", false, "_CONSULT_NAME");
    
};
