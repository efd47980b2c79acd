/*
 * Plain bean holding a travel booking's id, type and cost, filled only through setters; the int id
 * starts at 0 while type and cost start null.
 */
package com.travel.erp.view.model;

public class TravelBookingModel {
	private  int erp_travelBookingId;
	private  String erp_travelType;
	private  Double erp_travelCost;
	public int getErp_travelBookingId() {
		return erp_travelBookingId;
	}
	public void setErp_travelBookingId(int erp_travelBookingId) {
		this.erp_travelBookingId = erp_travelBookingId;
	}
	public String getErp_travelType() {
		return erp_travelType;
	}
	public void setErp_travelType(String erp_travelType) {
		this.erp_travelType = erp_travelType;
	}
	public Double getErp_travelCost() {
		return erp_travelCost;
	}
	public void setErp_travelCost(Double erp_travelCost) {
		this.erp_travelCost = erp_travelCost;
	}
}
