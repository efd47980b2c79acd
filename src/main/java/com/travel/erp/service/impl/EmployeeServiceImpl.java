/*
 * Spring service over an injected EmployeeDao. It adds Employee entities as given, lists employees
 * as models that carry only id and name, and checks a login through the DAO.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.EmployeeDao;
import com.travel.erp.model.Employee;
import com.travel.erp.service.EmployeeService;
import com.travel.erp.view.model.EmployeeModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("employeeService")
public class EmployeeServiceImpl implements EmployeeService {

	@Autowired
	private EmployeeDao employeeDao;

	@Override
	public void addEmployee(Employee employee) {
		employeeDao.addEmployee(employee);

	}

	/**
	 * Both branches return the same list, which is empty when the DAO returns null. Each model
	 * gets only the employee's id and name.
	 */
	@Override
	public List<EmployeeModel> getEmployees() {

		List<Employee> employees = employeeDao.getEmployees();
		List<EmployeeModel> employeeList = new ArrayList<EmployeeModel>();
		if (employees != null) {
			for (Employee employee : employees) {
				employeeList.add(new EmployeeModel(employee.getId(), employee.getName()));
			}
			return employeeList;
		} else {
			return employeeList;
		}
	}

	/**
	 * The user name and password go straight to the DAO. The result is null when the DAO finds no
	 * match, otherwise a model with only id and name set.
	 */
	@Override
	public EmployeeModel login(String userName, String password) {

		Employee login = employeeDao.login(userName, password);
		if (login != null) {
			EmployeeModel emp = new EmployeeModel();
			emp.setErp_emp_id(login.getId());
			emp.setErp_emp_name(login.getName());
			return emp;
		} else {
			return null;
		}
	}
}
