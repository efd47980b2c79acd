package com.travel.erp.view.model;

/**
 * Credentials sent to the login endpoint; the user name is the employee's e-mail.
 */
public class LoginModel {

	private String userName;

	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
