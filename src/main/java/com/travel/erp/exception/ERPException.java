package com.travel.erp.exception;

/**
 * Unchecked error carrying one of the codes in {@link ErrorCodes}; controllers turn it into a
 * Failure body.
 */
public class ERPException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public ERPException(String code, String message) {
		super(message);
		this.code = code;
	}

	public ERPException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
