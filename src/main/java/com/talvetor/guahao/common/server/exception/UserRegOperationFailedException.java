/*
 * Registration failure that passes a message, code and subCode to its parent and can test whether
 * the code is 5.
 */
package com.talvetor.guahao.common.server.exception;

public class UserRegOperationFailedException extends OperationFailedException {

	private static final long serialVersionUID = 5811163381954243913L;

	public UserRegOperationFailedException(String message, int code,
			int subCode) {
		super(message, code, subCode);
	}

	public boolean isCodeFive() {
		return getCode() == 5;
	}

}
