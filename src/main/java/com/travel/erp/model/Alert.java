/*
 * JPA entity for a row of the lead_alerts table. It holds the alert text, date, status, email flag
 * and timestamps. Both employee links are ManyToOne joins, while the lead is kept only as a plain
 * leadId column. The AlertModel constructor turns employee ids into Employee objects that carry
 * only an id, which is enough for Hibernate to write the foreign-key columns.
 */
package com.travel.erp.model;

import com.travel.erp.util.Utils;
import com.travel.erp.view.model.AlertModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * This class represents the alert created by user for a particular Lead.
 */
@Entity
@Table(name = "lead_alerts")
public class Alert {

	@Id
	@GeneratedValue
	@Column(name = "alertId")
	private Integer alertId;

	/**
	 * This is a plain column, not an association, so no Lead is loaded with the alert.
	 */
	@Column(name = "leadId")
	private Integer leadId;

	@Column(name = "alertNotes")
	private String alertNotes;

	@ManyToOne
	@JoinColumn(name = "alertAssignee")
	private Employee alertAssignee;

	@Column(name = "alertDate")
	private Date alertDate;

	@Column(name = "alertStatus")
	private String alertStatus;

	@Column(name = "emailNotification")
	private Boolean emailNotification;

	@ManyToOne
	@JoinColumn(name = "createdBy")
	private Employee createdBy;

	@Column(name = "createdAt")
	private Date createdAt;

	@Column(name = "updatedAt")
	private Date updatedAt;

	public Alert() {
	}

	/**
	 * createdAt and updatedAt are not set here; code that saves the alert has to fill them.
	 */
	public Alert(AlertModel alertModel) {
		// When the model has no assignee id, the creator is used as the assignee. Example:
		// assignee null and creator 7 gives alertAssignee id 7 and createdBy id 7, held in two
		// separate Employee objects. If both are null, both fields stay null.
		if (alertModel.getErp_alertAssigneeId() != null) {
			Employee assignee = new Employee();
			assignee.setId(alertModel.getErp_alertAssigneeId());
			this.alertAssignee = assignee;
		} else if (alertModel.getErp_createdById() != null) {
			Employee assignee = new Employee();
			assignee.setId(alertModel.getErp_createdById());
			this.alertAssignee = assignee;
		}
		this.alertNotes = alertModel.getErp_alertNotes();
		this.alertStatus = alertModel.getErp_alertStatus();
		// A null date string leaves alertDate null instead of being passed to the parser.
		if (alertModel.getErp_alertDate() != null) {
			this.alertDate = Utils.getDateFromString(alertModel.getErp_alertDate());
		}
		this.emailNotification = alertModel.getErp_emailNotification();
		// The id is copied from the model, so a model that carries an existing alertId gives an
		// entity for that row.
		this.alertId = alertModel.getErp_alertId();
		this.leadId = alertModel.getErp_leadId();
		if (alertModel.getErp_createdById() != null) {
			Employee createdBy = new Employee();
			createdBy.setId(alertModel.getErp_createdById());
			this.createdBy = createdBy;
		}
	}

	public Integer getAlertId() {
		return alertId;
	}

	public void setAlertId(Integer alertId) {
		this.alertId = alertId;
	}

	public Integer getLeadId() {
		return leadId;
	}

	public void setLeadId(Integer leadId) {
		this.leadId = leadId;
	}

	public String getAlertNotes() {
		return alertNotes;
	}

	public void setAlertNotes(String alertNotes) {
		this.alertNotes = alertNotes;
	}

	public Employee getAlertAssignee() {
		return alertAssignee;
	}

	public void setAlertAssignee(Employee alertAssignee) {
		this.alertAssignee = alertAssignee;
	}

	public Date getAlertDate() {
		return alertDate;
	}

	public void setAlertDate(Date alertDate) {
		this.alertDate = alertDate;
	}

	public String getAlertStatus() {
		return alertStatus;
	}

	public void setAlertStatus(String alertStatus) {
		this.alertStatus = alertStatus;
	}

	/**
	 * This returns the Boolean wrapper, so the result can be null when the model gave no flag.
	 */
	public Boolean isEmailNotification() {
		return emailNotification;
	}

	public void setEmailNotification(Boolean emailNotification) {
		this.emailNotification = emailNotification;
	}

	public Employee getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Employee createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

}
