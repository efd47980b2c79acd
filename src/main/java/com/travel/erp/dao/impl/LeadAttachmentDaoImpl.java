/*
 * Persists, reads, updates and deletes files attached to leads through Hibernate. Writing methods
 * run in the Spring transaction via getCurrentSession and flush inside their try, so database
 * errors are caught there and turned into ERPException codes. Foreign-key failures naming leadId
 * or createdBy get specific codes, and other constraint or data errors give the invalid-data code.
 * Reading methods open and close their own session and return detached entities.
 * updateLeadAttachment only changes an attachment when the caller names the lead it already
 * belongs to.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.LeadAttachmentDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Lead;
import com.travel.erp.model.LeadAttachment;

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

@Repository("leadAttachmentDao")
public class LeadAttachmentDaoImpl implements LeadAttachmentDao {

	@Autowired
	private SessionFactory sessionFactory;

	public LeadAttachmentDaoImpl() {
	}

	public LeadAttachmentDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	@Transactional
	public LeadAttachment addLeadAttachment(LeadAttachment attachment) {
		try {
			// One Date is used for both stamps, so creation and update times are equal on a new
			// row.
			Date date = new Date();
			attachment.setCreationTime(date);
			attachment.setUpdateTime(date);
			sessionFactory.getCurrentSession().save(attachment);
			sessionFactory.getCurrentSession().flush();
			return attachment;
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			// The cause is found only by matching text in the driver's message. A foreign-key
			// failure mentioning leadId means the lead doesn't exist, and one mentioning createdBy
			// means the employee doesn't. The leadId check runs first, so a message naming both
			// gets the lead code.
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId")) {
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				}
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD_ATTACHMENT, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD_ATTACHMENT, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_ADDING_LEAD_ATTACHMENT, "Error occurred while adding lead attachment", e);
		}
	}

	@Override
	@Transactional
	public List<LeadAttachment> addLeadAttachments(List<LeadAttachment> attachments) {
		try {
			// All attachments of one call share the same timestamp.
			Date date = new Date();
			for (LeadAttachment attachment : attachments) {
				attachment.setCreationTime(date);
				attachment.setUpdateTime(date);
				// Each attachment is saved and flushed on its own, then the session is cleared so
				// it doesn't hold every saved attachment, with its file bytes, until the end. The
				// flush has to come before clear, because clear drops changes not yet sent. If one
				// insert fails, the ERPException thrown is unchecked, so the transaction rolls
				// back, including rows already flushed.
				sessionFactory.getCurrentSession().save(attachment);
				sessionFactory.getCurrentSession().flush();
				sessionFactory.getCurrentSession().clear();
			}
			// Returns the same list, whose objects now carry the identifiers Hibernate assigned on
			// save. An empty list writes nothing and comes back empty.
			return attachments;
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId")) {
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				}
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD_ATTACHMENT, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD_ATTACHMENT, "Invalid input provided", e);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_ADDING_LEAD_ATTACHMENT, "Error occurred while adding lead attachment", e);
		}
	}

	@Override
	public LeadAttachment getLeadAttachmentByAttachmentId(int attId) {
		Session session = sessionFactory.openSession();
		try {
			// Returns null when no attachment has this id; the catch covers query failures only.
			return session.get(LeadAttachment.class, attId);
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD_ATTACHMENT, "Couldn't find leadAttachment with Id : " + attId, e);
		} finally {
			session.close();
		}
	}

	@Override
	public List<LeadAttachment> getAttachmentsOfALead(int leadId) {
		Session session = sessionFactory.openSession();
		try {
			Criteria query = session.createCriteria(LeadAttachment.class);
			// A new Lead with only its id set is enough for the restriction, since Hibernate
			// compares the association by identifier. The lead needn't be loaded, and an unknown
			// id just yields an empty list.
			Lead lead = new Lead();
			lead.setId(leadId);
			query.add(Restrictions.eq("lead", lead));
			@SuppressWarnings("unchecked")
			List<LeadAttachment> list = query.list();
			return list;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Error while getting leadAttachments for leadId : " + leadId);
		} finally {
			session.close();
		}
	}

	@Override
	@Transactional
	public void updateLeadAttachment(LeadAttachment attachment) {
		try {
			Session session = sessionFactory.getCurrentSession();
			LeadAttachment dbAttachment = session.get(LeadAttachment.class, attachment.getAttId());
			// Besides existing, the stored attachment must belong to the lead named in the
			// request; a mismatch gives the same not-found error, so an attachment can't be edited
			// through another lead's id. The request must carry a lead with an id; otherwise the
			// dereference fails and is reported by the generic handler below.
			if (dbAttachment == null || !dbAttachment.getLead().getId().equals(attachment.getLead().getId())) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD_ATTACHMENT, "Couldn't find leadAttachment with Id : " + attachment.getAttId());
			}
			dbAttachment.setAttachmentName(
					StringUtils.isEmpty(attachment.getAttachmentName()) ? dbAttachment.getAttachmentName()
							: attachment.getAttachmentName());
			dbAttachment.setAttachmentType(
					StringUtils.isEmpty(attachment.getAttachmentType()) ? dbAttachment.getAttachmentType()
							: attachment.getAttachmentType());
			// File bytes are replaced only by a non-empty array; null or zero length keeps the
			// stored file, so a file can't be emptied here.
			dbAttachment.setAttachment((attachment.getAttachment() != null && attachment.getAttachment().length!=0)
					? attachment.getAttachment()
					: dbAttachment.getAttachment());
			// A null createdBy, or one with id 0 (not given), keeps the stored creator.
			dbAttachment.setCreatedBy((attachment.getCreatedBy() == null || attachment.getCreatedBy().getId() == 0)
					? dbAttachment.getCreatedBy()
					: attachment.getCreatedBy());
			// Only the update time moves; creationTime keeps its stored value.
			dbAttachment.setUpdateTime(new Date());
			session.update(dbAttachment);
			session.flush();
		} catch (ERPException e) {
			// Rethrows the not-found error unchanged, so the generic handler below doesn't wrap it
			// under another code.
			throw e;
		} catch (ConstraintViolationException e) {
			String message = e.getSQLException().getMessage();
			if (message.contains("foreign key constraint fails")) {
				if (message.contains("leadId")) {
					throw new ERPException(ErrorCodes.INVALID_LEAD_ID, "Invalid lead id provided", e);
				} else if (message.contains("createdBy")) {
					throw new ERPException(ErrorCodes.INVALID_EMPLOYEE_ID_FOR_LEAD, "Invalid employee id provided", e);
				}
			}
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD_ATTACHMENT, e.getSQLException().getMessage(), e);
		} catch (DataException e) {
			throw new ERPException(ErrorCodes.INVALID_DATA_FORMAT_FOR_LEAD_ATTACHMENT, "Invalid input provided", e);
		} catch (Exception e) {
			// Any other failure reports FAILURE_ADDING_LEAD_ATTACHMENT with the adding message,
			// the same as the add methods.
			throw new ERPException(ErrorCodes.FAILURE_ADDING_LEAD_ATTACHMENT, "Error occurred while adding lead attachment", e);
		}
	}

	@Override
	@Transactional
	public void deleteLeadAttachment(int attId) {
		try {
			Session session = sessionFactory.getCurrentSession();
			// Deleting needs the loaded entity, so a missing id gives the not-found error instead
			// of doing nothing.
			LeadAttachment dbAttachment = session.get(LeadAttachment.class, attId);
			if (dbAttachment == null) {
				throw new ERPException(ErrorCodes.COULD_NOT_FIND_LEAD_ATTACHMENT, "Couldn't find leadAttachment with Id : " + attId);
			}
			session.delete(dbAttachment);
			session.flush();
		} catch (ERPException e) {
			throw e;
		} catch (Exception e) {
			throw new ERPException(ErrorCodes.FAILURE_DELETING_LEAD_ATTACHMENT, "Error occurred while deleting lead attachment", e);
		}
	}

}
