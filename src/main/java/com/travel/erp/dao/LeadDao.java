package com.travel.erp.dao;

import com.travel.erp.model.Lead;
import com.travel.erp.model.LeadSource;
import com.travel.erp.model.LeadStatus;

import java.util.List;

public interface LeadDao {
	
	public int createLead(Lead lead);
	
	public Lead getLeadInfo(int leadId);
	
	public void updateLead(Lead lead);
	
	public void deleteLead(int leadId);
	
	/**
	 * All filter arguments are object types, so callers can pass null for any of them.
	 */
	public List<Lead> searchLeads(Integer leadId, String emailId, String phoneNo, String destinations,
			Integer customerId, String departureDate, String leadSource, String leadStatus,
			Integer createdBy,Integer assignedTo, String fromDate, String toDate);
	
	public List<LeadStatus> getLeadStatusValues();
	
	public List<LeadSource> getLeadSources();
}
