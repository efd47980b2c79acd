package com.travel.erp.view.model;

/**
 * Body returned when an operation succeeds: the id it concerns and a message.
 */
public class Success {

	private int erp_id;

	private String erp_message;

	public Success(int erp_id, String erp_message) {
		this.erp_id = erp_id;
		this.erp_message = erp_message;
	}

	public int getErp_id() {
		return erp_id;
	}

	public String getErp_message() {
		return erp_message;
	}
}
