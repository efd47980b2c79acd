/*
 * Hibernate-backed implementation of the booking contract. Every method opens its own session and
 * flushes and closes it in finally, so returned bookings are detached once the call ends; hotel
 * bookings are initialized first so callers can still read them. updateBooking and deleteBooking
 * call getBooking to check existence and obtain the stored row, then act through a second session.
 * Updates are partial: mergeBooking fills unset fields of the incoming booking from the stored
 * one. Hibernate failures are logged or printed and rethrown as ERPException with a
 * booking-specific code.
 */
package com.travel.erp.dao.impl;

import com.travel.erp.dao.BookingDao;
import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;
import com.travel.erp.model.Booking;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("bookingDao")
public class BookingDaoImpl implements BookingDao {

	/**
	 * Pattern for the updatedAt stamp written by mergeBooking: 24-hour clock, second resolution,
	 * stored as formatted text rather than a Date.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final Logger logger = LoggerFactory.getLogger(BookingDaoImpl.class);
	
	/**
	 * Set by field injection; the one-argument constructor assigns it directly instead.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public BookingDaoImpl() {
		
	}	
	
	public BookingDaoImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public Booking getBooking(int bookingId) {
		// A new session per call rather than the current one, so this read stands apart from any
		// surrounding transaction and the result is detached after close.
		Session session = sessionFactory.openSession();
		try{			
			// Session.get returns null for an unknown id; that null reaches callers, and
			// updateBooking and deleteBooking use it to detect a missing booking.
			Booking booking = session.get(Booking.class, bookingId);
			// Loaded while the session is open, as the list lookups do, so callers can read them.
			if (booking != null) {
				Hibernate.initialize(booking.getHotelBookings());
			}
			return booking;
		}catch(HibernateException exception){
			logger.error(exception.toString());
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Booking lookup failed for booking Id: [" + bookingId + "]");
		}finally{
			// Runs on both success and failure paths; flush must precede close because a closed
			// session can't be flushed.
			session.flush();
			session.close();
		}
	}

	@Override
	@Transactional
	public int saveBooking(Booking booking) {
		Session session = sessionFactory.openSession();
		try{
			// save returns the generated identifier as Serializable; the cast assumes an Integer
			// id, and any other id type would throw ClassCastException, which this catch does not
			// handle.
			return (Integer)session.save(booking);
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_SAVE_BOOKING, "Attempt to save booking failed");
		}finally{
			// The INSERT may be deferred until this flush, so a failure raised here in finally is
			// outside the catch above and reaches the caller as a HibernateException.
			session.flush();
			session.close();
		}
	}

	@Override
	@Transactional
	public void updateBooking(Booking booking) {
		// getBooking opens and closes its own session, so existingBooking is detached, with its
		// hotel bookings already initialized, by the time it is merged.
		Booking existingBooking = getBooking(booking.getBookingId());
		if (existingBooking != null) {
			logger.debug("existing booking found");
			// Mutates the caller's booking in place so it becomes the complete row to write;
			// existingBooking only supplies fallback values.
			mergeBooking(booking, existingBooking);
			Session session = sessionFactory.openSession();
			try {
				// The caller's merged object is attached to this fresh session; existingBooking
				// belongs to getBooking's closed session, so the two copies with the same id don't
				// meet in one session.
				session.update(booking);
			} catch (HibernateException ex) {
				ex.printStackTrace();
				throw new ERPException(ErrorCodes.BOOKING_CANNOT_BE_UPDATED,
						"Booking with Id [" + booking.getBookingId() + "] can't be updated since it doesnot exist");
			} finally {
				session.flush();
				session.close();
			}
		} else {
			logger.debug("existing booking not found");
			throw new ERPException(ErrorCodes.BOOKING_CANNOT_BE_UPDATED,
					"Booking with Id [" + booking.getBookingId() + "] can't be updated since it doesnot exist");
		}
	}

	/*
	 * Update existing booking with updated values. If any values are not set in the booking object, those values are copied from existing booking
	 */
	private void mergeBooking(Booking booking, Booking existingBooking) {
		logger.debug("merging bookings");
		// Strings count as unset when null or empty, so a booking name of "" keeps the stored name
		// and a text field can't be cleared through an update.
		if (booking.getBookingName() == null || "".equals(booking.getBookingName())) {
			booking.setBookingName(existingBooking.getBookingName());
		}
		if (booking.getPackageCode() == null || "".equals(booking.getPackageCode())) {
			booking.setPackageCode(existingBooking.getPackageCode());
		}
		if (booking.getLead() == null) {
			booking.setLead(existingBooking.getLead());
		}
		if (booking.getSalesPerson() == null) {
			booking.setSalesPerson(existingBooking.getSalesPerson());
		}
		// Zero means unset: a caller sending roomCount 0 gets the stored count back, so the count
		// can't be set to zero this way.
		if (booking.getRoomCount() == 0) {
			booking.setRoomCount(existingBooking.getRoomCount());
		}
		if (booking.getPickupLocation() == null || "".equals(booking.getPickupLocation())) {
			booking.setPickupLocation(existingBooking.getPickupLocation());
		}
		if (booking.getDropLocation() == null || "".equals(booking.getDropLocation())) {
			booking.setDropLocation(existingBooking.getDropLocation());
		}
		if (booking.getVehicle() == null || "".equals(booking.getVehicle())) {
			booking.setVehicle(existingBooking.getVehicle());
		}
		if (booking.getVehicleCost() == null || "".equals(booking.getVehicleCost())) {
			booking.setVehicleCost(existingBooking.getVehicleCost());
		}
		if (booking.getProposedPackageCost() == null || "".equals(booking.getProposedPackageCost())) {
			booking.setProposedPackageCost(existingBooking.getProposedPackageCost());
		}
		// False is read as unset, so the stored flag wins: caller false with stored true yields
		// true, meaning an update can set the flag but never clear it.
		if (!booking.isTaxIncluded()) {
			booking.setTaxIncluded(existingBooking.isTaxIncluded());
		}		
		if (booking.getBookingStatus() == null || "".equals(booking.getBookingStatus())) {
			booking.setBookingStatus(existingBooking.getBookingStatus());
		}
		if (booking.getInclusions() == null || "".equals(booking.getInclusions())) {
			booking.setInclusions(existingBooking.getInclusions());
		}
		if (booking.getExclusions() == null || "".equals(booking.getExclusions())) {
			booking.setExclusions(existingBooking.getExclusions());
		}
		// A createdBy of 0 is treated as missing and replaced by the stored creator id.
		if (booking.getCreatedBy() == 0) {
			booking.setCreatedBy(existingBooking.getCreatedBy());
		}
		if (booking.getCreatedAt() == null || "".equals(booking.getCreatedAt())) {
			booking.setCreatedAt(existingBooking.getCreatedAt());
		}
		// Collections are combined, not replaced: stored hotel bookings are added to whatever the
		// caller sent, and a null collection takes the stored one; the stored collection is
		// readable here because getBooking initialized it before closing its session.
		if (booking.getHotelBookings() != null) {
			booking.getHotelBookings().addAll(existingBooking.getHotelBookings());
		} else {
			booking.setHotelBookings(existingBooking.getHotelBookings());
		}
		if (booking.getTravelBookings() != null) {
			booking.getTravelBookings().addAll(existingBooking.getTravelBookings());
		} else {
			booking.setTravelBookings(existingBooking.getTravelBookings());
		}
		// A new formatter per call; updatedAt is always overwritten with the current time,
		// whatever the caller passed.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		booking.setUpdatedAt(sdf.format(new Date()));
	}

