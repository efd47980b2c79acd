/*
 * Spring service for leads. It reads and writes lead rows through LeadDao and uses the attachment,
 * note and alert services to fill in a lead's details. Writes convert LeadModel to Lead.
 * searchLeads converts each found Lead back and returns an empty list when the DAO returns null.
 * getLeadInfo is the only method that calls the three other services, and only after the lead
 * itself has been found.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.LeadDao;
import com.travel.erp.model.Lead;
import com.travel.erp.model.LeadSource;
import com.travel.erp.model.LeadStatus;
import com.travel.erp.service.AlertsService;
import com.travel.erp.service.LeadAttachmentService;
import com.travel.erp.service.LeadService;
import com.travel.erp.service.NotesService;
import com.travel.erp.view.model.LeadModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("leadService")
public class LeadServiceImpl implements LeadService {

	@Autowired
	private LeadDao leadDao;

	@Autowired
	private LeadAttachmentService leadAttachmentService;

	@Autowired
	private NotesService notesService;

	@Autowired
	private AlertsService alertsService;

	@Override
	public int createLead(LeadModel leadModel) {

		// Returns the DAO's int for the created lead unchanged.
		Lead lead = new Lead(leadModel);
		return leadDao.createLead(lead);
	}

	@Override
	public LeadModel getLeadInfo(int id) {

		// The three detail lookups run only when the lead exists; an unknown id returns null with
		// no further calls.
		Lead leadInfo = leadDao.getLeadInfo(id);
		if (leadInfo != null) {
			LeadModel leadModel = new LeadModel(leadInfo);

			// Attachments and alerts can come back null from their services and are stored on the
			// model as is. Alerts are requested with the literal status "ALL", which is handed
			// through to AlertsDao.
			leadModel.setErp_leadAttachments(leadAttachmentService.getAttachmentsOfALead(id));
			leadModel.setErp_notes(notesService.getNotesOfALead(id));
			leadModel.setErp_alerts(alertsService.getAlertsOfLead(id,"ALL"));
			return leadModel;

		} else {
			return null;
		}
	}

	@Override
	public void updateLead(LeadModel leadModel) {

		Lead lead = new Lead(leadModel);
		// Only the fields carried by the LeadModel reach the DAO, through a newly built Lead.
		leadDao.updateLead(lead);
	}

	@Override
	public void deleteLead(int leadId) {
		leadDao.deleteLead(leadId);
	}

	@Override
	public List<LeadModel> searchLeads(Integer lead_id, String email_id, String phone_no, String destinations,
			Integer customerId, String departureDate, String lead_source, String lead_status, Integer createdBy,
			Integer assignedTo, String fromDate, String toDate) {

		// All twelve filters are forwarded unchanged and in the same order. Dates stay strings
		// here, with no parsing.
		List<Lead> searchLeads = leadDao.searchLeads(lead_id, email_id, phone_no, destinations, customerId,
				departureDate, lead_source, lead_status, createdBy, assignedTo, fromDate, toDate);

		List<LeadModel> leadModels = new ArrayList<LeadModel>();
		if (searchLeads != null) {
			for (Lead searchLead : searchLeads) {
				// Search results are converted without attachments, notes or alerts; only
				// getLeadInfo fills those in.
				leadModels.add(new LeadModel(searchLead));
			}
		}
		return leadModels;
	}

	@Override
	public List<LeadStatus> getLeadStatusValues() {
		// Returns the DAO's LeadStatus entity list directly, with no conversion to a view model.
		return leadDao.getLeadStatusValues();
	}

	@Override
	public List<LeadSource> getLeadSources() {
		// Returns LeadSource entities as the DAO gives them, the same as getLeadStatusValues.
		return leadDao.getLeadSources();
	}
}
