/*
 * Declares employee persistence: add, list all, and look up one by email and password.
 */
package com.travel.erp.dao;

import com.travel.erp.model.Employee;

import java.util.List;

public interface EmployeeDao {

	public void addEmployee(Employee Employee);

	public List<Employee> getEmployees();

	public Employee login(String email, String password);
}
