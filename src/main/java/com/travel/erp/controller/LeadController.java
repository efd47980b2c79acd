/*
 * Serves REST endpoints that create, update, delete and fetch a single lead, search leads by
 * optional filters, and list the lead source and lead status values. Each handler forwards to the
 * injected LeadService inside the same pair of catches: an ERPException becomes a Failure with its
 * own code and message, any other exception a Failure with ErrorCodes.UNKNOWN_ERROR, and both are
 * logged first. Create, update and delete answer with a Success holding the lead id. The
 * single-lead fetch and the search return the service's objects directly, while the source and
 * status lists are reduced to plain strings before they are returned.
 */
package com.travel.erp.controller;

import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.LeadSource;
import com.travel.erp.model.LeadStatus;
import com.travel.erp.service.LeadService;
import com.travel.erp.view.model.Failure;
import com.travel.erp.view.model.LeadModel;
import com.travel.erp.view.model.Success;

import java.util.ArrayList;
import java.util.List;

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
public class LeadController extends BaseController {
	
	private static final Logger logger = LoggerFactory.getLogger(LeadController.class);
	
	@Autowired
	private LeadService leadService;
	
	@RequestMapping(value="/lead",method=RequestMethod.POST, produces="application/json; charset=utf-8")
	@ResponseBody
	public Object addLead(@RequestBody LeadModel leadModel){
		try{
			// createLead returns the new lead's id, and any value of zero or below counts as a
			// failed insert, so a returned 0 produces a Failure with UNKNOWN_ERROR instead of a
			// Success.
			int id = leadService.createLead(leadModel);
			if(id<=0){
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			Success success = new Success(id, "Lead added successfully");
			return success;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{id}",method=RequestMethod.PUT, produces="application/json; charset=utf-8")
	@ResponseBody
	public Object updateLead(@PathVariable int id, @RequestBody LeadModel leadModel){
		try{
			// The path id is written into the model so that the service updates the lead named in
			// the URL, whatever erp_id the body held.
			leadModel.setErp_id(id);
			leadService.updateLead(leadModel);
			Success	success = new Success(id, "Lead updated successfully");
			return success;
		}catch(ERPException e){
			logger.error(e.getMessage(), e); 
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{id}",method=RequestMethod.DELETE)
	@ResponseBody
	public Object deleteLead(@PathVariable int id){
		try{
			// The outcome of deleteLead is not inspected; the Success is built from the path id as
			// soon as the call returns without throwing.
			leadService.deleteLead(id);
			Success success = new Success(id, "Lead deleted successfully");
			return success;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead/{id}",method=RequestMethod.GET, produces="application/json; charset=utf-8")
	@ResponseBody
	public Object getLeadInfo(@PathVariable int id){
		try{
			LeadModel lead = leadService.getLeadInfo(id);
			// A missing lead is reported with UNKNOWN_ERROR and a generic message rather than with
			// a dedicated not-found code.
			if(null == lead){
				throw new ERPException(ErrorCodes.UNKNOWN_ERROR, "Unknown error occurred");
			}
			return lead;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/lead",method=RequestMethod.GET)
	@ResponseBody
	public Object getLeads( @RequestParam(required=false)Integer leadId,
							@RequestParam(required=false)String emailId,
							@RequestParam(required=false)String phoneNo,
							@RequestParam(required=false)String destinations,
							@RequestParam(required=false)Integer customerId,
							@RequestParam(required=false)String departureDate,
							@RequestParam(required=false)String leadSource,
							@RequestParam(required=false)String leadStatus,
							@RequestParam(required=false)Integer createdBy,
							@RequestParam(required=false)Integer assignedTo,
							@RequestParam(required=false)String fromDate,
							@RequestParam(required=false)String toDate){
		try{
			// All twelve filters are optional and arrive as null when absent; the boxed Integer
			// types keep an absent numeric filter null instead of 0. The date filters are passed
			// on as raw strings, so reading their format is left to the service, and whatever the
			// search returns is sent back unchanged.
			return leadService.searchLeads(leadId, emailId, phoneNo, destinations, customerId,departureDate,leadSource,leadStatus,createdBy,assignedTo,fromDate,toDate);
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/leadSources",method=RequestMethod.GET)
	@ResponseBody
	public Object getLeadSources(){
		try{
			List<String> leadSourcesValues = new ArrayList<String>();
			// Each LeadSource is reduced to its getLeadSource() string, keeping the service's
			// order, so the client receives a plain list of names; an empty source list gives an
			// empty list.
			List<LeadSource>leadSources = leadService.getLeadSources();
			// If the service returned null, this loop would throw a NullPointerException, which
			// the generic catch turns into an UNKNOWN_ERROR Failure.
			for(LeadSource source: leadSources){
				leadSourcesValues.add(source.getLeadSource());
			}
			return leadSourcesValues;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
	
	@RequestMapping(value="/leadStatusValues",method=RequestMethod.GET)
	@ResponseBody
	public Object getLeadStatusValues(){
		try{
			List<String> leadStatusValues = new ArrayList<String>();
			List<LeadStatus>leadStatuses = leadService.getLeadStatusValues();
			// This is the same mapping as in getLeadSources, reducing each LeadStatus to its
			// getStatus() string and keeping the service's order.
			for(LeadStatus status: leadStatuses){
				leadStatusValues.add(status.getStatus());
			}
			return leadStatusValues;
		}catch(ERPException e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(e.getCode(), e.getMessage());
			return failure;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			Failure failure = new Failure(ErrorCodes.UNKNOWN_ERROR, e.getMessage());
			return failure;
		}
	}
}
