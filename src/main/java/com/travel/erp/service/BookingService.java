/*
 * Contract for bookings exchanged as BookingModel: lookup, save, update and delete by id, plus
 * lists of all bookings or filtered by sales person, status, package code, booking name or creator
 * id. saveBooking returns an int.
 */
package com.travel.erp.service;

import com.travel.erp.view.model.BookingModel;

import java.util.List;

public interface BookingService {

	public BookingModel lookupBookingByBookingId(int bookingId);

	public int saveBooking(BookingModel bookingModel);

	public void updateBooking(BookingModel booking);

	public void deleteBooking(int bookingId);

	public List<BookingModel> getAllBookings();

	public List<BookingModel> getBookingBySalesPersonId(int salesPersonId);

	public List<BookingModel> getBookingByStatus(String bookingStatus);

	public List<BookingModel> getBookingByPackageCode(String packageCode);

	public List<BookingModel> getBookingByBookingName(String bookingName);

	public List<BookingModel> getBookingByCreatedById(int createdById);

}
