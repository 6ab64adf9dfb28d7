/*
 * Maps how a contact is related to the user onto fixed integer codes 1 to 5. Each constant returns
 * its code from getValue, and fromValue turns a code back into a constant.
 */
package com.talvetor.guahao.common.enums;

public enum ContactRelation {
	
	SELF {
	    @Override
	    public int getValue() { return 1; }},
	
	FAMILY {
        @Override
        public int getValue() { return 2; }},
	
	FRIEND {
        @Override
        public int getValue() { return 3; }},
	
	RELATIVES {
        @Override
        public int getValue() { return 4; }},
    
	OTHER {
        @Override
        public int getValue() { return 5; }},
	
	;
	
    public abstract int getValue();
	
	public static ContactRelation fromValue(int value){
		
		ContactRelation relation ;
		
	    switch (value) {
		// The default label falls through into case 5, so any code outside 1 to 4, such as 0 or 9,
		// maps to OTHER.
		default :
		case 5:
			relation = OTHER ; 
			break;
			
		case 1:
			relation = SELF ;
			break;
			
		case 2:
			relation = FAMILY ;
			break;
			
		case 3:
			relation = FRIEND;
			break;
			
		case 4:
			relation = RELATIVES;
			break;
		}

	    return relation ;
	}
	

}
