/*
 * Tests the employee and customer endpoints over HTTP: adding, listing and logging in employees,
 * and adding, reading, updating and searching customers. Each test makes fresh records through
 * ApiTest with keys from unique(), then checks both the success bodies and the error codes of
 * Failure bodies.
 */
package com.travel.erp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class EmployeeCustomerTest extends ApiTest {

	@Test
	void helloAnswersTheName() {
		// The greeting is "Hello " followed by the path segment.
		assertEquals("Hello world", call(HttpMethod.GET, "/hello/world", null, String.class));
	}

	@Test
	void employeesAreAddedListedAndLogIn() {
		String email = "login" + unique() + "@test.com";
		// Adding an employee answers the plain text "done", not a Success body.
		assertEquals("done", call(HttpMethod.POST, "/employee",
				json("name", "Asha", "email", email, "password", "secret"), String.class));
		Map<String, Object> login = map(HttpMethod.POST, "/employee/login", json("userName", email, "password", "secret"));
		assertEquals("Asha", login.get("erp_emp_name"));
		// A listed employee exposes exactly its id and name, so the entry equals a two-key map.
		assertTrue(list("/employee").contains(Map.of("erp_emp_id", login.get("erp_emp_id"), "erp_emp_name", "Asha")));

		// A wrong password must give code ERR_0019 with the message below.
		Map<String, Object> failure = map(HttpMethod.POST, "/employee/login", json("userName", email, "password", "wrong"));
		assertFailure("ERR_0019", failure);
		assertEquals("Username and password are incorrect", failure.get("erp_message"));
	}

	@Test
	void customerIsAddedAndDuplicatesAreRefused() {
		int employee = employee("Ravi");
		String key = unique();
		Map<String, Object> customer = json("erp_name", "Meera", "erp_emailId", "m" + key + "@test.com", "erp_phoneNo", "8" + key,
				"erp_city", "Goa", "erp_country", "India", "erp_dateOfBirth", "1985-02-03 00:00:00", "erp_createdBy", employee);
		// All three rejected adds below reuse this map, changing one or two fields each time.
		int id = id(map(HttpMethod.POST, "/customer", customer));

		Map<String, Object> stored = map(HttpMethod.GET, "/customer/" + id, null);
		assertEquals("m" + key + "@test.com", stored.get("erp_emailId"));
		// The date comes back in the same pattern it was sent in.
		assertEquals("1985-02-03 00:00:00", stored.get("erp_dateOfBirth"));
		assertEquals(employee, stored.get("erp_createdBy"));

		// Same e-mail with a fresh phone is expected to give ERR_0002; after that, a new e-mail
		// with the original phone gives ERR_0003.
		customer.put("erp_phoneNo", "7" + key);
		assertFailure("ERR_0002", map(HttpMethod.POST, "/customer", customer));
		customer.put("erp_emailId", "other" + key + "@test.com");
		customer.put("erp_phoneNo", "8" + key);
		assertFailure("ERR_0003", map(HttpMethod.POST, "/customer", customer));
		customer.put("erp_phoneNo", "6" + key);
		// Creator 0 matches no employee, so the insert fails on the foreign key and the database's
		// message reaches the body with ERR_0004.
		customer.put("erp_createdBy", 0);
		Map<String, Object> unknownCreator = map(HttpMethod.POST, "/customer", customer);
		assertFailure("ERR_0004", unknownCreator);
		assertTrue(((String) unknownCreator.get("erp_message")).contains("foreign key constraint fails"), String.valueOf(unknownCreator));
	}

	@Test
	void customerUpdateKeepsFieldsNotGiven() {
		int id = customer(employee("Ravi"));
		Map<String, Object> before = map(HttpMethod.GET, "/customer/" + id, null);
		// A PUT carrying only the city must leave every other field as it was; the test compares
		// the full maps with just the city changed.
		assertEquals(id, id(map(HttpMethod.PUT, "/customer/" + id, json("erp_city", "Mumbai"))));

		Map<String, Object> after = map(HttpMethod.GET, "/customer/" + id, null);
		assertEquals("Mumbai", after.get("erp_city"));
		before.put("erp_city", "Mumbai");
		assertEquals(before, after);

		Object otherEmail = map(HttpMethod.GET, "/customer/" + customer(employee("Asha")), null).get("erp_emailId");
		// Taking another customer's e-mail fails with ERR_0002 and, as the next line checks,
		// leaves the stored record untouched.
		assertFailure("ERR_0002", map(HttpMethod.PUT, "/customer/" + id, json("erp_emailId", otherEmail)));
		assertEquals(after, map(HttpMethod.GET, "/customer/" + id, null));
		// Id 0 gives ERR_0005 on update and ERR_0004 on read.
		assertFailure("ERR_0005", map(HttpMethod.PUT, "/customer/0", json("erp_city", "Mumbai")));
		assertFailure("ERR_0004", map(HttpMethod.GET, "/customer/0", null));
	}

	@Test
	void customersAreSearchedByEmailOrPhonePrefixAndListed() {
		int employee = employee("Ravi");
		int first = customer(employee);
		int second = customer(employee);
		String email = (String) map(HttpMethod.GET, "/customer/" + first, null).get("erp_emailId");
		String phone = (String) map(HttpMethod.GET, "/customer/" + second, null).get("erp_phoneNo");

		// The part of the e-mail before '@', with an empty phoneNo, finds only the first customer;
		// an empty emailId with the full phone finds only the second.
		assertEquals(List.of(first), ids("/customer?emailId=" + email.substring(0, email.indexOf('@')) + "&phoneNo=", "erp_id"));
		assertEquals(List.of(second), ids("/customer?emailId=&phoneNo=" + phone, "erp_id"));
		assertEquals(List.of(first), ids("/customer?emailId=" + email, "erp_id"));
		assertEquals(List.of(second), ids("/customer?phoneNo=" + phone, "erp_id"));
		// Other tests' customers share the table, so only inclusion is checked.
		assertTrue(ids("/customers", "erp_id").containsAll(List.of(first, second)));
	}
}
