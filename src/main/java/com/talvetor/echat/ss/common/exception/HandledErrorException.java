/*
 * Unchecked exception with no state of its own. Its four constructors pass message and cause
 * straight to RuntimeException, so callers need not declare it.
 */
package com.talvetor.echat.ss.common.exception;

public class HandledErrorException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public HandledErrorException() {
		super();
	}

	public HandledErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	public HandledErrorException(String message) {
		super(message);
	}

	public HandledErrorException(Throwable cause) {
		super(cause);
	}
}
