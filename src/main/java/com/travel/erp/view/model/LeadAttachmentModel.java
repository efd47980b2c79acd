/*
 * Presents one file attached to a lead, with its raw content, name, type, owning lead id, creator
 * id and formatted times. The entity constructor reads everything from a LeadAttachment. The lead
 * and the creator must be present, while the creation and update times are optional and leave
 * their fields null when missing.
 */
package com.travel.erp.view.model;

import com.travel.erp.model.LeadAttachment;
import com.travel.erp.util.Utils;

public class LeadAttachmentModel {

	private int erp_attId;

	private int erp_leadId;

	private String erp_attachmentName;

	private String erp_attachmentType;

	/**
	 * The constructor stores whatever array the entity returns, without copying it here. If both
	 * hold the same array, a change through either one shows in the other.
	 */
	private byte[] erp_attachment;

	/**
	 * A fixed label on every instance, matching the role of "ALERT" in AlertModel.
	 */
	private String erp_source = "ATTACHMENT";

	private String erp_creationDate;

	private String erp_lastUpdateTime;

	/**
	 * The raw getTime() value of the last update, kept next to the formatted erp_lastUpdateTime.
	 */
	private Long erp_updateTimestamp;

	private int erp_createdBy;
	
	public LeadAttachmentModel() {
		
	}

	public LeadAttachmentModel(LeadAttachment attachment) {
		this.erp_attId = attachment.getAttId();
		// The lead must be non-null. Its id goes into a primitive int, so the no-arg path reports
		// lead 0.
		this.erp_leadId = attachment.getLead().getId();
		this.erp_attachmentName = attachment.getAttachmentName();
		this.erp_attachmentType = attachment.getAttachmentType();
		this.erp_attachment = attachment.getAttachment();
		if (attachment.getCreationTime() != null) {
			this.erp_creationDate = Utils.getStringFromDate(attachment.getCreationTime());
		}
		// Both update fields are derived from the same time, so either both are filled or both
		// stay null.
		if (attachment.getUpdateTime() != null) {
			this.erp_updateTimestamp = attachment.getUpdateTime().getTime();
			this.erp_lastUpdateTime = Utils.getStringFromDate(attachment.getUpdateTime());
		}
		// The creator must be non-null, and only its id is kept.
		this.erp_createdBy = attachment.getCreatedBy().getId();
	}

	public int getErp_attId() {
		return erp_attId;
	}

	public void setErp_attId(int erp_attId) {
		this.erp_attId = erp_attId;
	}

	public int getErp_leadId() {
		return erp_leadId;
	}

	public void setErp_leadId(int erp_leadId) {
		this.erp_leadId = erp_leadId;
	}

	public String getErp_attachmentName() {
		return erp_attachmentName;
	}

	public void setErp_attachmentName(String erp_attachmentName) {
		this.erp_attachmentName = erp_attachmentName;
	}

	public String getErp_attachmentType() {
		return erp_attachmentType;
	}

	public void setErp_attachmentType(String erp_attachmentType) {
		this.erp_attachmentType = erp_attachmentType;
	}

	public byte[] getErp_attachment() {
		return erp_attachment;
	}

	public void setErp_attachment(byte[] erp_attachment) {
		this.erp_attachment = erp_attachment;
	}

	public String getErp_source() {
		return erp_source;
	}

	public void setErp_source(String erp_source) {
		this.erp_source = erp_source;
	}

	public String getErp_creationDate() {
		return erp_creationDate;
	}

	public void setErp_creationDate(String erp_creationDate) {
		this.erp_creationDate = erp_creationDate;
	}

	public String getErp_lastUpdateTime() {
		return erp_lastUpdateTime;
	}

	public void setErp_lastUpdateTime(String erp_lastUpdateTime) {
		this.erp_lastUpdateTime = erp_lastUpdateTime;
	}

	public Long getErp_updateTimestamp() {
		return erp_updateTimestamp;
	}

	public void setErp_updateTimestamp(Long erp_updateTimestamp) {
		this.erp_updateTimestamp = erp_updateTimestamp;
	}

	public int getErp_createdBy() {
		return erp_createdBy;
	}

	public void setErp_createdBy(int erp_createdBy) {
		this.erp_createdBy = erp_createdBy;
	}

}
