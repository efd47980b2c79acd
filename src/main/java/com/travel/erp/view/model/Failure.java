package com.travel.erp.view.model;

/**
 * Body returned when an operation fails: an error code from ErrorCodes and a message.
 */
public class Failure {

	private String erp_code;

	private String erp_message;

	public Failure() {
	}

	public Failure(String erp_code, String erp_message) {
		this.erp_code = erp_code;
		this.erp_message = erp_message;
	}

	public String getErp_code() {
		return erp_code;
	}

	public String getErp_message() {
		return erp_message;
	}
}
