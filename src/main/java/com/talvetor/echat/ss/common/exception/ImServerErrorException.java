/*
 * Unchecked exception that adds no fields. Each constructor forwards its message and cause
 * unchanged to RuntimeException, so throwing methods need no throws clause.
 */
package com.talvetor.echat.ss.common.exception;

public class ImServerErrorException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ImServerErrorException() {
		super();
	}

	public ImServerErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImServerErrorException(String message) {
		super(message);
	}

	public ImServerErrorException(Throwable cause) {
		super(cause);
	}
}
