/*
 * Carries an alert to the view layer as flat fields. The constructor copies from an Alert entity,
 * turns the related employees into EmployeeModel objects plus their ids, and formats dates as
 * strings through Utils.getStringFromDate. Each optional part of the entity is checked for null
 * first, and a missing part just leaves the matching fields null. The no-arg constructor and the
 * setters let the same object be filled field by field.
 */
package com.travel.erp.view.model;

import com.travel.erp.model.Alert;
import com.travel.erp.util.Utils;

public class AlertModel {

	private Integer erp_alertId;

	private Integer erp_leadId;

	private String erp_alertNotes;

	/**
	 * A fixed label set on every new instance, distinct from the "ATTACHMENT" label of
	 * LeadAttachmentModel. The setter can still replace it.
	 */
	private String erp_source = "ALERT";

	/**
	 * When built from an entity, this id and erp_alertAssignee come from the same employee object,
	 * so they agree. Without an assignee both stay null.
	 */
	private Integer erp_alertAssigneeId;

	private EmployeeModel erp_alertAssignee;

	private String erp_alertDate;

	private String erp_alertStatus;
	
	private Boolean erp_emailNotification;

	private Integer erp_createdById;

	private EmployeeModel erp_createdBy;

	private String erp_createdAt;
	
	/**
	 * Holds the raw getTime() value of the update moment, next to the formatted erp_updatedAt
	 * string.
	 */
	private Long erp_updateTimestamp;

	private String erp_updatedAt;
	
	public AlertModel() {
		
	}

	public AlertModel(Alert alert) {
		this.erp_alertId = alert.getAlertId();
		this.erp_leadId = alert.getLeadId();
		this.erp_alertNotes = alert.getAlertNotes();
		// The assignee is wrapped and its id is copied only when the entity has one.
		if (alert.getAlertAssignee() != null) {
			this.erp_alertAssignee = new EmployeeModel(alert.getAlertAssignee());
			this.erp_alertAssigneeId = alert.getAlertAssignee().getId();
		}
		if (alert.getAlertDate() != null) {
			this.erp_alertDate = Utils.getStringFromDate(alert.getAlertDate());
		}
		this.erp_alertStatus = alert.getAlertStatus();
		// The entity's flag is stored in a Boolean, so the no-arg path leaves it null rather than
		// false.
		this.erp_emailNotification = alert.isEmailNotification();
		if (alert.getCreatedBy() != null) {
			this.erp_createdBy = new EmployeeModel(alert.getCreatedBy());
			this.erp_createdById = alert.getCreatedBy().getId();
		}
		// The creation date is formatted only when present; a null date leaves erp_createdAt null.
		if (alert.getCreatedAt() != null) {
			this.erp_createdAt = Utils.getStringFromDate(alert.getCreatedAt());
		}
		if (alert.getUpdatedAt() != null) {
			// Both update fields are set from the same date, so either both are filled or both
			// stay null.
			this.erp_updateTimestamp = alert.getUpdatedAt().getTime();
			this.erp_updatedAt = Utils.getStringFromDate(alert.getUpdatedAt());
		}
		
	}

	public Integer getErp_alertId() {
		return erp_alertId;
	}

	public void setErp_alertId(Integer erp_alertId) {
		this.erp_alertId = erp_alertId;
	}

	public Integer getErp_leadId() {
		return erp_leadId;
	}

	public void setErp_leadId(Integer erp_leadId) {
		this.erp_leadId = erp_leadId;
	}

	public String getErp_alertNotes() {
		return erp_alertNotes;
	}

	public void setErp_alertNotes(String erp_alertNotes) {
		this.erp_alertNotes = erp_alertNotes;
	}

	public String getErp_source() {
		return erp_source;
	}

	public void setErp_source(String erp_source) {
		this.erp_source = erp_source;
	}

	public Integer getErp_alertAssigneeId() {
		return erp_alertAssigneeId;
	}

	public void setErp_alertAssigneeId(Integer erp_alertAssigneeId) {
		this.erp_alertAssigneeId = erp_alertAssigneeId;
	}

	public EmployeeModel getErp_alertAssignee() {
		return erp_alertAssignee;
	}

	public void setErp_alertAssignee(EmployeeModel erp_alertAssignee) {
		this.erp_alertAssignee = erp_alertAssignee;
	}

	public String getErp_alertDate() {
		return erp_alertDate;
	}

	public void setErp_alertDate(String erp_alertDate) {
		this.erp_alertDate = erp_alertDate;
	}

	public String getErp_alertStatus() {
		return erp_alertStatus;
	}

	public void setErp_alertStatus(String erp_alertStatus) {
		this.erp_alertStatus = erp_alertStatus;
	}

	public Boolean getErp_emailNotification() {
		return erp_emailNotification;
	}

	public void setErp_emailNotification(Boolean erp_emailNotification) {
		this.erp_emailNotification = erp_emailNotification;
	}

	public Integer getErp_createdById() {
		return erp_createdById;
	}

	public void setErp_createdById(Integer erp_createdById) {
		this.erp_createdById = erp_createdById;
	}

	public EmployeeModel getErp_createdBy() {
		return erp_createdBy;
	}

	public void setErp_createdBy(EmployeeModel erp_createdBy) {
		this.erp_createdBy = erp_createdBy;
	}

	public String getErp_createdAt() {
		return erp_createdAt;
	}

	public void setErp_createdAt(String erp_createdAt) {
		this.erp_createdAt = erp_createdAt;
	}

	public Long getErp_updateTimestamp() {
		return erp_updateTimestamp;
	}

	public void setErp_updateTimestamp(Long erp_updateTimestamp) {
		this.erp_updateTimestamp = erp_updateTimestamp;
	}

	public String getErp_updatedAt() {
		return erp_updatedAt;
	}

	public void setErp_updatedAt(String erp_updatedAt) {
		this.erp_updatedAt = erp_updatedAt;
	}

}
