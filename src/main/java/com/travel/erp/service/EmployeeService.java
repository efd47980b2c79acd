/*
 * Contract to add an Employee entity, list employees as EmployeeModel, and resolve a user name and
 * password to an EmployeeModel.
 */
package com.travel.erp.service;

import com.travel.erp.model.Employee;
import com.travel.erp.view.model.EmployeeModel;

import java.util.List;

public interface EmployeeService {

	public void addEmployee(Employee employee);

	public List<EmployeeModel> getEmployees();

	public EmployeeModel login(String userName, String password);
}
