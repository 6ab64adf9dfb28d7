/*
 * Maps gender to integer codes 1 to 3 and a Chinese display label; UNKNOWN has an empty label.
 */
package com.talvetor.guahao.common.enums;

public enum Gender {
	
	MALE {
	    @Override
	    public int getValue() { return 1; }
	    
	    @Override
	    public String getLabel () {
	        return "男";  
	    }},
	
	FEMALE {
        @Override
        public int getValue() { return 2; }
        
        @Override
        public String getLabel () {
            return "女";  
        }},
	
	UNKNOWN {
        @Override
        public int getValue() { return 3; }
        
        @Override
        public String getLabel () {
            return "";  
        }},
    
	;
	
    public abstract int getValue();
    
    public abstract String getLabel ();
	
	/**
	 * Goes through fromValue(3), which always yields UNKNOWN.
	 */
	public static Gender unknown() {
	    return fromValue(3);
	}
	
	public static Gender fromValue(int value){
	    // Only 3 and 1 are matched explicitly; every other value, including 0 or 7 as well as 2,
	    // yields FEMALE.
	    return value == 3 ? UNKNOWN
	            : value ==1 ? MALE : FEMALE ;
	}

}