	@Override
	@Transactional
	public void deleteBooking(int bookingId) {
		// Existence is checked through getBooking's own session; the detached result is then
		// deleted through a second session.
		Booking existingBooking = getBooking(bookingId);
		if (existingBooking != null) {
			Session session = sessionFactory.openSession();
			try{
				// The DELETE runs at the flush in finally, so a database failure there bypasses
				// this catch and surfaces as a HibernateException.
				session.delete(existingBooking);
			} catch (HibernateException ex) {
				ex.printStackTrace();
				throw new ERPException(ErrorCodes.BOOKING_CANNOT_BE_DELETED,
						"Booking with Id [" + bookingId + "] can't be deleted since it doesnot exist");
			} finally{
				session.flush();
				session.close();
			}
		} else {
			throw new ERPException(ErrorCodes.BOOKING_CANNOT_BE_DELETED,
					"Booking with Id [" + bookingId + "] can't be deleted since it doesnot exist");
		}
	}

	@Override
	public List<Booking> getAllBookings() {
		Session session = sessionFactory.openSession();	
		try{
			List<Booking> bookingList = new ArrayList<Booking>();				
			// HQL over the entity name loads every booking with no filter or paging; an empty
			// table yields an empty list, not null.
			List<?> list = session.createQuery("FROM Booking").list();			
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Booking booking = (Booking) iterator.next();					
				// Initializing a root entity the query already loaded has no effect; only the
				// hotel bookings call loads anything before the session closes, and the same loop
				// repeats in each lookup below.
				Hibernate.initialize(booking);
				Hibernate.initialize(booking.getHotelBookings());
				bookingList.add(booking);
			}

			return bookingList;
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Error while getting Bookings");
		}finally{
			session.flush();
			session.close();
		}
	}

	@Override
	public List<Booking> getBookingBySalesPersonId(int salesPersonId) {
		Session session = sessionFactory.openSession();	
		try{
			// The alias joins the salesPerson association so its id can be filtered: salesPersonId
			// 7 matches bookings whose salesPerson has id 7.
			Criteria criteria = session.createCriteria(Booking.class).createAlias("salesPerson", "sp").add(Restrictions.eq("sp.id", salesPersonId));			
			List<Booking> bookingList = new ArrayList<Booking>();				
			List<?> list = criteria.list();			
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Booking booking = (Booking) iterator.next();					
				Hibernate.initialize(booking);
				Hibernate.initialize(booking.getHotelBookings());
				bookingList.add(booking);
			}

			return bookingList;
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Error while getting Bookings for Sales person with Id [" + salesPersonId+"]");
		}finally{
			session.flush();
			session.close();
		}
	}

	@Override
	public List<Booking> getBookingByStatus(String bookingStatus) {
		Session session = sessionFactory.openSession();	
		try{
			// Plain equality on bookingStatus, with no wildcards and no case folding by Hibernate,
			// unlike the ilike lookups below.
			Criteria criteria = session.createCriteria(Booking.class).add(Restrictions.eq("bookingStatus", bookingStatus));			
			List<Booking> bookingList = new ArrayList<Booking>();				
			List<?> list = criteria.list();			
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Booking booking = (Booking) iterator.next();					
				Hibernate.initialize(booking);
				Hibernate.initialize(booking.getHotelBookings());
				bookingList.add(booking);
			}

			return bookingList;
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Error while getting Bookings with Status [" + bookingStatus+"]");
		}finally{
			session.flush();
			session.close();
		}
	}

	@Override
	public List<Booking> getBookingByPackageCode(String packageCode) {
		Session session = sessionFactory.openSession();	
		try{
			// Wrapped in % for a case-insensitive substring search: "ab" matches "xAB12", an empty
			// code matches every booking, and a null code becomes the literal pattern "%null%".
			Criteria criteria = session.createCriteria(Booking.class).add(Restrictions.ilike("packageCode", "%"+packageCode+"%"));			
			List<Booking> bookingList = new ArrayList<Booking>();				
			List<?> list = criteria.list();			
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Booking booking = (Booking) iterator.next();					
				Hibernate.initialize(booking);
				Hibernate.initialize(booking.getHotelBookings());
				bookingList.add(booking);
			}

			return bookingList;
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Error while getting Bookings with Package code [" + packageCode+"]");
		}finally{
			session.flush();
			session.close();
		}
	}

	@Override
	public List<Booking> getBookingByBookingName(String bookingName) {
		Session session = sessionFactory.openSession();	
		try{
			// No wildcards are added, so this is a case-insensitive whole-name match unless the
			// caller includes % or _: "summer trip" matches "Summer Trip" but not "Summer Trip 2".
			Criteria criteria = session.createCriteria(Booking.class).add(Restrictions.ilike("bookingName", bookingName));			
			List<Booking> bookingList = new ArrayList<Booking>();				
			List<?> list = criteria.list();			
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Booking booking = (Booking) iterator.next();					
				Hibernate.initialize(booking);
				Hibernate.initialize(booking.getHotelBookings());
				bookingList.add(booking);
			}

			return bookingList;
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Error while getting Bookings with Booking name [" + bookingName+"]");
		}finally{
			session.flush();
			session.close();
		}
	}

	@Override
	public List<Booking> getBookingByCreatedById(int createdById) {
		Session session = sessionFactory.openSession();	
		try{
			// createdBy is compared as a plain column value, not through an association alias as
			// salesPerson is above.
			Criteria criteria = session.createCriteria(Booking.class).add(Restrictions.eq("createdBy", createdById));			
			List<Booking> bookingList = new ArrayList<Booking>();				
			List<?> list = criteria.list();			
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
				Booking booking = (Booking) iterator.next();					
				Hibernate.initialize(booking);
				Hibernate.initialize(booking.getHotelBookings());
				bookingList.add(booking);
			}

			return bookingList;
		}catch (HibernateException ex) {
			ex.printStackTrace();
			throw new ERPException(ErrorCodes.COULD_NOT_FIND_BOOKING, "Error while getting Bookings with Created By Id [" + createdById+"]");
		}finally{
			session.flush();
			session.close();
		}
	}

}
