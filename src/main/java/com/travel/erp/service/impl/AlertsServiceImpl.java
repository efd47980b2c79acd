/*
 * Spring service that turns AlertModel into an Alert entity for each write and Alert entities back
 * into AlertModel for reads. All storage goes through the injected AlertsDao. getAlertDetails
 * returns null when the DAO finds nothing. The three list methods return null when the DAO returns
 * null but an empty list when the DAO returns an empty list, so callers must check for null.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.AlertsDao;
import com.travel.erp.model.Alert;
import com.travel.erp.service.AlertsService;
import com.travel.erp.view.model.AlertModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("alertsService")
public class AlertsServiceImpl implements AlertsService {

	@Autowired
	private AlertsDao alertsDao;

	/**
	 * Returns the DAO's int unchanged; this class does not interpret it.
	 */
	@Override
	public int createLeadAlert(AlertModel alertModel) {
		Alert alert = new Alert(alertModel);
		return alertsDao.createLeadAlert(alert);
	}

	@Override
	public void updateAlert(AlertModel alertModel) {
		// A fresh Alert is built from the model, so only the values the model carries reach the
		// DAO.
		Alert alert = new Alert(alertModel);
		alertsDao.updateAlert(alert);
	}

	@Override
	public void deleteAlert(int alertId) {
		alertsDao.deleteAlert(alertId);
	}

	@Override
	public AlertModel getAlertDetails(int alertId) {
		Alert alertDetails = alertsDao.getAlertDetails(alertId);
		if (alertDetails != null) {
			return new AlertModel(alertDetails);
		} else {
			return null;
		}
	}

	/**
	 * The result list is allocated before the DAO call but returned only when the DAO list is
	 * non-null. LeadServiceImpl.getLeadInfo passes the literal status "ALL" here and stores the
	 * result, null included, on the lead model.
	 */
	@Override
	public List<AlertModel> getAlertsOfLead(int leadId, String alertStatus) {
		List<AlertModel> alerts = new ArrayList<AlertModel>();
		List<Alert> alertsOfLead = alertsDao.getAlertsOfLead(leadId, alertStatus);
		if (alertsOfLead != null) {
			for (Alert alert : alertsOfLead) {
				alerts.add(new AlertModel(alert));
			}
			return alerts;
		} else {
			return null;
		}
	}

	/**
	 * Same null-passing pattern as getAlertsOfLead. The employee id and status go to the DAO
	 * unchanged.
	 */
	@Override
	public List<AlertModel> getAlertsByAssignedTo(int employeeId,String alertStatus) {
		List<AlertModel> alerts =  new ArrayList<AlertModel>();
		List<Alert> alertList = alertsDao.getAlertsByAssignedTo(employeeId,alertStatus);
		if(alertList!=null) {
			for(Alert alert : alertList) {
				alerts.add(new AlertModel(alert));
			}
			return alerts;
		}else {
			return null;
		}
	}

	/**
	 * Converts each alert found for the date in DAO order. The Date goes to the DAO as given, time
	 * part included.
	 */
	@Override
	public List<AlertModel> getAlertsByAlertDate(Date alertDate) {
		List<AlertModel> alerts = new ArrayList<AlertModel>();
		List<Alert> alertList = alertsDao.getAlertsByAlertDate(alertDate);
		if (alertList != null) {
			for (Alert alert : alertList) {
				alerts.add(new AlertModel(alert));
			}
			return alerts;
		} else {
			return null;
		}
	}

}
