/*
 * Spring service that maps between BookingModel and Booking around an injected BookingDao. Writes
 * build a new Booking from the model and hand it down, and saveBooking returns the DAO's int.
 * lookupBookingByBookingId returns null when the DAO finds nothing. Each of the six list methods
 * converts every Booking to a BookingModel in DAO order. They return an empty list, never null,
 * when the DAO returns null, unlike the alert and attachment services.
 */
package com.travel.erp.service.impl;

import com.travel.erp.dao.BookingDao;
import com.travel.erp.model.Booking;
import com.travel.erp.service.BookingService;
import com.travel.erp.view.model.BookingModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("bookingService")
public class BookingServiceImpl implements BookingService {

	@Autowired
	private BookingDao bookingDao;

	@Override
	public BookingModel lookupBookingByBookingId(int bookingId) {
		Booking booking = bookingDao.getBooking(bookingId);
		if (booking != null) {
			return new BookingModel(booking);
		} else {
			return null;
		}
	}

	@Override
	public int saveBooking(BookingModel bookingModel) {

		// The entity is built inline from the model, and the DAO's int result is returned as is.
		return bookingDao.saveBooking(new Booking(bookingModel));
	}

	@Override
	public void updateBooking(BookingModel bookingModel) {

		// Passes a newly constructed Booking to the DAO, not a previously loaded instance.
		bookingDao.updateBooking(new Booking(bookingModel));
	}

	@Override
	public void deleteBooking(int bookingId) {
		bookingDao.deleteBooking(bookingId);
	}

	/**
	 * A null from the DAO and an empty DAO list both give an empty list here, so callers can
	 * iterate without a null check.
	 */
	@Override
	public List<BookingModel> getAllBookings() {
		List<Booking> list = bookingDao.getAllBookings();
		List<BookingModel> listM = new ArrayList<>();
		if (list != null) {
			for (Booking booking : list) {
				listM.add(new BookingModel(booking));
			}
		}

		return listM;
	}

	/**
	 * The remaining finders follow the same null-to-empty conversion and differ only in the DAO
	 * query they call.
	 */
	@Override
	public List<BookingModel> getBookingBySalesPersonId(int salesPersonId) {
		List<Booking> list = bookingDao.getBookingBySalesPersonId(salesPersonId);
		List<BookingModel> listM = new ArrayList<>();
		if (list != null) {
			for (Booking booking : list) {
				listM.add(new BookingModel(booking));
			}
		}

		return listM;
	}

	@Override
	public List<BookingModel> getBookingByStatus(String bookingStatus) {
		// The status string goes to the DAO unchanged; matching rules such as case are the DAO's.
		List<Booking> list = bookingDao.getBookingByStatus(bookingStatus);
		List<BookingModel> listM = new ArrayList<>();
		if (list != null) {
			for (Booking booking : list) {
				listM.add(new BookingModel(booking));
			}
		}

		return listM;
	}

	@Override
	public List<BookingModel> getBookingByPackageCode(String packageCode) {
		// A null or unknown package code is forwarded as is and ends up as an empty result when
		// the DAO returns nothing.
		List<Booking> list = bookingDao.getBookingByPackageCode(packageCode);
		List<BookingModel> listM = new ArrayList<>();
		if (list != null) {
			for (Booking booking : list) {
				listM.add(new BookingModel(booking));
			}
		}

		return listM;
	}

	@Override
	public List<BookingModel> getBookingByBookingName(String bookingName) {
		// Name matching, exact or partial, is decided entirely by the DAO query.
		List<Booking> list = bookingDao.getBookingByBookingName(bookingName);
		List<BookingModel> listM = new ArrayList<>();
		if (list != null) {
			for (Booking booking : list) {
				listM.add(new BookingModel(booking));
			}
		}

		return listM;
	}

	@Override
	public List<BookingModel> getBookingByCreatedById(int createdById) {
		// Lists bookings by the creating employee's id, with the same empty-list guarantee.
		List<Booking> list = bookingDao.getBookingByCreatedById(createdById);
		List<BookingModel> listM = new ArrayList<>();
		if (list != null) {
			for (Booking booking : list) {
				listM.add(new BookingModel(booking));
			}
		}

		return listM;
	}
}
