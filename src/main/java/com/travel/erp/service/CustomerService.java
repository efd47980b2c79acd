/*
 * Contract to create, fetch, list and edit customers and to search them by email or phone number,
 * all as CustomerModel. editCustomer returns a boxed Integer, which can carry null.
 */
package com.travel.erp.service;

import com.travel.erp.view.model.CustomerModel;

import java.util.List;

public interface CustomerService {

	public int createCustomer(CustomerModel customer);

	public CustomerModel getCustomer(int id);

	public List<CustomerModel> getAllCustomers();

	public List<CustomerModel> searchCustomerByEmailId(String emailid);

	public List<CustomerModel> searchCustomerByPhoneNo(String PhoneNo);

	public Integer editCustomer(CustomerModel customer);

}
