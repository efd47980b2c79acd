/*
 * Tests the booking endpoints: saving with hotel and travel lines, lookup, partial update, delete,
 * and the field lookups. Each test makes a new employee and lead through ApiTest, then a booking
 * with two hotel lines and one travel line. Hotel lines are checked through the lookup replies;
 * travel lines and deleted rows are counted in their tables through jdbc, by bookingId.
 */
package com.travel.erp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class BookingTest extends ApiTest {

	/**
	 * Every hotel line uses the same room data and differs only by name, which is what the tests
	 * compare.
	 */
	private static Map<String, Object> hotel(String name) {
		return json("erp_hotelName", name, "erp_roomType", "Deluxe", "erp_roomCost", 4000.0, "erp_nightsOfStay", 3);
	}

	/**
	 * The sales person is sent as a nested object holding only erp_emp_id, while the creator is a
	 * plain id.
	 */
	private Map<String, Object> bookingJson(String key, int leadId, int salesPerson, int createdBy) {
		return json("erp_bookingName", "Trip " + key, "erp_packageCode", "PKG-" + key, "erp_leadId", leadId,
				"erp_salesPerson", json("erp_emp_id", salesPerson), "erp_roomCount", 2, "erp_pickupLocation", "Airport",
				"erp_dropLocation", "Hotel", "erp_vehicle", "Sedan", "erp_vehicleCost", 1500.0, "erp_proposedPackageCost", 45000.0,
				"erp_taxIncluded", true, "erp_bookingStatus", "OPEN", "erp_inclusions", "breakfast", "erp_exclusions", "lunch",
				"erp_createdBy", createdBy, "erp_createdAt", "2026-12-01 10:00:00",
				"erp_hotelBookings", List.of(hotel("Sea View"), hotel("Hill Top")),
				"erp_travelBookings", List.of(json("erp_travelType", "FLIGHT", "erp_travelCost", 9000.0)));
	}

	/** Saves a booking of a new lead and answers its id. */
	protected int booking(String key, int salesPerson, int createdBy) {
		// Each call creates a new lead of its own for the booking.
		Map<String, Object> saved = map(HttpMethod.POST, "/booking/saveBooking", bookingJson(key, lead(createdBy), salesPerson, createdBy));
		int id = id(saved);
		// Checks the exact wording of the save reply, with the id in square brackets.
		assertEquals("Booking generated with booking Id: [" + id + "]", saved.get("erp_message"));
		return id;
	}

	private int lines(String table, int bookingId) {
		// The table name is joined into the SQL and only the bookingId is bound; callers pass
		// fixed table names.
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE bookingId = ?", Integer.class, bookingId);
	}

	private static List<String> hotelNames(Map<String, Object> booking) {
		return ((List<?>) booking.get("erp_hotelBookings")).stream().map(line -> (String) ((Map<?, ?>) line).get("erp_hotelName")).toList();
	}

	@Test
	void bookingIsSavedWithItsLinesAndLookedUp() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		int id = id(map(HttpMethod.POST, "/booking/saveBooking", bookingJson(unique(), lead, employee, employee)));

		Map<String, Object> stored = map(HttpMethod.GET, "/booking/lookup/" + id, null);
		// Without an update, the hotel lines come back in the order they were sent.
		assertEquals(List.of("Sea View", "Hill Top"), hotelNames(stored));
		assertEquals(lead, stored.get("erp_leadId"));
		assertEquals("Ravi", ((Map<?, ?>) stored.get("erp_salesPerson")).get("erp_emp_name"));
		assertEquals(1, lines("travelBooking", id));
	}

	@Test
	void bookingUpdateKeepsStoredFieldsAndAddsLines() {
		int employee = employee("Ravi");
		int id = booking(unique(), employee, employee);
		Map<String, Object> before = map(HttpMethod.GET, "/booking/lookup/" + id, null);
		// The update sends only the id, a new status and one new line of each kind; the reply's
		// erp_id must be the same booking id.
		assertEquals(id, id(map(HttpMethod.POST, "/booking/updateBooking", json("erp_bookingId", id, "erp_bookingStatus", "CONFIRMED",
				"erp_hotelBookings", List.of(hotel("Third")), "erp_travelBookings", List.of(json("erp_travelType", "TRAIN"))))));

		Map<String, Object> after = map(HttpMethod.GET, "/booking/lookup/" + id, null);
		assertEquals("CONFIRMED", after.get("erp_bookingStatus"));
		// Sorted because the order after an update is not asserted: the two saved lines plus the
		// one added make three, and travel lines grow from 1 to 2.
		assertEquals(List.of("Hill Top", "Sea View", "Third"), hotelNames(after).stream().sorted().toList());
		assertEquals(2, lines("travelBooking", id));
		assertNotNull(after.get("erp_updatedAt"));
		// Each field left out of the update request must come back unchanged; the field name is
		// the failure message.
		for (String kept : List.of("erp_bookingName", "erp_packageCode", "erp_leadId", "erp_salesPerson", "erp_vehicle", "erp_createdBy", "erp_createdAt")) {
			assertEquals(before.get(kept), after.get(kept), kept);
		}

		// An unknown booking id 0 gets a failure message instead of an id.
		Map<String, Object> failure = map(HttpMethod.POST, "/booking/updateBooking", json("erp_bookingId", 0, "erp_bookingStatus", "CONFIRMED"));
		assertEquals("Booking cannot be updated", failure.get("erp_message"));
	}

	@Test
	void bookingIsDeletedWithItsLines() {
		int employee = employee("Ravi");
		int id = booking(unique(), employee, employee);
		// A GET on the delete path must not delete: the lookup that follows still finds the
		// booking.
		call(HttpMethod.GET, "/booking/deleteBooking/" + id, null, String.class);
		assertEquals(id, map(HttpMethod.GET, "/booking/lookup/" + id, null).get("erp_bookingId"));
		assertEquals(id, id(map(HttpMethod.DELETE, "/booking/deleteBooking/" + id, null)));
		// After the DELETE, the lookup answers with no body, which decodes to null, and no line
		// rows remain in either table.
		assertNull(call(HttpMethod.GET, "/booking/lookup/" + id, null, Map.class));
		assertEquals(0, lines("hotelBooking", id) + lines("travelBooking", id));

		// Deleting the same booking a second time fails.
		assertEquals("Booking cannot be deleted", map(HttpMethod.DELETE, "/booking/deleteBooking/" + id, null).get("erp_message"));
	}

	@Test
	void bookingsAreListedByEachLookupOncePerBooking() {
		int salesPerson = employee("Sales");
		int creator = employee("Creator");
		String key = unique();
		int id = booking(key, salesPerson, creator);
		String status = "STATUS" + key;
		// A status built from the unique key, so the status lookup can match this booking alone.
		map(HttpMethod.POST, "/booking/updateBooking", json("erp_bookingId", id, "erp_bookingStatus", status,
				"erp_travelBookings", List.of(json("erp_travelType", "TRAIN"))));

		// "kg-" + key and "trip " + key are lower-case parts of "PKG-" + key and "Trip " + key, so
		// the test expects these lookups to match part of the value and to ignore case.
		for (String lookup : List.of("getBookingBySalesPersonId/" + salesPerson, "getBookingByStatus/" + status,
				"getBookingByPackageCode/kg-" + key, "getBookingByBookingName/trip " + key, "getBookingByCreatedById/" + creator)) {
			List<Map<String, Object>> found = list("/booking/" + lookup);
			assertEquals(List.of(id), found.stream().map(booking -> booking.get("erp_bookingId")).toList(), lookup);
			// Even with two travel lines, each lookup must return the booking once, carrying both
			// hotel lines.
			assertEquals(2, hotelNames(found.get(0)).size(), lookup);
		}
		// The full list holds other bookings as well, so the test counts only entries with this
		// id.
		assertEquals(1, list("/booking/getAllBookings").stream().filter(booking -> booking.get("erp_bookingId").equals(id)).count());
	}
}
