/*
 * Declares lead attachment persistence: single and batch add, each returning attachment objects,
 * lookup by attachment id, listing one lead's attachments, update and delete.
 */
package com.travel.erp.dao;

import com.travel.erp.model.LeadAttachment;

import java.util.List;

public interface LeadAttachmentDao {

	public LeadAttachment addLeadAttachment(LeadAttachment leadAttachment);
	
	public List<LeadAttachment> addLeadAttachments(List<LeadAttachment> leadAttachments);
	
	public LeadAttachment getLeadAttachmentByAttachmentId(int attachmentId);
	
	public List<LeadAttachment> getAttachmentsOfALead(int LeadId);
	
	public void updateLeadAttachment(LeadAttachment leadAttachment);
	
	public void deleteLeadAttachment(int attachmentId);
}
