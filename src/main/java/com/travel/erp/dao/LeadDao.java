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
	 * All filter and paging arguments are boxed types, so callers can pass null for any of them.
	 */
	public List<Lead> searchLeads(Integer leadId, String personalName, String phoneNumber, String emailId,
			Integer sourceId, String keywords, String createdByName, String assignedToName,
			Integer offset,Integer limit, String sortColumn, String sortOrder);
	
	public List<LeadStatus> getLeadStatusValues();
	
	public List<LeadSource> getLeadSources();
}
