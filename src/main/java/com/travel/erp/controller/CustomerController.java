/*
 * Provides REST endpoints to create, edit, fetch and search customers through CustomerService,
 * plus a listing of all customers. Every handler wraps its work in one pattern. Results it judges
 * invalid, such as a null value or an id of zero or less, are raised as ERPException with
 * UNKNOWN_ERROR and turned into a Failure with that code. Any other exception also becomes a
 * Failure with UNKNOWN_ERROR and its own message. Search uses a single criterion, email first and
 * phone second.
 */
package com.travel.erp.controller;

import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.service.CustomerService;
import com.travel.erp.view.model.CustomerModel;
import com.travel.erp.view.model.Failure;
import com.travel.erp.view.model.Success;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CustomerController extends BaseController {

	private final static Logger logger = LoggerFactory.getLogger(CustomerController.class);
	@Autowired
	private CustomerService customerService;

	@RequestMapping(value = "/customer", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	public @ResponseBody Object addCustomer(@RequestBody CustomerModel customer) {
		try {
			int id = customerService.createCustomer(customer);
			// createCustomer's id must be positive; for example a return of 0 or -1 produces a
			// Failure with UNKNOWN_ERROR and "Unknown error occurred".
			if (id <= 0) {
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			Success success = new Success(id, "Customer added successfully");

			return success;
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/customer/{id}", method = RequestMethod.PUT, produces = "application/json; charset=utf-8")
	public @ResponseBody Object editCustomer(@PathVariable int id, @RequestBody CustomerModel customer) {
		try {
			// The path id replaces any id in the body, so the URL decides which customer record is
			// edited.
			customer.setErp_id(id);
			customerService.editCustomer(customer);
			// A path id of 0 or below answers with an UNKNOWN_ERROR Failure instead of a Success.
			if (id <= 0) {
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			Success success = new Success(id, "Customer information updated successfully");
			return success;
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/customer/{id}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getCustomer(@PathVariable int id) {
		try {
			CustomerModel customer = customerService.getCustomer(id);
			// A null result from the service is reported as UNKNOWN_ERROR instead of being
			// returned as an empty body.
			if (customer == null) {
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return customer;
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/customer", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object searchCustomer(@RequestParam(required = false) String emailId, @RequestParam(required = false) String phoneNo) {
		try {
			// Starts as an empty list, so a request with neither parameter, or with only blank
			// ones, returns an empty list rather than an error.
			List<CustomerModel> customers = new ArrayList<CustomerModel>();
			// hasText is false for null, empty or whitespace-only strings; emailId wins when both
			// parameters have text, and phoneNo is used only when emailId is blank.
			if (StringUtils.hasText(emailId)) {
				customers = customerService.searchCustomerByEmailId(emailId);
			} else if (StringUtils.hasText(phoneNo)) {
				customers = customerService.searchCustomerByPhoneNo(phoneNo);
			}
			// This can only be null if one of the search methods returned null, because the
			// default value is an empty list.
			if (customers == null) {
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return customers;
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/customers", method = RequestMethod.GET)
	public @ResponseBody Object getAllCustomers() {
		try {
			return customerService.getAllCustomers();
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
}
