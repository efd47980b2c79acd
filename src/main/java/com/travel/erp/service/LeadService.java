/*
 * Contract for creating, reading, updating, deleting and searching leads as LeadModel. It also
 * returns the LeadStatus and LeadSource entity lists directly.
 */
package com.travel.erp.service;

import com.travel.erp.model.LeadSource;
import com.travel.erp.model.LeadStatus;
import com.travel.erp.view.model.LeadModel;

import java.util.List;

public interface LeadService {

	public int createLead(LeadModel lead);

	public LeadModel getLeadInfo(int id);

	public void updateLead(LeadModel lead);

	public void deleteLead(int leadId);

	/**
	 * Every filter is a boxed Integer or a String, so any of them can be passed as null. Date
	 * filters travel as strings, not Date objects.
	 */
	public List<LeadModel> searchLeads(Integer lead_id, String email_id, String phone_no, String destinations,
			Integer customerId, String departureDate, String lead_source, String lead_status, Integer createdBy,
			Integer assignedTo, String fromDate, String toDate);

	public List<LeadStatus> getLeadStatusValues();

	public List<LeadSource> getLeadSources();
}
