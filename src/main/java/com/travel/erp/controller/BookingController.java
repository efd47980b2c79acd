/*
 * Maps booking REST endpoints for lookup, create, update, delete and several filtered listings
 * onto BookingService. Error handling differs per handler. Lookup and save call the service with
 * no try block, so their exceptions leave this class. The remaining handlers catch any Exception
 * and answer with a Failure that carries a generic message instead of the exception's text. Save
 * decides between success and failure from the id it gets back, and treats zero as nothing saved.
 * Each handler logs its input at debug level behind an isDebugEnabled check, so the message string
 * is only built when debug logging is on.
 */
package com.travel.erp.controller;

import com.travel.erp.service.BookingService;
import com.travel.erp.view.model.BookingModel;
import com.travel.erp.view.model.Failure;
import com.travel.erp.view.model.Success;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BookingController extends BaseController{

	private final static Logger logger = LoggerFactory.getLogger(BookingController.class);
	/**
	 * This annotation applies to the bookingService field after the blank line; it is what injects
	 * the service.
	 */
	@Autowired
	
	private BookingService bookingService;
	/**
	 * No try block here: any exception from the lookup propagates out of the controller to
	 * Spring's own error handling.
	 */
	@RequestMapping(path = "/booking/lookup/{bookingId}", method = RequestMethod.GET)
	public @ResponseBody
	Object bookingLookupByBookingId(@PathVariable int bookingId) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking booking lookup for booking id: "+bookingId);
		}
		
		return bookingService.lookupBookingByBookingId(bookingId);
		
	}
	
	
	@RequestMapping(path = "/booking/saveBooking", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	public @ResponseBody Object convertToBooking(@RequestBody BookingModel  bookingModel) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking convert to booking for booking id: "+bookingModel.getErp_bookingId());
		}
		// saveBooking returns the stored booking id, and zero marks failure; for example a return
		// of 42 gives the message "Booking generated with booking Id: [42]", while 0 gives an
		// empty Failure.
		int Id = bookingService.saveBooking(bookingModel);
		if(Id!=0) {
			String message = "Booking generated with booking Id: ["  + Id + "]";
			return new Success(Id, message);
		}else {
			return new Failure();
		}
		
	}
	
	@RequestMapping(path = "/booking/updateBooking", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	public @ResponseBody Object updateBooking(@RequestBody BookingModel bookingModel) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking save booking for booking id: "+ bookingModel.getErp_bookingId());
		}
		
		// Starts as null and is always replaced before the return, by a Success if the service
		// returns normally or by a Failure if it throws.
		Object result = null;
		try {
			bookingService.updateBooking(bookingModel);
			// The id reported back comes from the request body, because updateBooking's result is
			// not used.
			result = new Success(bookingModel.getErp_bookingId(), "Booking updated successfully");
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// The exception detail is written to the log only, and the client receives just this
			// generic text.
			result = new Failure("", "Booking cannot be updated");
		}
		return result;
		
	}
	
	
	
	
	@RequestMapping(path = "/booking/deleteBooking/{bookingId}", method = RequestMethod.DELETE, produces = "application/json; charset=utf-8")
	public @ResponseBody Object deleteBooking(@PathVariable int bookingId) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking delete booking for booking id: "+bookingId);
		}
		
		// Same pattern as update: the result defaults to null and becomes a Success or a Failure
		// depending on whether deleteBooking throws.
		Object result = null;
		try {
			bookingService.deleteBooking(bookingId);
			result = new Success(bookingId, "Booking deleted successfully");
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			result = new Failure("", "Booking cannot be deleted");
		}
		return result;
		
	}
	@RequestMapping(path = "/booking/getAllBookings", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getAllBookings() {
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking get all bookings.");
		}

		Object result = null;
		try {
			// On success the service's result is returned as the body unchanged.
			result = bookingService.getAllBookings();
		} catch (Exception ex) {
			// The stack trace goes to standard error through printStackTrace, not through the
			// class logger.
			ex.printStackTrace();

			result = new Failure("", "Error retreiving list of bookings");
		}
		return result;
	}
	
	
	@RequestMapping(path = "/booking/getBookingBySalesPersonId/{salesPersonId}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getBookingBySalesPersonId(@PathVariable int salesPersonId) {
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking get booking by salesPersonId for salesPersonId: "+salesPersonId);
		}

		Object result = null;
		try {
			result =  bookingService.getBookingBySalesPersonId(salesPersonId);
		} catch (Exception ex) {
			ex.printStackTrace();

			// The message includes the salesPersonId, so the client can tell which query failed.
			result = new Failure("", "Error getting list of Bookings for salesPersonId: "+salesPersonId);
		}
		return result;
	}
	@RequestMapping(path = "/booking/getBookingByStatus/{status}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getBookingByStatus(@PathVariable String status) {
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking get booking by status for status: "+status);
		}

		Object result = null;
		try {
			// The status path segment is passed through as a raw string, and how it is matched is
			// decided by the service.
			result = bookingService.getBookingByStatus(status);

		} catch (Exception ex) {
			ex.printStackTrace();
			result = new Failure("", "Error getting bookings by status for status: "+status);
			}
		return result;
		}
	
	@RequestMapping(path = "/booking/getBookingByPackageCode/{packageCode}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getBookingByPackageCode(@PathVariable String packageCode) {
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking get booking by packageCode for packageCode: "+packageCode);
		}

		Object result = null;
		try {
			// The package code is forwarded exactly as it appears in the path segment.
			result = bookingService.getBookingByPackageCode(packageCode);

		} catch (Exception ex) {
			result = new Failure("", "Error getting bookings by packageCode for packageCode: "+packageCode);
			}
		return result;
		}
	
	@RequestMapping(path = "/booking/getBookingByBookingName/{bookingName}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getBookingByBookingName(@PathVariable String bookingName) {
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking get booking by bookingName for bookingName: "+bookingName);
		}

		Object result = null;
		try {
			// Path-variable text is forwarded unchanged, so any matching rules for the name live
			// in the service.
			result = bookingService.getBookingByBookingName(bookingName);

		} catch (Exception ex) {
			result = new Failure("", "Error getting bookings by bookingName for bookingName: "+bookingName);
			}
		return result;
		}
	
	@RequestMapping(path = "/booking/getBookingByCreatedById/{createdById}", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
	public @ResponseBody Object getBookingByCreatedById(@PathVariable int createdById) {
		if (logger.isDebugEnabled()) {
			logger.debug("BookingController :: Invoking get booking by createdById for createdById: "+createdById);
		}

		Object result = null;
		try {
			// On any exception the client gets a Failure whose message names the createdById that
			// was queried.
			result = bookingService.getBookingByCreatedById(createdById);

		} catch (Exception ex) {
			result = new Failure("", "Error getting bookings by createdById for createdById: "+createdById);
			}
		return result;
		}
	
	
	
}
