/*
 * Spring service that converts CustomerModel to Customer for create and edit, and Customer to
 * CustomerModel for reads, delegating all storage to an injected CustomerDao. getCustomer returns
 * null when the DAO finds nothing. The two searches and getAllCustomers return an empty list when
 * the DAO returns null. createCustomer and editCustomer hand back the DAO's result unchanged.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.CustomerDao;
import com.travel.erp.model.Customer;
import com.travel.erp.service.CustomerService;
import com.travel.erp.view.model.CustomerModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("customerService")
public class CustomerServiceImpl implements CustomerService {

	@Autowired
	private CustomerDao customerDao;

	@Override
	public int createCustomer(CustomerModel customerModel) {
		Customer customer = new Customer(customerModel);
		// Returns whatever int the DAO produces for the new customer.
		return customerDao.createCustomer(customer);
	}

	@Override
	public CustomerModel getCustomer(int id) {
		// Returns null for an unknown id instead of an empty model, so callers must check before
		// use.
		Customer customer = customerDao.getCustomer(id);
		if (customer != null) {
			return new CustomerModel(customer);
		} else {
			return null;
		}
	}

	@Override
	public List<CustomerModel> searchCustomerByEmailId(String emailId) {
		// Each matching Customer becomes one CustomerModel in DAO order. Nothing is filtered here,
		// so how an email matches is the DAO's rule.
		List<Customer> searchCustomerByEmailId = customerDao.searchCustomerByEmailId(emailId);
		List<CustomerModel> customers = new ArrayList<CustomerModel>();
		if (searchCustomerByEmailId != null) {
			for (Customer customer : searchCustomerByEmailId) {
				customers.add(new CustomerModel(customer));
			}
		}
		return customers;
	}

	@Override
	public List<CustomerModel> searchCustomerByPhoneNo(String phoneNo) {
		// Same conversion as the email search, keyed on the phone number string.
		List<Customer> searchCustomerByPhoneNo = customerDao.searchCustomerByPhoneNo(phoneNo);
		List<CustomerModel> customers = new ArrayList<CustomerModel>();
		if (searchCustomerByPhoneNo != null) {
			for (Customer customer : searchCustomerByPhoneNo) {
				customers.add(new CustomerModel(customer));
			}
		}
		return customers;
	}

	@Override
	public Integer editCustomer(CustomerModel customerModel) {
		// A new entity built from the model goes to the DAO, and its Integer result is returned
		// unchanged.
		Customer customer = new Customer(customerModel);
		return customerDao.editCustomer(customer);
	}

	@Override
	public List<CustomerModel> getAllCustomers() {
		// An empty list, not null, comes back when the DAO has no customers or returns null.
		List<Customer> allCustomers = customerDao.getAllCustomers();
		List<CustomerModel> customers = new ArrayList<CustomerModel>();
		if (allCustomers != null) {
			for (Customer customer : allCustomers) {
				customers.add(new CustomerModel(customer));
			}
		}
		return customers;
	}

}
