/*
 * Hibernate-backed implementation of the alert contract. Writes are @Transactional, use the
 * current session and flush inside their try, so database errors are thrown there and mapped to
 * ERPException codes. Reads open a private session and close it in finally. Constraint violations
 * are classified by searching the SQL error text for a foreign-key failure and a column name.
 * Updates are partial: only fields supplied in the incoming alert replace the stored ones.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.AlertsDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Alert;
import com.travel.erp.model.Employee;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Repository("alertsDao")
public class AlertsDaoImpl implements AlertsDao {

	/**
	 * Set by field injection; the one-argument constructor assigns it directly instead.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public AlertsDaoImpl() {
	}

	public AlertsDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	@Transactional
	public int createLeadAlert(Alert alert) {
		try {
			// One Date instance for both stamps, so a new alert starts with createdAt equal to
			// updatedAt.
			Date date = new Date();
			alert.setUpdatedAt(date);
			alert.setCreatedAt(date);
			sessionFactory.getCurrentSession().save(alert);
			// Flushing forces the INSERT now, so constraint and data errors are raised inside this
			// try and mapped below rather than at commit.
			sessionFactory.getCurrentSession().flush();
			return alert.getAlertId();
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			// Classification depends on the database message text and on check order: a message
			// containing "foreign key constraint fails" and "alertAssignee" becomes
			// INVALID_ASSIGNEE_ID_FOR_LEAD, but if it also contains "leadId" the lead check wins.
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId")) {
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				} else if (message.contains("alertAssignee")) {
					throw new ERPException(ErrorCodes.INVALID_ASSIGNEE_ID_FOR_LEAD, "Invalid assignee id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				}
			}
			// Other constraint violations, and foreign-key failures naming none of the three
			// columns, fall through to this generic code carrying the raw SQL message.
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_ALERTS, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_ALERTS, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error occurred while adding notes", e);
		}

	}

	@Override
	@Transactional
	public void updateAlert(Alert alert) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// The stored alert is the baseline; fields the request leaves out keep their persisted
			// values.
			Alert oldAlert = session.get(Alert.class, alert.getAlertId());
			if (oldAlert == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_ALERT, "Couldn't find alert with Id : " + alert.getAlertId());
			}

			// Strings count as absent when null or empty, so notes of "" keep the old notes and a
			// field can't be cleared to empty through this method.
			oldAlert.setAlertNotes(
					StringUtils.isEmpty(alert.getAlertNotes()) ? oldAlert.getAlertNotes() : alert.getAlertNotes());
			oldAlert.setAlertStatus(
					StringUtils.isEmpty(alert.getAlertStatus()) ? oldAlert.getAlertStatus() : alert.getAlertStatus());
			oldAlert.setAlertDate(alert.getAlertDate() == null ? oldAlert.getAlertDate() : alert.getAlertDate());
			oldAlert.setAlertAssignee(
					alert.getAlertAssignee() == null ? oldAlert.getAlertAssignee() : alert.getAlertAssignee());
			// Compared with null, so the flag is an object type: null keeps the stored value while
			// an explicit false is applied.
			oldAlert.setEmailNotification(
					alert.isEmailNotification() == null ? oldAlert.isEmailNotification() : alert.isEmailNotification());
			oldAlert.setUpdatedAt(new Date());

			session.update(oldAlert);
			session.flush();
		} catch (ERPException e) {
			throw e;
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId")) {
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				} else if (message.contains("alertAssignee")) {
					throw new ERPException(ErrorCodes.INVALID_ASSIGNEE_ID_FOR_LEAD, "Invalid assignee id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				}
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_ALERTS, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_ALERTS, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_UPDATING_ALERT, "Error occurred while updating lead", e);
		}

	}

	@Override
	@Transactional
	public void deleteAlert(int alertId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Alert alert = session.get(Alert.class, alertId);
			if (alert == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_ALERT, "Couldn't find alert with Id : " + alertId);
			}
			session.delete(alert);
			session.flush();
		} catch (ERPException e) {
			throw e;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_DELETING_ALERT, "Error occurred while deleting alert", e);
		}

	}

	@Override
	public Alert getAlertDetails(int alertId) {
		// Reads use a fresh session closed in finally; Session.get returns null for an unknown id,
		// so callers get null rather than an exception.
		Session session = sessionFactory.openSession();
		try {
			return session.get(Alert.class, alertId);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_ALERT, "Couldn't find alert with alertId : " + alertId, e);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Alert> getAlertsOfLead(int leadId, String alertStatus) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Alert.class);
			query.add(Restrictions.eq("leadId", leadId));
			// A null, blank or "all" status returns every alert of the lead; otherwise ilike with
			// no wildcards is a case-insensitive match, so "active" matches "ACTIVE".
			if (StringUtils.hasText(alertStatus) && !alertStatus.equalsIgnoreCase("ALL")) {
				query.add(Restrictions.ilike("alertStatus", alertStatus));
			}
			List list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while getting alerts for leadId : " + leadId);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Alert> getAlertsByAssignedTo(int employeeId, String alertStatus) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Alert.class);
			// The criterion compares the association by id, so a transient Employee carrying only
			// the id is enough to match alertAssignee without loading the employee.
			Employee employee = new Employee();
			employee.setId(employeeId);
			query.add(Restrictions.eq("alertAssignee", employee));
			if (StringUtils.hasText(alertStatus) && !alertStatus.equalsIgnoreCase("ALL")) {
				query.add(Restrictions.ilike("alertStatus", alertStatus));
			}
			List list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while getting alerts for assignee : " + employeeId);
		} finally {
			session.close();
		}
	}

	@Override
	public List<Alert> getAlertsByAlertDate(Date date) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Alert.class);
			// Returns ACTIVE alerts dated at or before the given instant; with 10:00 passed,
			// alerts at 09:59 and exactly 10:00 are both included.
			query.add(Restrictions.le("alertDate", date));
			query.add(Restrictions.ilike("alertStatus", "ACTIVE"));

			List list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while getting alerts for date : " + date.toString());
		} finally {
			session.close();
		}
	}

}
