/*
 * Maps the customer table and builds an entity from the CustomerModel of the REST interface. The
 * model's date string is parsed through Utils, and the creator's id becomes an Employee reference
 * holding only that id. Hibernate writes that id into the createdBy join column, so the employee
 * row must already exist: the tests expect a foreign-key failure for creator 0.
 */
package com.travel.erp.model;

import com.travel.erp.util.Utils;
import com.travel.erp.view.model.CustomerModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A customer of the agency. E-mail and phone number are unique.
 */
@Entity
@Table(name = "customer")
public class Customer {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private Integer id;

	@Column(name = "name")
	private String name;

	@Column(name = "emailId")
	private String emailId;

	@Column(name = "phoneNo")
	private String phoneNo;

	@Column(name = "city")
	private String city;

	@Column(name = "country")
	private String country;

	@Column(name = "dateOfBirth")
	private Date dateOfBirth;

	/**
	 * No cascade is set, so saving a Customer writes only the creator's id and never inserts or
	 * changes the Employee row.
	 */
	@ManyToOne
	@JoinColumn(name = "createdBy")
	private Employee createdBy;

	/**
	 * Settable only; this class has no getter for it.
	 */
	@Column(name = "updateTime")
	private Date updateTime;

	public Customer() {
	}

	/**
	 * The creator is built holding only its id, and only when that id is present.
	 */
	public Customer(CustomerModel customerModel) {
		// The id may be null, as in a new customer, and is then left for @GeneratedValue to assign
		// on save.
		this.id = customerModel.getErp_id();
		this.name = customerModel.getErp_name();
		this.emailId = customerModel.getErp_emailId();
		this.phoneNo = customerModel.getErp_phoneNo();
		this.city = customerModel.getErp_city();
		this.country = customerModel.getErp_country();
		// A null date stays null. Parsing is strict, so "1990-05-01 00:00:00" parses, while
		// "1990-05-01" throws ERPException with INVALID_DATE_FORMAT from Utils.
		if (customerModel.getErp_dateOfBirth() != null) {
			this.dateOfBirth = Utils.getDateFromString(customerModel.getErp_dateOfBirth());
		}
		if (customerModel.getErp_createdBy() != null) {
			// A fresh Employee with only its id set, enough for Hibernate to fill the join column;
			// its name, e-mail and password stay null.
			Employee createdBy = new Employee();
			createdBy.setId(customerModel.getErp_createdBy());
			this.createdBy = createdBy;
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public Employee getCreatedBy() {
		return createdBy;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
