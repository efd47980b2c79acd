/*
 * Drives the lead REST endpoints end to end through helpers inherited from ApiTest. Each test
 * first builds its own employees, customers and leads over HTTP. It then reads them back and
 * checks fields, child lists and the error codes returned for bad ids or input. The tests cover
 * creation, partial update, filtered search, deletion with children, and the lookup lists for
 * sources and statuses. The unique() suffixes keep search values from matching rows left by other
 * tests, and jdbc reads or writes tables directly where the API offers no route.
 */
package com.travel.erp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class LeadTest extends ApiTest {

	@Test
	void leadIsCreatedAndReadWithItsAttachmentsNotesAndAlerts() {
		int creator = employee("Creator");
		int assignee = employee("Assignee");
		int customer = customer(creator);
		// Creator and assignee are different employees, so the read below can tell the two
		// embedded employee records apart.
		int lead = id(map(HttpMethod.POST, "/lead", leadJson(customer, creator, assignee)));
		// One attachment, one note and one alert are added, so each child list in the read below
		// must hold exactly one entry.
		map(HttpMethod.POST, "/lead/" + lead + "/leadAttachment",
				json("erp_attachmentName", "a.txt", "erp_attachmentType", "text/plain", "erp_attachment", "aGk=", "erp_createdBy", creator));
		map(HttpMethod.POST, "/lead/" + lead + "/note", json("erp_notes", "called", "erp_source", "PHONE", "erp_createdBy", creator));
		map(HttpMethod.POST, "/lead/" + lead + "/alert", json("erp_alertNotes", "call back", "erp_alertStatus", "ACTIVE", "erp_createdById", creator));

		Map<String, Object> stored = map(HttpMethod.GET, "/lead/" + lead, null);
		assertEquals("GOA, KERALA", stored.get("erp_destinations"));
		assertEquals("2027-01-10 09:00:00", stored.get("erp_departureDate"));
		// Related records come back nested as maps, so the customer and both employees are checked
		// by a field inside each.
		assertEquals(customer, ((Map<?, ?>) stored.get("erp_customer")).get("erp_id"));
		assertEquals("Creator", ((Map<?, ?>) stored.get("erp_createdByEmployee")).get("erp_emp_name"));
		assertEquals("Assignee", ((Map<?, ?>) stored.get("erp_assignedToEmployee")).get("erp_emp_name"));
		for (String children : List.of("erp_leadAttachments", "erp_notes", "erp_alerts")) {
			assertEquals(1, ((List<?>) stored.get(children)).size(), children);
		}
		// No lead has id 0, so reading it must fail with ERR_0004.
		assertFailure("ERR_0004", map(HttpMethod.GET, "/lead/0", null));
	}

	@Test
	void leadCreationRefusesUnknownReferencesAndBadDates() {
		int employee = employee("Ravi");
		int customer = customer(employee);
		// Each call zeroes one reference in turn (customer, creator, assignee), and each refusal
		// has its own code: ERR_0008, ERR_0009 and ERR_0010.
		assertFailure("ERR_0008", map(HttpMethod.POST, "/lead", leadJson(0, employee, employee)));
		assertFailure("ERR_0009", map(HttpMethod.POST, "/lead", leadJson(customer, 0, employee)));
		assertFailure("ERR_0010", map(HttpMethod.POST, "/lead", leadJson(customer, employee, 0)));
		Map<String, Object> badDate = leadJson(customer, employee, employee);
		// A day/month/year date instead of the "yyyy-MM-dd HH:mm:ss" form used elsewhere is
		// refused with ERR_0001.
		badDate.put("erp_departureDate", "10/01/2027");
		assertFailure("ERR_0001", map(HttpMethod.POST, "/lead", badDate));
	}

	@Test
	void leadUpdateKeepsFieldsNotGiven() {
		int lead = lead(employee("Ravi"));
		Map<String, Object> before = map(HttpMethod.GET, "/lead/" + lead, null);
		// The body carries only two fields, and the update answers with the lead's id.
		assertEquals(lead, id(map(HttpMethod.PUT, "/lead/" + lead, json("erp_nights", 9, "erp_leadStatus", "FOLLOW-UP"))));

		Map<String, Object> after = map(HttpMethod.GET, "/lead/" + lead, null);
		assertEquals(9, after.get("erp_nights"));
		assertEquals("FOLLOW-UP", after.get("erp_leadStatus"));
		// Every field absent from the PUT body must keep its earlier value, so a missing key means
		// keep rather than clear.
		for (String kept : List.of("erp_customerId", "erp_destinations", "erp_departureDate", "erp_leavingFrom", "erp_assignedTo")) {
			assertEquals(before.get(kept), after.get(kept), kept);
		}
		// Updating a missing lead reports ERR_0007, not the ERR_0004 a missing read gives.
		assertFailure("ERR_0007", map(HttpMethod.PUT, "/lead/0", json("erp_nights", 9)));
		assertFailure("ERR_0010", map(HttpMethod.PUT, "/lead/" + lead, json("erp_assignedTo", 0)));
		// The refused reassignment must leave the assignee unchanged, so a failed reference check
		// writes nothing.
		assertEquals(after.get("erp_assignedTo"), map(HttpMethod.GET, "/lead/" + lead, null).get("erp_assignedTo"));
	}

	@Test
	void leadsAreSearchedByEachFilter() {
		int creator = employee("Creator");
		int assignee = employee("Assignee");
		int firstCustomer = customer(creator);
		Map<String, Object> firstJson = leadJson(firstCustomer, creator, assignee);
		// The unique() suffix lets the leadSource filter match only this lead even when other
		// tests' leads exist.
		String source = "SRC" + unique();
		firstJson.put("erp_leadSource", source);
		int first = id(map(HttpMethod.POST, "/lead", firstJson));
		Map<String, Object> secondJson = leadJson(customer(creator), creator, creator);
		String destination = "place" + unique();
		secondJson.put("erp_destinations", destination);
		secondJson.put("erp_departureDate", "2031-02-03 04:05:06");
		// The status reuses the unique source value, so the leadStatus filter can match only the
		// second lead.
		secondJson.put("erp_leadStatus", "STATUS" + source);
		int second = id(map(HttpMethod.POST, "/lead", secondJson));
		Map<String, Object> firstCustomerModel = map(HttpMethod.GET, "/customer/" + firstCustomer, null);
		String email = (String) firstCustomerModel.get("erp_emailId");

		assertEquals(List.of(first), ids("/lead?leadId=" + first, "erp_id"));
		// Only the part before '@' is sent, so the emailId filter must match a fragment of the
		// address.
		assertEquals(List.of(first), ids("/lead?emailId=" + email.substring(0, email.indexOf('@')), "erp_id"));
		assertEquals(List.of(first), ids("/lead?phoneNo=" + firstCustomerModel.get("erp_phoneNo"), "erp_id"));
		// Dropping the first two characters, so "place…" becomes "ace…", checks that destinations
		// also matches by substring.
		assertEquals(List.of(second), ids("/lead?destinations=" + destination.substring(2), "erp_id"));
		assertEquals(List.of(first), ids("/lead?customerId=" + firstCustomer, "erp_id"));
		// Membership is checked rather than equality because other rows may share that exact
		// departure time.
		assertTrue(ids("/lead?departureDate=2031-02-03 04:05:06", "erp_id").contains(second));
		assertEquals(List.of(first), ids("/lead?leadSource=" + source, "erp_id"));
		assertEquals(List.of(second), ids("/lead?leadStatus=STATUS" + source, "erp_id"));
		// Both leads share the creator and must come back in creation order, first then second.
		assertEquals(List.of(first, second), ids("/lead?createdBy=" + creator, "erp_id"));
		assertEquals(List.of(first), ids("/lead?assignedTo=" + assignee, "erp_id"));
		assertEquals(List.of(first, second), ids("/lead?createdBy=" + creator + "&fromDate=2020-01-01 00:00:00", "erp_id"));
		// A window ending in 2021 excludes both leads, so the date bounds narrow the createdBy
		// result rather than widen it.
		assertEquals(List.of(), ids("/lead?createdBy=" + creator + "&fromDate=2020-01-01 00:00:00&toDate=2021-01-01 00:00:00", "erp_id"));
		// With no filter every lead is listed, so only membership is checked.
		assertTrue(ids("/lead", "erp_id").containsAll(List.of(first, second)));
	}

	@Test
	void leadIsDeletedWithItsAttachmentsNotesAndAlerts() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		// The attachment's id is read from erp_attId in the response.
		int attachment = (Integer) map(HttpMethod.POST, "/lead/" + lead + "/leadAttachment",
				json("erp_attachmentName", "a.txt", "erp_attachmentType", "text/plain", "erp_attachment", "aGk=", "erp_createdBy", employee))
				.get("erp_attId");
		int note = id(map(HttpMethod.POST, "/lead/" + lead + "/note", json("erp_notes", "n", "erp_source", "PHONE", "erp_createdBy", employee)));
		int alert = id(map(HttpMethod.POST, "/lead/" + lead + "/alert", json("erp_alertNotes", "a", "erp_alertStatus", "ACTIVE", "erp_createdById", employee)));

		assertEquals(lead, id(map(HttpMethod.DELETE, "/lead/" + lead, null)));
		assertFailure("ERR_0004", map(HttpMethod.GET, "/lead/" + lead, null));
		// ERR_0015 on the attachment shows it went with its lead.
		assertFailure("ERR_0015", map(HttpMethod.GET, "/lead/" + lead + "/leadAttachment/" + attachment, null));
		// Notes and alerts have no read route once the lead is gone, so their rows are counted in
		// the tables by id.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM lead_notes WHERE noteId = ?", Integer.class, note));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM lead_alerts WHERE alertId = ?", Integer.class, alert));
		// A second delete of the same lead fails with ERR_0007, the code for updating a missing
		// lead.
		assertFailure("ERR_0007", map(HttpMethod.DELETE, "/lead/" + lead, null));
	}

	@Test
	void leadSourcesAndStatusValuesComeFromTheirTables() {
		String value = "value" + unique();
		// Rows inserted straight into lead_source and lead_status must show up in the two lookup
		// endpoints, so those lists come from the tables.
		jdbc.update("INSERT INTO lead_source (leadSource) VALUES (?)", value);
		jdbc.update("INSERT INTO lead_status (status) VALUES (?)", value);
		assertTrue(call(HttpMethod.GET, "/leadSources", null, List.class).contains(value));
		assertTrue(call(HttpMethod.GET, "/leadStatusValues", null, List.class).contains(value));
	}
}
