/*
 * Reads and writes Employee rows through the SessionFactory built in ErpApplication. addEmployee
 * saves inside the caller's Spring transaction, while getEmployees and login query with a session
 * of their own. Every exception a method meets is rethrown as an ERPException, so callers see one
 * error type with a code: UNKNOWN_ERROR for adding and listing, LOGIN_ERROR for login.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.EmployeeDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Employee;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Hibernate store for employees. The write joins the Spring-managed transaction through
 * getCurrentSession. Reads open a session of their own and close it before returning.
 */
@Repository("employeeDao")
public class EmployeeDaoImpl implements EmployeeDao {

	/**
	 * Field injection fills this when Spring creates the bean; the no-argument constructor leaves
	 * it null until then.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public EmployeeDaoImpl() {
	}

	/**
	 * Lets code outside the Spring container supply the SessionFactory directly.
	 */
	public EmployeeDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	@Transactional
	public void addEmployee(Employee employee) {
		try {
			sessionFactory.getCurrentSession().save(employee);
			// Flushing runs the pending SQL here, inside the try, so a database error becomes the
			// ERPException below instead of surfacing later at commit, outside this catch.
			sessionFactory.getCurrentSession().flush();
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error occurred while adding employee", e);
		}
	}

	@Override
	public List<Employee> getEmployees() {
		// openSession is not bound to any Spring transaction, so the finally block must close it
		// on both the return and the throw paths.
		Session session = sessionFactory.openSession();
		try {
			@SuppressWarnings("unchecked")
			List<Employee> list = session.createCriteria(Employee.class).list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Could not retrieve employee list", e);
		} finally {
			session.close();
		}
	}

	/**
	 * Returns null when no employee has this e-mail and password.
	 */
	@Override
	public Employee login(String email, String password) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Employee.class);
			query.add(Restrictions.eq("email", email));
			query.add(Restrictions.eq("password", password));
			// uniqueResult returns null when nothing matches and throws when more than one row
			// matches; that throw is rewrapped below with LOGIN_ERROR.
			return (Employee) query.uniqueResult();
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.LOGIN_ERROR, "Error occurred while logging in", e);
		} finally {
			session.close();
		}
	}
}
