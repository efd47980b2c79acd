/*
 * Tests the note and alert endpoints nested under a lead, notes reached through a booking, and
 * alert lookups by employee and by date. The two private builders fill the request bodies, so each
 * test varies only the text, date, status, creator or assignee. Each test first creates a fresh
 * employee and lead, since the note and alert routes hang off a lead. It then checks returned ids,
 * stored fields, list order and the error code for an id of 0.
 */
package com.travel.erp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class NotesAlertsTest extends ApiTest {

	private static Map<String, Object> note(String text, int createdBy) {
		return json("erp_notes", text, "erp_source", "PHONE", "erp_createdBy", createdBy);
	}

	/**
	 * The assignee is an Integer so null can be sent; the test below expects such an alert to be
	 * assigned to its creator.
	 */
	private static Map<String, Object> alert(String date, String status, int createdBy, Integer assignee) {
		return json("erp_alertNotes", "call back", "erp_alertDate", date, "erp_alertStatus", status,
				"erp_emailNotification", true, "erp_createdById", createdBy, "erp_alertAssigneeId", assignee);
	}

	@Test
	void notesOfALeadAreAddedReadUpdatedAndDeleted() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		int first = id(map(HttpMethod.POST, "/lead/" + lead + "/note", note("called", employee)));
		int second = id(map(HttpMethod.POST, "/lead/" + lead + "/note", note("mailed", employee)));
		// The list returns notes in creation order.
		assertEquals(List.of(first, second), ids("/lead/" + lead + "/notes", "erp_noteId"));

		// Only erp_notes is sent, and the read below shows erp_source still PHONE, so absent
		// fields are kept.
		assertEquals(first, id(map(HttpMethod.PUT, "/lead/" + lead + "/note/" + first, json("erp_notes", "called twice"))));
		Map<String, Object> stored = map(HttpMethod.GET, "/lead/" + lead + "/note/" + first, null);
		assertEquals("called twice", stored.get("erp_notes"));
		assertEquals("PHONE", stored.get("erp_source"));

		assertEquals(second, id(map(HttpMethod.DELETE, "/lead/" + lead + "/note/" + second, null)));
		assertEquals(List.of(first), ids("/lead/" + lead + "/notes", "erp_noteId"));
	}

	@Test
	void noteErrorsHaveTheirCodes() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		// ERR_0012 marks a missing lead on creation, ERR_0009 a missing creator, and ERR_0037 a
		// missing note on update or delete.
		assertFailure("ERR_0012", map(HttpMethod.POST, "/lead/0/note", note("x", employee)));
		assertFailure("ERR_0009", map(HttpMethod.POST, "/lead/" + lead + "/note", note("x", 0)));
		assertFailure("ERR_0037", map(HttpMethod.PUT, "/lead/" + lead + "/note/0", json("erp_notes", "x")));
		assertFailure("ERR_0037", map(HttpMethod.DELETE, "/lead/" + lead + "/note/0", null));
	}

	@Test
	void notesOfABookingBelongToItsLead() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		int leadNote = id(map(HttpMethod.POST, "/lead/" + lead + "/note", note("on the lead", employee)));
		// The booking is saved from the lead with no hotel bookings, and the sales person is given
		// as a nested object holding only the employee id.
		int booking = id(map(HttpMethod.POST, "/booking/saveBooking", json("erp_bookingName", "Trip", "erp_leadId", lead,
				"erp_salesPerson", json("erp_emp_id", employee), "erp_createdBy", employee, "erp_hotelBookings", List.of())));

		int bookingNote = id(map(HttpMethod.POST, "/booking/" + booking + "/note", note("on the booking", employee)));
		// The booking's list also holds the note added on the lead, so booking notes are read
		// through the booking's lead.
		assertEquals(List.of(leadNote, bookingNote), ids("/booking/" + booking + "/notes", "erp_noteId"));
		// A note posted under the booking is stored with the lead's id and can be read under the
		// lead's path.
		assertEquals(lead, map(HttpMethod.GET, "/lead/" + lead + "/note/" + bookingNote, null).get("erp_leadId"));

		assertEquals(bookingNote, id(map(HttpMethod.PUT, "/booking/" + booking + "/note/" + bookingNote, json("erp_notes", "changed"))));
		assertEquals("changed", map(HttpMethod.GET, "/lead/" + lead + "/note/" + bookingNote, null).get("erp_notes"));

		// A missing booking gives ERR_0020 for add, list and update alike, even when the note id
		// in the path exists.
		assertFailure("ERR_0020", map(HttpMethod.POST, "/booking/0/note", note("x", employee)));
		assertFailure("ERR_0020", map(HttpMethod.GET, "/booking/0/notes", null));
		assertFailure("ERR_0020", map(HttpMethod.PUT, "/booking/0/note/" + bookingNote, json("erp_notes", "x")));
	}

	@Test
	void alertsOfALeadAreAddedFilteredUpdatedAndDeleted() {
		int creator = employee("Creator");
		int assignee = employee("Assignee");
		int lead = lead(creator);
		String path = "/lead/" + lead + "/alert";
		int assigned = id(map(HttpMethod.POST, path, alert("2027-01-01 10:00:00", "ACTIVE", creator, assignee)));
		int unassigned = id(map(HttpMethod.POST, path, alert("2027-01-02 10:00:00", "CLOSED", creator, null)));

		assertEquals(assignee, map(HttpMethod.GET, path + "/" + assigned, null).get("erp_alertAssigneeId"));
		// With a null assignee, the stored assignee equals the creator.
		assertEquals(creator, map(HttpMethod.GET, path + "/" + unassigned, null).get("erp_alertAssigneeId"));
		assertEquals(List.of(assigned, unassigned), ids(path + "s", "erp_alertId"));
		// "all" returns both alerts, and lowercase "closed" matches the CLOSED alert, so the
		// status filter ignores case.
		assertEquals(List.of(assigned, unassigned), ids(path + "s?alertStatus=all", "erp_alertId"));
		assertEquals(List.of(unassigned), ids(path + "s?alertStatus=closed", "erp_alertId"));

		assertEquals(assigned, id(map(HttpMethod.PUT, path + "/" + assigned, json("erp_alertStatus", "CLOSED"))));
		Map<String, Object> updated = map(HttpMethod.GET, path + "/" + assigned, null);
		assertEquals("CLOSED", updated.get("erp_alertStatus"));
		// Only the status was sent, so the alert date keeps its original value.
		assertEquals("2027-01-01 10:00:00", updated.get("erp_alertDate"));

		assertEquals(unassigned, id(map(HttpMethod.DELETE, path + "/" + unassigned, null)));
		assertEquals(List.of(assigned), ids(path + "s", "erp_alertId"));
	}

	@Test
	void alertErrorsHaveTheirCodes() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		assertFailure("ERR_0012", map(HttpMethod.POST, "/lead/0/alert", alert("2027-01-01 10:00:00", "ACTIVE", employee, null)));
		// An assignee of 0 is refused with ERR_0010, the same code as an unknown assignee on lead
		// creation.
		assertFailure("ERR_0010", map(HttpMethod.POST, "/lead/" + lead + "/alert", alert("2027-01-01 10:00:00", "ACTIVE", employee, 0)));
		assertFailure("ERR_0041", map(HttpMethod.PUT, "/lead/" + lead + "/alert/0", json("erp_alertStatus", "CLOSED")));
		assertFailure("ERR_0041", map(HttpMethod.DELETE, "/lead/" + lead + "/alert/0", null));
	}

	@Test
	void alertsAreFoundByAssigneeAndByDueDate() {
		int creator = employee("Creator");
		int assignee = employee("Assignee");
		int lead = lead(creator);
		String path = "/lead/" + lead + "/alert";
		// Two alerts fall on the same day an hour apart and a third on the next day; the first
		// uses a lowercase status.
		int due = id(map(HttpMethod.POST, path, alert("2001-01-01 10:00:00", "active", creator, assignee)));
		int closed = id(map(HttpMethod.POST, path, alert("2001-01-01 09:00:00", "CLOSED", creator, assignee)));
		int later = id(map(HttpMethod.POST, path, alert("2001-01-02 10:00:00", "ACTIVE", creator, assignee)));

		// The employee's list holds all three alerts regardless of status, in creation order.
		assertEquals(List.of(due, closed, later), ids("/employee/" + assignee + "/alerts", "erp_alertId"));
		assertEquals(List.of(closed), ids("/employee/" + assignee + "/alerts?alertStatus=Closed", "erp_alertId"));
		List<Integer> dueByDate = ids("/alerts?alertDate=2001-01-01 10:00:00", "erp_alertId");
		// The date search spans all leads, so its result is narrowed to this test's alerts; of the
		// three, only the active one at exactly the given time must remain.
		assertEquals(List.of(due), dueByDate.stream().filter(List.of(due, closed, later)::contains).toList());
		// A date that does not parse is refused with ERR_0001.
		assertFailure("ERR_0001", map(HttpMethod.GET, "/alerts?alertDate=yesterday", null));
	}
}
