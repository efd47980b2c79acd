/*
 * JPA entity for one row of lead_attachments: a file's name, type and raw bytes, creation and
 * update times, and many-to-one links to the owning Lead and the creating Employee. The second
 * constructor builds an entity from a LeadAttachmentModel. It copies the id, bytes, name and type,
 * and wraps the lead id and creator id in new Lead and Employee objects that hold only an id. That
 * constructor does not copy creationTime or updateTime, so they stay null unless set through their
 * setters.
 */
package com.travel.erp.model;

import com.travel.erp.view.model.LeadAttachmentModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "lead_attachments")
public class LeadAttachment {

	@Id
	@GeneratedValue
	@Column(name = "attId")
	private int attId;

	@ManyToOne
	@JoinColumn(name = "leadId")
	private Lead lead;

	@Column(name = "attachmentName", nullable = false)
	private String attachmentName;

	@Column(name = "attachmentType", nullable = false)
	private String attachmentType;

	/**
	 * nullable = false puts a NOT NULL constraint on the generated schema, so an attachment must
	 * carry bytes, a name and a type to be stored.
	 */
	@Column(name = "attachment", nullable = false)
	private byte[] attachment;

	@Column(name = "creationTime")
	private Date creationTime;

	@Column(name = "updateTime")
	private Date updateTime;

	/**
	 * Mapped through the createdBy join column. The model constructor fills it with an Employee
	 * that carries only an id.
	 */
	@ManyToOne
	@JoinColumn(name = "createdBy")
	private Employee createdBy;

	public int getAttId() {
		return attId;
	}

	public void setAttId(int attId) {
		this.attId = attId;
	}

	public Lead getLead() {
		return lead;
	}

	public void setLead(Lead lead) {
		this.lead = lead;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public String getAttachmentType() {
		return attachmentType;
	}

	public void setAttachmentType(String attachmentType) {
		this.attachmentType = attachmentType;
	}

	public byte[] getAttachment() {
		return attachment;
	}

	public void setAttachment(byte[] attachment) {
		this.attachment = attachment;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Employee getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Employee createdBy) {
		this.createdBy = createdBy;
	}

	public LeadAttachment() {
	}

	/**
	 * The Lead and Employee created here have only their id set and every other field at its
	 * default. They act as references for the leadId and createdBy join columns, not as loaded
	 * records.
	 */
	public LeadAttachment(LeadAttachmentModel attachmentModel) {
		this.attId = attachmentModel.getErp_attId();
		this.attachment = attachmentModel.getErp_attachment();
		this.attachmentName = attachmentModel.getErp_attachmentName();
		this.attachmentType = attachmentModel.getErp_attachmentType();
		Lead lead = new Lead();
		lead.setId(attachmentModel.getErp_leadId());
		this.lead = lead;
		Employee createdBy = new Employee();
		createdBy.setId(attachmentModel.getErp_createdBy());
		this.createdBy = createdBy;
	}

}
