/*
 * Declares customer persistence: create returning an id, fetch by id, list all, search by email or
 * phone, and edit returning an Integer.
 */
package com.travel.erp.dao;

import com.travel.erp.model.Customer;

import java.util.List;

public interface CustomerDao {


	public int createCustomer(Customer customer);
	
	public Customer getCustomer(int customerId);
	
	public List<Customer> getAllCustomers();
	
	public List<Customer> searchCustomerByEmailId(String email);
	
	public List<Customer> searchCustomerByPhoneNo(String phoneNo);

	Integer editCustomer(Customer c);
	
}
