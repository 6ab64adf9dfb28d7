/*
 * Describes an error by a Condition, which is a text-backed constant, and by a Type taken from a
 * static table that maps conditions to types. Constructing an EChatError stores the condition's
 * text and the type found in that table, or null when the condition has no entry. server_error is
 * one condition with no entry. Condition equality and hashing use only the text, so table lookups
 * match by text.
 */
package com.talvetor.echat.ss.common.exception;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务异常，使用Condition
 * 
 */
public class EChatError {
	/**
	 * The table is built once when the class loads. Five of the six named conditions have an
	 * entry, while server_error and any new text map to no type.
	 */
	static class ErrorSpecification {
		private static Map<EChatError.Condition, ErrorSpecification> instances = new HashMap<EChatError.Condition, EChatError.ErrorSpecification>();
		@SuppressWarnings("unused")
		private Condition condition;
		private Type type;

		static {
			instances.put(Condition.connect_error,
					new ErrorSpecification(Condition.connect_error, Type.CANCEL));
			instances.put(Condition.result_null,
					new ErrorSpecification(Condition.result_null, Type.WAIT));
			instances.put(
					Condition.forbidden,
					new ErrorSpecification(Condition.forbidden,Type.AUTH));
			instances.put(Condition.bad_request, new ErrorSpecification(Condition.bad_request, Type.MODIFY));
			instances.put(Condition.request_timeout, new ErrorSpecification(Condition.request_timeout, Type.CANCEL));
		}

		private ErrorSpecification(Condition condition, Type type) {
			this.type = type;
			this.condition = condition;
		}

		protected static ErrorSpecification specFor(Condition condition) {
			// The HashMap lookup uses Condition's text-based hashCode and equals, so a new
			// Condition with the same text as a named constant gets that constant's type.
			return instances.get(condition);
		}

		protected Type getType() {
			return this.type;
		}
	}

	enum Type {
		WAIT, CANCEL, MODIFY, AUTH, CONTINUE
	}

	private Type type;
	private String message;
	private String condition;

	public EChatError(Condition condition)
	{
		// Stores the condition's text rather than the Condition object.
		this.condition=condition.value;
		ErrorSpecification errorSpecification= ErrorSpecification.specFor(condition);
		if(errorSpecification!=null){
			this.type=errorSpecification.getType();		
		}else{
			this.type=null;
		}
	}
	public Type getType() {
		return this.type;
	}

	public String getMessage() {
		return message;
	}

	public String getCondition() {
		return condition;
	}
	public static class Condition{
		public static final Condition connect_error=new Condition("网络异常，请稍后再试");
		public static final Condition request_timeout=new Condition("服务器请求超时");
		public static final Condition result_null=new Condition("服务器请求失败");
		public static final Condition forbidden=new Condition("服务器拒绝访问");
		public static final Condition bad_request=new Condition("服务器错误请求");
		public static final Condition server_error=new Condition("服务器处理异常");
		String value;
	    public Condition(String value){
	    	this.value=value;
	    }
	    public  String toString(){
			return this.value;
	    }
	    public  boolean equals(Object object)
	    {
	    	// Compares toString on both sides, so any object whose string form equals this text
	    	// counts as equal.
	    	return this.toString().equals(object.toString());
	    }
	    
	    public int hashCode(){
	        return this.value.hashCode();
	    }
	}
}
