/*
 * Contract for creating, updating, deleting and reading alerts, exchanged as AlertModel. Reads go
 * by alert id, by lead and status, by assigned employee and status, or by alert date.
 */
package com.travel.erp.service;

import com.travel.erp.view.model.AlertModel;

import java.util.Date;
import java.util.List;

public interface AlertsService {

	public int createLeadAlert(AlertModel alertModel);

	public void updateAlert(AlertModel alertModel);

	public void deleteAlert(int alertId);

	public AlertModel getAlertDetails(int alertId);

	public List<AlertModel> getAlertsOfLead(int leadId, String alertStatus);

	public List<AlertModel> getAlertsByAssignedTo(int employeeId, String alertStatus);

	public List<AlertModel> getAlertsByAlertDate(Date alertDate);

}
