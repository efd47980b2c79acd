/*
 * Flattens a Booking entity into a view object. The lead is reduced to its id, the sales person
 * becomes an EmployeeModel, and each HotelBooking becomes a HotelBookingModel in the same order.
 * The other fields are copied unchanged, including createdAt and updatedAt, which the entity
 * already supplies in the form stored here. The no-arg constructor leaves every field at its Java
 * default: null, 0 or false. The setters let the view layer build or edit the object without an
 * entity.
 */
package com.travel.erp.view.model;

import com.travel.erp.model.Booking;
import com.travel.erp.model.HotelBooking;

import java.util.ArrayList;
import java.util.List;

public class BookingModel {

	/**
	 * A primitive, so an object built without an entity reports id 0, not null.
	 */
	private int erp_bookingId;

	/**
	 * An Integer rather than an int, so a booking with no lead can be shown as null instead of 0.
	 */
	private Integer erp_leadId;

	private String erp_bookingName;

	private String erp_packageCode;

	/**
	 * Never null when built from an entity, even if the booking has no sales person; see the
	 * constructor.
	 */
	private EmployeeModel erp_salesPerson;

	/**
	 * A primitive count that defaults to 0.
	 */
	private int erp_roomCount;

	private String erp_pickupLocation;

	private String erp_dropLocation;

	private String erp_vehicle;

	/**
	 * The cost fields use Double wrappers, so a missing cost stays null rather than becoming 0.0.
	 */
	private Double erp_vehicleCost;

	private Double erp_proposedPackageCost;

	/**
	 * A primitive flag that defaults to false when not set.
	 */
	private boolean erp_taxIncluded;

	private String erp_bookingStatus;

	private String erp_inclusions;

	private String erp_exclusions;

	/**
	 * The constructor fills this with a new list of models; the entity's own list is not stored
	 * here.
	 */
	private List<HotelBookingModel> erp_hotelBookings;

	private List<TravelBookingModel> erp_travelBookings;

	/**
	 * Only the creator's plain int id, unlike AlertModel, which also nests an EmployeeModel for
	 * its creator.
	 */
	private int erp_createdBy;

	private String erp_createdAt;

	private String erp_updatedAt;

	public BookingModel() {

	}

	public BookingModel(Booking booking) {
		this.erp_bookingId = booking.getBookingId();
		// Guards against a missing lead, so the lead is the one related object here that may be
		// null.
		this.erp_leadId = booking.getLead() == null ? null : booking.getLead().getId();
		this.erp_bookingName = booking.getBookingName();
		this.erp_packageCode = booking.getPackageCode();
		// EmployeeModel accepts null, so a booking without a sales person gets a model with id 0
		// and a null name instead of a null field.
		this.erp_salesPerson = new EmployeeModel(booking.getSalesPerson());
		this.erp_roomCount = booking.getRoomCount();
		this.erp_pickupLocation = booking.getPickupLocation();
		this.erp_dropLocation = booking.getDropLocation();
		this.erp_vehicle = booking.getVehicle();
		this.erp_vehicleCost = booking.getVehicleCost();
		this.erp_proposedPackageCost = booking.getProposedPackageCost();
		this.erp_taxIncluded = booking.isTaxIncluded();
		this.erp_bookingStatus = booking.getBookingStatus();
		this.erp_inclusions = booking.getInclusions();
		this.erp_exclusions = booking.getExclusions();
		this.erp_createdBy = booking.getCreatedBy();
		this.erp_createdAt = booking.getCreatedAt();
		this.erp_updatedAt = booking.getUpdatedAt();
		// booking.getHotelBookings() must be non-null. An empty list gives an empty
		// erp_hotelBookings. Hotels A then B give two models, in the order A then B.
		List<HotelBookingModel> hotelBookingsModel = new ArrayList<HotelBookingModel>();
		for (HotelBooking hotelBooking : booking.getHotelBookings()) {
			hotelBookingsModel.add(new HotelBookingModel(hotelBooking));
		}
		this.erp_hotelBookings = hotelBookingsModel;
	}

	public int getErp_bookingId() {
		return erp_bookingId;
	}

