/*
 * Spring service that converts LeadAttachmentModel to LeadAttachment for writes and back for
 * reads, over an injected LeadAttachmentDao. Both add methods convert the entities the DAO
 * returns, so whatever the DAO sets on them, such as ids, reaches the caller. Every read returns
 * null, not an empty list, when the DAO returns null. LeadServiceImpl.getLeadInfo stores the
 * per-lead list, null included, on the lead model.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.LeadAttachmentDao;
import com.travel.erp.model.LeadAttachment;
import com.travel.erp.service.LeadAttachmentService;
import com.travel.erp.view.model.LeadAttachmentModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("leadAttachmentService")
public class LeadAttachmentServiceImpl implements LeadAttachmentService {

	@Autowired
	LeadAttachmentDao leadAttachmentDao;

	@Override
	public LeadAttachmentModel addLeadAttachment(LeadAttachmentModel attachment) {
		// The entity built from the model has a Lead and an Employee that carry only their ids.
		LeadAttachment leadAttachment = new LeadAttachment(attachment);
		LeadAttachment addLeadAttachment = leadAttachmentDao.addLeadAttachment(leadAttachment);
		if (addLeadAttachment != null) {
			return new LeadAttachmentModel(addLeadAttachment);
		} else {
			return null;
		}
	}

	/**
	 * All models are converted before one DAO call. A null argument list throws
	 * NullPointerException in this loop, and an empty list reaches the DAO as an empty list.
	 */
	@Override
	public List<LeadAttachmentModel> addLeadAttachments(List<LeadAttachmentModel> attachments) {
		List<LeadAttachment> leadAttachments = new ArrayList<LeadAttachment>();
		for (LeadAttachmentModel attachmentModel : attachments) {
			leadAttachments.add(new LeadAttachment(attachmentModel));
		}
		List<LeadAttachment> addLeadAttachments = leadAttachmentDao.addLeadAttachments(leadAttachments);
		// Returns null when the DAO does, otherwise one model per entity the DAO returned, in its
		// order.
		if (addLeadAttachments != null) {
			List<LeadAttachmentModel> addedLeadAttachments = new ArrayList<LeadAttachmentModel>();
			for (LeadAttachment leadAttachment : addLeadAttachments) {
				addedLeadAttachments.add(new LeadAttachmentModel(leadAttachment));
			}
			return addedLeadAttachments;
		} else {
			return null;
		}
	}

	@Override
	public LeadAttachmentModel getLeadAttachmentByAttachmentId(int attId) {
		// Returns null for an unknown attachment id.
		LeadAttachment leadAttachmentByAttachmentId = leadAttachmentDao.getLeadAttachmentByAttachmentId(attId);
		if (leadAttachmentByAttachmentId != null) {
			return new LeadAttachmentModel(leadAttachmentByAttachmentId);
		} else {
			return null;
		}
	}

	@Override
	public List<LeadAttachmentModel> getAttachmentsOfALead(int leadId) {
		// Unlike the booking and customer services, a null from the DAO is passed through as null
		// rather than replaced by an empty list.
		List<LeadAttachment> attachmentsOfALead = leadAttachmentDao.getAttachmentsOfALead(leadId);
		if (attachmentsOfALead != null) {
			List<LeadAttachmentModel> leadAttachments = new ArrayList<LeadAttachmentModel>();
			for (LeadAttachment attachment : attachmentsOfALead) {
				leadAttachments.add(new LeadAttachmentModel(attachment));
			}
			return leadAttachments;
		} else {
			return null;
		}
	}

	@Override
	public void updateLeadAttachment(LeadAttachmentModel attachment) {
		// The entity comes from the model constructor, so creationTime and updateTime are null on
		// it and lead and creator are id-only references.
		LeadAttachment leadAttachment = new LeadAttachment(attachment);
		leadAttachmentDao.updateLeadAttachment(leadAttachment);
	}

	@Override
	public void deleteLeadAttachment(int attId) {
		leadAttachmentDao.deleteLeadAttachment(attId);
	}

}
