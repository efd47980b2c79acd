/*
 * Stores, edits and looks up customer rows through Hibernate. The two writing methods run in the
 * Spring-managed transaction through getCurrentSession. They flush before returning, so unique-key
 * violations on email or phone surface inside their try blocks and become ERPException codes. The
 * reading methods open a private session and close it in finally, so the entities they return are
 * detached and can't load anything further through that session.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.CustomerDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Customer;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Repository("customerDao")
public class CustomerDaoImpl implements CustomerDao {

	@Autowired
	private SessionFactory sessionFactory;

	public CustomerDaoImpl() {
	}

	public CustomerDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	@Transactional
	public int createCustomer(Customer customer) {
		try {
			// saveOrUpdate inserts or updates depending on whether the entity counts as new. The
			// flush sends the SQL now, so a duplicate raises ConstraintViolationException inside
			// this try rather than at commit, and the generated id is set in time to be returned.
			sessionFactory.getCurrentSession().saveOrUpdate(customer);
			sessionFactory.getCurrentSession().flush();
			return customer.getId();
		} catch (ConstraintViolationException e) {
			// Duplicates are told apart only by the constraint name in the driver's message, so
			// renaming the unique index in the schema changes which branch is taken. Any other
			// violation gives ERR_0004 with the driver's message.
			if (e.getSQLException().getMessage().contains("emailId_UNIQUE")) {
				throw new ERPException(ErrorCodes.DUPLICATE_CUSTOMER_EMAIL_ID, "Duplicate email id", e);
			} else if (e.getSQLException().getMessage().contains("phoneNo_UNIQUE")) {
				throw new ERPException(ErrorCodes.DUPLICATE_CUSTOMER_PHONE, "Duplicate phone number", e);
			}
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, e.getSQLException().getMessage(), e);
		}
	}

	@Override
	@Transactional
	public Integer editCustomer(Customer customer) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Loads the stored row in the current session, so the setters below change a managed
			// entity.
			Customer oldCustomer = session.get(Customer.class, customer.getId());
			if (oldCustomer == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_CUSTOMER, "Couldn't find user with userId : " + customer.getId());
			}
			// Each field keeps its stored value when the request leaves it null, or empty for
			// strings, so a partial object only changes what it carries. For example, a request
			// with only phoneNo set changes the phone and keeps name, city, country, email and
			// date of birth. No field can be cleared to empty through this method.
			oldCustomer.setCity(StringUtils.isEmpty(customer.getCity()) ? oldCustomer.getCity() : customer.getCity());
			oldCustomer
					.setCountry(StringUtils.isEmpty(customer.getCountry()) ? oldCustomer.getCountry() : customer.getCountry());
			oldCustomer.setDateOfBirth(
					customer.getDateOfBirth() == null ? oldCustomer.getDateOfBirth() : customer.getDateOfBirth());
			oldCustomer
					.setEmailId(StringUtils.isEmpty(customer.getEmailId()) ? oldCustomer.getEmailId() : customer.getEmailId());
			oldCustomer
					.setPhoneNo(StringUtils.isEmpty(customer.getPhoneNo()) ? oldCustomer.getPhoneNo() : customer.getPhoneNo());
			oldCustomer.setName(StringUtils.isEmpty(customer.getName()) ? oldCustomer.getName() : customer.getName());
			oldCustomer.setUpdateTime(new Date());
			sessionFactory.getCurrentSession().update(oldCustomer);
			// Flushing inside the try makes a duplicate email or phone raise here, where the same
			// name-based mapping as in createCustomer applies.
			sessionFactory.getCurrentSession().flush();
			// Returns the id from the request, which is the id the row was loaded by.
			return customer.getId();
		} catch (ConstraintViolationException e) {
			if (e.getSQLException().getMessage().contains("emailId_UNIQUE")) {
				throw new ERPException(ErrorCodes.DUPLICATE_CUSTOMER_EMAIL_ID, "Duplicate email id", e);
			} else if (e.getSQLException().getMessage().contains("phoneNo_UNIQUE")) {
				throw new ERPException(ErrorCodes.DUPLICATE_CUSTOMER_PHONE, "Duplicate phone number", e);
			}
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, e.getSQLException().getMessage(), e);
		}
	}

	@Override
	public Customer getCustomer(int id) {
		// Opens its own session outside any transaction. get returns null when no row has this id,
		// so callers must check for null; the catch only covers failures of the query itself.
		Session session = sessionFactory.openSession();
		try {
			return session.get(Customer.class, id);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_CUSTOMER, "Couldn't find user with userId : " + id, e);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Customer> searchCustomerByEmailId(String emailId) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Customer.class);
			// MatchMode.START makes this a prefix search: "ann" becomes LIKE 'ann%' and can match
			// many customers, while an empty string matches every non-null emailId.
			query.add(Restrictions.like("emailId", emailId, MatchMode.START));
			@SuppressWarnings("unchecked")
			List<Customer> list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while searching customers by emailId : " + emailId);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Customer> searchCustomerByPhoneNo(String phoneNo) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Customer.class);
			// Same prefix search on the phone number; for example, "98" matches every number
			// starting with 98.
			query.add(Restrictions.like("phoneNo", phoneNo, MatchMode.START));
			@SuppressWarnings("unchecked")
			List<Customer> list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while searching customers by phoneNo : " + phoneNo);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Customer> getAllCustomers() {
		Session session = sessionFactory.openSession();
		try {
			@SuppressWarnings("unchecked")
			List<Customer> list = session.createCriteria(Customer.class).list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Could not retrieve customer list");
		} finally {
			session.close();
		}
	}

}
