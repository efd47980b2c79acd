/*
 * Maps the employee table: a generated id, a name, and the e-mail and password that
 * EmployeeDaoImpl.login matches on.
 */
package com.travel.erp.model;

import com.travel.erp.view.model.EmployeeModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An employee of the agency: creates and is assigned leads, notes, alerts and bookings, and logs
 * in with e-mail and password.
 */
@Entity
@Table(name = "employee")
public class Employee {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private Integer id;

	@Column(name = "name")
	private String name;

	/**
	 * E-mail and password have setters but no getters in this class, so they are written only
	 * through Hibernate and the setters.
	 */
	@Column(name = "email")
	private String email;

	@Column(name = "password")
	private String password;

	public Employee() {
	}

	/**
	 * Only id and name come from the model; e-mail and password stay null unless set afterwards.
	 */
	public Employee(EmployeeModel employeeModel) {
		this.id = employeeModel.getErp_emp_id();
		this.name = employeeModel.getErp_emp_name();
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

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
