/*
 * Declares the alert persistence contract: create returning the new id, update, delete, lookup by
 * id, and lists by lead, assignee or alert date.
 */
package com.travel.erp.dao;

import com.travel.erp.model.Alert;

import java.util.Date;
import java.util.List;

public interface AlertsDao {

	public int createLeadAlert(Alert alert);
	
	public void updateAlert(Alert alert);
	
	public void deleteAlert(int alertId);
	
	public Alert getAlertDetails(int alertId);
	
	/**
	 * AlertsDaoImpl treats a blank alertStatus or "ALL" in any case as no status filter.
	 */
	public List<Alert> getAlertsOfLead(int leadId, String alertStatus);
	
	public List<Alert> getAlertsByAssignedTo(int employeeId, String alertStatus);
	
	public List<Alert> getAlertsByAlertDate(Date alertDate);
}
