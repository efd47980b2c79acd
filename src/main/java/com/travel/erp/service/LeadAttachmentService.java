/*
 * Contract for storing and reading lead attachments as LeadAttachmentModel. Attachments can be
 * added singly or as a list, read by attachment id or by owning lead, and updated or deleted by
 * attachment id.
 */
package com.travel.erp.service;

import com.travel.erp.view.model.LeadAttachmentModel;

import java.util.List;

public interface LeadAttachmentService {

	public LeadAttachmentModel addLeadAttachment(LeadAttachmentModel attachment);

	public List<LeadAttachmentModel> addLeadAttachments(List<LeadAttachmentModel> attachments);

	public LeadAttachmentModel getLeadAttachmentByAttachmentId(int attId);

	public List<LeadAttachmentModel> getAttachmentsOfALead(int leadId);

	public void updateLeadAttachment(LeadAttachmentModel attachment);

	public void deleteLeadAttachment(int attId);

}
