/*
 * Exception for a failed server response. It carries the server's code and a separate error type
 * alongside the message.
 */
package com.talvetor.guahao.common.server.exception;

import android.util.Log;

/**
 * 服务端返回失败时抛出的异常
 * code: 服务端返回的code；errorType: 服务端返回的flag（token失效时为-2）
 */
public class OperationFailedException extends Exception {
	private static final long serialVersionUID = 2934612203165932315L;

	private int code;

	private int errorType;

	/**
	 * With this constructor, code and errorType both stay 0.
	 */
	public OperationFailedException(String msg) {
		super(msg);
	}

	public OperationFailedException(String msg, int code, int errorType) {
		super(msg);
		this.code = code;
		this.errorType = errorType;
	}

	public int getCode() {
		return code;
	}

	public int getErrorType() {
		return errorType;
	}

	/**
	 * getErrorCode and getDialogType both return errorType, not code.
	 */
	public int getErrorCode() {
		return errorType;
	}

	public int getDialogType() {
		return errorType;
	}

	/**
	 * Only logs a warning with code, type and message; nothing else is handled.
	 */
	public void handleError() {
		Log.w("OperationFailedException", "code=" + code + " flag=" + errorType + " " + getMessage());
	}
}
