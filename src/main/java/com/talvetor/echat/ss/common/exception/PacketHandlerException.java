/*
 * Checked exception built from a message, optionally with a cause that must be an Exception rather
 * than any Throwable.
 */
package com.talvetor.echat.ss.common.exception;

public class PacketHandlerException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public PacketHandlerException(String message) {
		super(message);
	}
	
	public PacketHandlerException(String message, Exception cause){
		super(message, cause);
	}
}