	public void setErp_bookingId(int erp_bookingId) {
		this.erp_bookingId = erp_bookingId;
	}

	public Integer getErp_leadId() {
		return erp_leadId;
	}

	public void setErp_leadId(Integer erp_leadId) {
		this.erp_leadId = erp_leadId;
	}

	public String getErp_bookingName() {
		return erp_bookingName;
	}

	public void setErp_bookingName(String erp_bookingName) {
		this.erp_bookingName = erp_bookingName;
	}

	public String getErp_packageCode() {
		return erp_packageCode;
	}

	public void setErp_packageCode(String erp_packageCode) {
		this.erp_packageCode = erp_packageCode;
	}

	public EmployeeModel getErp_salesPerson() {
		return erp_salesPerson;
	}

	public void setErp_salesPerson(EmployeeModel erp_salesPerson) {
		this.erp_salesPerson = erp_salesPerson;
	}

	public int getErp_roomCount() {
		return erp_roomCount;
	}

	public void setErp_roomCount(int erp_roomCount) {
		this.erp_roomCount = erp_roomCount;
	}

	public String getErp_pickupLocation() {
		return erp_pickupLocation;
	}

	public void setErp_pickupLocation(String erp_pickupLocation) {
		this.erp_pickupLocation = erp_pickupLocation;
	}

	public String getErp_dropLocation() {
		return erp_dropLocation;
	}

	public void setErp_dropLocation(String erp_dropLocation) {
		this.erp_dropLocation = erp_dropLocation;
	}

	public String getErp_vehicle() {
		return erp_vehicle;
	}

	public void setErp_vehicle(String erp_vehicle) {
		this.erp_vehicle = erp_vehicle;
	}

	public Double getErp_vehicleCost() {
		return erp_vehicleCost;
	}

	public void setErp_vehicleCost(Double erp_vehicleCost) {
		this.erp_vehicleCost = erp_vehicleCost;
	}

	public Double getErp_proposedPackageCost() {
		return erp_proposedPackageCost;
	}

	public void setErp_proposedPackageCost(Double erp_proposedPackageCost) {
		this.erp_proposedPackageCost = erp_proposedPackageCost;
	}

	/**
	 * Under JavaBeans naming a boolean getter takes the "is" prefix, so this still reads the
	 * erp_taxIncluded property.
	 */
	public boolean isErp_taxIncluded() {
		return erp_taxIncluded;
	}

	public void setErp_taxIncluded(boolean erp_taxIncluded) {
		this.erp_taxIncluded = erp_taxIncluded;
	}

	public String getErp_bookingStatus() {
		return erp_bookingStatus;
	}

	public void setErp_bookingStatus(String erp_bookingStatus) {
		this.erp_bookingStatus = erp_bookingStatus;
	}

	public String getErp_inclusions() {
		return erp_inclusions;
	}

	public void setErp_inclusions(String erp_inclusions) {
		this.erp_inclusions = erp_inclusions;
	}

	public String getErp_exclusions() {
		return erp_exclusions;
	}

	public void setErp_exclusions(String erp_exclusions) {
		this.erp_exclusions = erp_exclusions;
	}

	public List<HotelBookingModel> getErp_hotelBookings() {
		return erp_hotelBookings;
	}

	public void setErp_hotelBookings(List<HotelBookingModel> erp_hotelBookings) {
		this.erp_hotelBookings = erp_hotelBookings;
	}

	public List<TravelBookingModel> getErp_travelBookings() {
		return erp_travelBookings;
	}

	public void setErp_travelBookings(List<TravelBookingModel> erp_travelBookings) {
		this.erp_travelBookings = erp_travelBookings;
	}

	public int getErp_createdBy() {
		return erp_createdBy;
	}

	public void setErp_createdBy(int erp_createdBy) {
		this.erp_createdBy = erp_createdBy;
	}

	public String getErp_createdAt() {
		return erp_createdAt;
	}

	public void setErp_createdAt(String erp_createdAt) {
		this.erp_createdAt = erp_createdAt;
	}

	public String getErp_updatedAt() {
		return erp_updatedAt;
	}

	public void setErp_updatedAt(String erp_updatedAt) {
		this.erp_updatedAt = erp_updatedAt;
	}

}
