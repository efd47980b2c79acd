/*
 * Read-only lookup entity: only the status text is exposed, with no setters or model constructor.
 */
package com.travel.erp.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One value of the lead status lookup list.
 */
@Entity
@Table(name = "lead_status")
public class LeadStatus {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private Integer id;

	@Column(name = "status")
	private String status;

	public String getStatus() {
		return status;
	}
}
