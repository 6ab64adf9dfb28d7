/*
 * Checked exception that can carry an EChatError. When it is built without message text,
 * getMessage and toString fall back to the error's string form.
 */
package com.talvetor.echat.ss.common.exception;

public class EChatException extends Exception{

	private static final long serialVersionUID = -7696946061218819150L;
	
	private EChatError error;
	
	public EChatException() {
		super();
	}

	public EChatException(String message){
		 super(message);
	}

	public EChatException(EChatError error){
		this.error = error;
	}
	
	public EChatException(String message, EChatError error){
		 super(message);
		 this.error = error;
	}
	
	public EChatError getError(){
		return error;
	}
	
	@Override
	public String getMessage() {
		String message = super.getMessage();
		if(message == null){
			return error.toString();
		}
		return message;
	}
	
	@Override
	public String toString(){
		return getMessage();
	}
}
