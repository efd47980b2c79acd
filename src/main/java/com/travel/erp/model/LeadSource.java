/*
 * Read-only lookup entity: only the text value is exposed, with no setters or constructor from a
 * model.
 */
package com.travel.erp.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One value of the lead source lookup list.
 */
@Entity
@Table(name = "lead_source")
public class LeadSource {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private Integer id;

	@Column(name = "leadSource")
	private String leadSource;

	public String getLeadSource() {
		return leadSource;
	}
}
