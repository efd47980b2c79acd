/*
 * Exposes REST endpoints that create, list, update, delete and read alerts tied to leads and
 * employees, each delegating to the injected AlertsService. Ids from the URL path are written into
 * the incoming AlertModel before it reaches the service, so they replace whatever ids the request
 * body carries. Every handler catches exceptions itself and returns a Failure object as the
 * response body instead of letting them propagate. An ERPException keeps its own code and message,
 * and any other exception is reported as UNKNOWN_ERROR with its message. Successful writes answer
 * with a Success that carries the alert id.
 */
package com.travel.erp.controller;

import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.service.AlertsService;
import com.travel.erp.util.Utils;
import com.travel.erp.view.model.AlertModel;
import com.travel.erp.view.model.Failure;
import com.travel.erp.view.model.Success;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AlertsController extends BaseController {
	private final static Logger logger = LoggerFactory.getLogger(AlertsController.class);
	@Autowired
	private AlertsService alertsService;

	/**
	 * Responds with a Success holding the id the service assigned, or with a Failure when creation
	 * does not yield an id.
	 */
	@RequestMapping(path = "/lead/{leadId}/alert", method = RequestMethod.POST)
	public @ResponseBody Object addLeadAlert(@RequestBody AlertModel alertModel, @PathVariable int leadId) {
		try {
			// The lead comes only from the path, so any lead id sent in the body is overwritten
			// before the service sees the model.
			alertModel.setErp_leadId(leadId);
			Integer alertId = alertsService.createLeadAlert(alertModel);
			// A null id from the service counts as a failed insert: this throws UNKNOWN_ERROR,
			// which the ERPException handler just below turns into a Failure response.
			if (alertId == null) {
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return new Success(alertId, "Alert added succesfully");
		} catch (ERPException e) {
			// This handler comes before the generic one so that a service-raised ERPException
			// reaches the client with its own code rather than UNKNOWN_ERROR.
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	/**
	 * alertStatus is optional, and when the parameter is absent null is passed straight to the
	 * service, so any filtering for a missing status happens in AlertsService.
	 */
	@RequestMapping(value = "/lead/{leadId}/alerts", method = RequestMethod.GET)
	public @ResponseBody Object getAlertsOfALead(@PathVariable int leadId,
			@RequestParam(required = false) String alertStatus) {
		try {
			return alertsService.getAlertsOfLead(leadId, alertStatus);
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	/**
	 * Same shape as the lead listing but keyed by the employee the alerts are assigned to;
	 * alertStatus is again optional and forwarded as given, null included.
	 */
	@RequestMapping(value = "/employee/{employeeId}/alerts", method = RequestMethod.GET)
	public @ResponseBody Object getAlertsOfAnEmployee(@PathVariable int employeeId,
			@RequestParam(required = false) String alertStatus) {
		try {
			return alertsService.getAlertsByAssignedTo(employeeId, alertStatus);
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/alerts", method = RequestMethod.GET)
	public @ResponseBody Object getAlertsByAlertDate(@RequestParam String alertDate) {
		try {
			// alertDate is required and is parsed by Utils.getDateFromString before the lookup;
			// any non-ERPException thrown while parsing or querying is reported as UNKNOWN_ERROR
			// with that exception's message.
			return alertsService.getAlertsByAlertDate(Utils.getDateFromString(alertDate));
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/lead/{leadId}/alert/{alertId}", method = RequestMethod.PUT)
	public @ResponseBody Object updateLeadAlert(@PathVariable int leadId, @PathVariable int alertId,
			@RequestBody AlertModel alertModel) {
		try {
			// Both ids are taken from the path and replace any ids in the body, so the URL alone
			// decides which alert is updated.
			alertModel.setErp_leadId(leadId);
			alertModel.setErp_alertId(alertId);
			alertsService.updateAlert(alertModel);
			// The response echoes the path alert id, because the result of updateAlert is not used
			// here.
			return new Success(alertId, "Alert updated successfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/lead/{leadId}/alert/{alertId}", method = RequestMethod.DELETE)
	public @ResponseBody Object deleteAlert(@PathVariable int leadId, @PathVariable int alertId) {
		try {
			alertsService.deleteAlert(alertId);
			return new Success(alertId, "Alert deleted successfully");
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}

	@RequestMapping(value = "/lead/{leadId}/alert/{alertId}", method = RequestMethod.GET)
	public @ResponseBody Object getAlertInfo(@PathVariable int leadId, @PathVariable int alertId) {
		try {
			// Whatever the service returns is sent back unchanged as the response body.
			return alertsService.getAlertDetails(alertId);
		} catch (ERPException e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
}
