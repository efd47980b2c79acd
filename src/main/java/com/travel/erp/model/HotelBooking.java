/*
 * Maps one hotel line of a booking, copied field by field from HotelBookingModel.
 */
package com.travel.erp.model;

import com.travel.erp.view.model.HotelBookingModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persistent row in the hotelBooking table: one hotel stay of a booking.
 */
@Entity
@Table(name = "hotelBooking")
public class HotelBooking {

	/**
	 * Primitive int, so an object built without an id holds 0 rather than null.
	 */
	@Id
	@GeneratedValue
	@Column(unique = true, nullable = false, name = "hotelBookingId")
	private int hotelBookingId;

	private String hotelName;

	private String roomType;

	/**
	 * Boxed Double, so the room cost may be null, while nightsOfStay is a primitive and defaults
	 * to 0.
	 */
	private Double roomCost;

	private int nightsOfStay;

	public HotelBooking() {
	}

	public HotelBooking(HotelBookingModel hotelBookingModel) {
		this.hotelBookingId = hotelBookingModel.getErp_hotelBookingId();
		this.hotelName = hotelBookingModel.getErp_hotelName();
		this.roomType = hotelBookingModel.getErp_roomType();
		this.roomCost = hotelBookingModel.getErp_roomCost();
		this.nightsOfStay = hotelBookingModel.getErp_nightsOfStay();
	}

	public int getHotelBookingId() {
		return hotelBookingId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getRoomType() {
		return roomType;
	}

	public Double getRoomCost() {
		return roomCost;
	}

	public int getNightsOfStay() {
		return nightsOfStay;
	}
}
