/*
 * Operation failure raised when the login token is rejected; it carries only a message.
 */
package com.talvetor.guahao.common.server.exception;

/**
 * 登录token错误时抛出的异常
 */
public class LoginTokenErrorException extends OperationFailedException {
	private static final long serialVersionUID = -3195062298288422820L;

	public LoginTokenErrorException(String msg) {
		super(msg);
	}
}
