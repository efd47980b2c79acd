/*
 * JPA entity for the travelBooking table: a generated id, a travel type and a cost. The model
 * constructor copies those three values from a TravelBookingModel through the setters.
 */
package com.travel.erp.model;

import com.travel.erp.view.model.TravelBookingModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "travelBooking")
public class TravelBooking {

	@Id
	@GeneratedValue
	@Column(unique = true, nullable = false, name = "travelBookingId")
	private int travelBookingId;

	private String travelType;
	private Double travelCost;

	public TravelBooking(TravelBookingModel travelBookingModel) {
		super();
		this.setTravelBookingId(travelBookingModel.getErp_travelBookingId());
		this.setTravelType(travelBookingModel.getErp_travelType());
		this.setTravelCost(travelBookingModel.getErp_travelCost());
	}

	public TravelBooking() {
	}

	public int getTravelBookingId() {
		return travelBookingId;
	}

	public void setTravelBookingId(int travelBookingId) {
		this.travelBookingId = travelBookingId;
	}

	public String getTravelType() {
		return travelType;
	}

	public void setTravelType(String travelType) {
		this.travelType = travelType;
	}

	public Double getTravelCost() {
		return travelCost;
	}

	public void setTravelCost(Double travelCost) {
		this.travelCost = travelCost;
	}

}
