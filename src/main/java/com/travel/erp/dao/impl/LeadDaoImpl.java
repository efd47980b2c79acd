/*
 * Creates, reads, updates, deletes and searches travel leads through Hibernate, and lists the lead
 * status and source values. Writes run in the Spring transaction through getCurrentSession and
 * flush inside their try, so constraint errors are caught and mapped to customer, creator or
 * assignee codes by words in the driver's message. Reads open a private session that is closed in
 * finally, and they return detached entities. searchLeads builds one Criteria from whichever
 * filters are given and joins them with AND; deleteLead removes a lead's attachments before the
 * lead itself.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.LeadDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Customer;
import com.travel.erp.model.Employee;
import com.travel.erp.model.Lead;
import com.travel.erp.model.LeadAttachment;
import com.travel.erp.model.LeadSource;
import com.travel.erp.model.LeadStatus;
import com.travel.erp.util.Utils;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Repository("leadDao")
public class LeadDaoImpl implements LeadDao {

	@Autowired
	private SessionFactory sessionFactory;

	public LeadDaoImpl() {
	}

	public LeadDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	@Transactional
	public int createLead(Lead lead) {
		try {
			// Both stamps share one Date, so a new lead starts with equal creation and update
			// times. The flush that follows saveOrUpdate sets the generated id and makes
			// constraint errors surface inside this try.
			Date date = new Date();
			lead.setCreationTime(date);
			lead.setUpdateTime(date);
			sessionFactory.getCurrentSession().saveOrUpdate(lead);
			sessionFactory.getCurrentSession().flush();
			return lead.getId();
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			// The checks run in order and the first word found decides: a foreign-key message
			// containing customer gives the customer code before createdBy or assignedTo are
			// looked at. Any other violation, or a foreign-key message naming none of the three,
			// gives the invalid-data code with the driver's text.
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("customer")) {
					throw new ERPException(ErrorCodes.INVALID_CUSTOMER_FOR_LEAD, "Invalid customer id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				} else if (message.contains("assignedTo")) {
					throw new ERPException(ErrorCodes.INVALID_ASSIGNEE_ID_FOR_LEAD, "Invalid assignee id provided", e);
				}
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD, e.getSQLException().getMessage(), e);

		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_CREATING_LEAD, "Error occurred while adding lead", e);
		}
	}

	@Override
	public Lead getLeadInfo(int id) {
		Session session = sessionFactory.openSession();
		try {
			// Returns null when no lead has this id.
			return session.get(Lead.class, id);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD, "Couldn't find lead with leadId : " + id, e);
		} finally {
			session.close();
		}
	}

	@Override
	@Transactional
	public void updateLead(Lead lead) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Lead oldLead = session.get(Lead.class, lead.getId());
			if (oldLead == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD, "Couldn't find lead with Id : " + lead.getId());
			}

			// additionalInfo keeps its stored value when null or empty. The fields below are kept
			// only when null, so any non-null value, even an empty string for a text field,
			// replaces the stored one. Customer and createdBy are never copied, so this method
			// can't move a lead to another customer or creator.
			oldLead.setAdditionalInfo(
					StringUtils.isEmpty(lead.getAdditionalInfo()) ? oldLead.getAdditionalInfo() : lead.getAdditionalInfo());
			oldLead.setAdultCount(lead.getAdultCount() != null ? lead.getAdultCount() : oldLead.getAdultCount());
			oldLead.setAssignedTo(lead.getAssignedTo() != null ? lead.getAssignedTo() : oldLead.getAssignedTo());
			oldLead.setDepartureDate(lead.getDepartureDate() != null ? lead.getDepartureDate() : oldLead.getDepartureDate());
			oldLead.setDestinations(lead.getDestinations() != null ? lead.getDestinations() : oldLead.getDestinations());
			oldLead.setKidsCount(lead.getKidsCount() != null ? lead.getKidsCount() : oldLead.getKidsCount());
			oldLead.setLeadSource(lead.getLeadSource() != null ? lead.getLeadSource() : oldLead.getLeadSource());
			oldLead.setLeadStatus(lead.getLeadStatus() != null ? lead.getLeadStatus() : oldLead.getLeadStatus());
			oldLead.setLeavingFrom(lead.getLeavingFrom() != null ? lead.getLeavingFrom() : oldLead.getLeavingFrom());
			oldLead.setNights(lead.getNights() != null ? lead.getNights() : oldLead.getNights());
			// creationTime stays as stored; only the update time moves.
			oldLead.setUpdateTime(new Date());
			session.update(oldLead);
			session.flush();
		} catch (ERPException e) {
			// Keeps the not-found error from being rewrapped as FAILURE_UPDATING_LEAD by the
			// generic handler.
			throw e;
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("customer")) {
					throw new ERPException(ErrorCodes.INVALID_CUSTOMER_FOR_LEAD, "Invalid customer id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				} else if (message.contains("assignedTo")) {
					throw new ERPException(ErrorCodes.INVALID_ASSIGNEE_ID_FOR_LEAD, "Invalid assignee id provided", e);
				}
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD, e.getSQLException().getMessage(), e);

		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_UPDATING_LEAD, "Error occurred while updating lead", e);
		}

	}

	@Override
	@Transactional
	public void deleteLead(int leadId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			Lead lead = session.get(Lead.class, leadId);
			if (lead == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD, "Couldn't find lead with Id : " + leadId);
			}
			// Attachments pointing at this lead are deleted first, then the lead, so the lead's
			// row goes after every attachment row that references it through its foreign key.
			Criteria query = session.createCriteria(LeadAttachment.class);
			query.add(Restrictions.eq("lead", lead));
			@SuppressWarnings("unchecked")
			List<LeadAttachment> list = query.list();
			if (list != null) {
				for (LeadAttachment attachment : list) {
					session.delete(attachment);
				}
			}
			session.delete(lead);
			session.flush();
		} catch (ERPException e) {
			throw e;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_DELETING_LEAD, "Error occurred while deleting lead", e);
		}
	}

	@Override
	public List<Lead> searchLeads(Integer leadId, String emailId, String phoneNo, String destinations, Integer customerId,
			String departureDate, String leadSource, String leadStatus, Integer createdBy, Integer assignedTo,
			String fromDate, String toDate) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(Lead.class);

			// Every filter below is optional and skipped when null or empty. The filters given are
			// ANDed, so a call with no arguments returns all leads.
			if (leadId != null) {
				query.add(Restrictions.eq("id", leadId));
			}

			if (!StringUtils.isEmpty(emailId)) {
				// Email and phone filter through customers: a prefix search on Customer runs
				// first, and the lead's customer must then be in that result. With both given, a
				// lead matches only if its customer satisfies both prefixes; for example, emailId
				// "ann" and phoneNo "98" need a customer whose email starts with ann and whose
				// phone starts with 98.
				Criteria custQuery = session.createCriteria(Customer.class);
				custQuery.add(Restrictions.like("emailId", emailId, MatchMode.START));
				@SuppressWarnings("unchecked")
				List<Customer> list = custQuery.list();
				if (list != null) {
					query.add(Restrictions.in("customer", list));
				}
			}

			if (!StringUtils.isEmpty(phoneNo)) {
				Criteria custQuery = session.createCriteria(Customer.class);
				custQuery.add(Restrictions.like("phoneNo", phoneNo, MatchMode.START));
				@SuppressWarnings("unchecked")
				List<Customer> list = custQuery.list();
				if (list != null) {
					query.add(Restrictions.in("customer", list));
				}
			}

			if (!StringUtils.isEmpty(destinations)) {
				// The text is uppercased and matched anywhere, so "goa" becomes LIKE '%GOA%'. On a
				// case-sensitive column, only stored values containing the uppercase text match.
				query.add(Restrictions.like("destinations", destinations.toUpperCase(), MatchMode.ANYWHERE));
			}

			if (customerId != null) {
				// A Customer with only its id set is enough, because the association is compared
				// by identifier; the same holds for the two Employee objects below.
				Customer customer = new Customer();
				customer.setId(customerId);
				query.add(Restrictions.eq("customer", customer));
			}

			if (!StringUtils.isEmpty(departureDate)) {
				// Utils turns the string into a Date, which must equal departureDate exactly.
				Date depDate = Utils.getDateFromString(departureDate);
				query.add(Restrictions.eq("departureDate", depDate));
			}

			if (!StringUtils.isEmpty(leadSource)) {
				query.add(Restrictions.eq("leadSource", leadSource));
			}

			if (!StringUtils.isEmpty(leadStatus)) {
				query.add(Restrictions.eq("leadStatus", leadStatus));
			}

			if (createdBy != null) {
				Employee createdByEmp = new Employee();
				createdByEmp.setId(createdBy);
				query.add(Restrictions.eq("createdBy", createdByEmp));
			}

			if (assignedTo != null) {
				Employee assignedToEmp = new Employee();
				assignedToEmp.setId(assignedTo);
				query.add(Restrictions.eq("assignedTo", assignedToEmp));
			}

			// The creation-time range applies only when fromDate is given, so toDate alone is
			// ignored. Without toDate the upper bound is the current moment, so fromDate alone
			// means from then until now, with both ends included by between.
			if (!StringUtils.isEmpty(fromDate)) {
				Date from = Utils.getDateFromString(fromDate);
				Date to = new Date();
				if (!StringUtils.isEmpty(toDate)) {
					to = Utils.getDateFromString(toDate);
				}
				query.add(Restrictions.between("creationTime", from, to));
			}
			@SuppressWarnings("unchecked")
			List<Lead> list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
		} finally {
			session.close();
		}
	}

	@Override
	public List<LeadStatus> getLeadStatusValues() {
		Session session = sessionFactory.openSession();
		try {
			@SuppressWarnings("unchecked")
			List<LeadStatus> list = session.createCriteria(LeadStatus.class).list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
		} finally {
			session.close();
		}
	}

	@Override
	public List<LeadSource> getLeadSources() {
		Session session = sessionFactory.openSession();
		try {
			@SuppressWarnings("unchecked")
			List<LeadSource> list = session.createCriteria(LeadSource.class)
					.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
		} finally {
			session.close();
		}
	}

}
