/*
 * Base class for the HTTP tests, giving them request helpers and builders for prerequisite
 * records. json builds request bodies, call sends them through TestRestTemplate and returns only
 * the body, and map, list and ids decode that body. employee, customer and lead chain together: a
 * lead needs a customer, and the customer needs its creating employee. jdbc lets subclasses count
 * rows the API does not expose.
 */
package com.travel.erp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs the whole application on a random port against the MariaDB database of
 * application.properties, and calls it over HTTP. Every test makes its own records.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTest {

	/**
	 * Seeds from the clock so each run starts at a different value: time modulo 1e9, times 100, so
	 * ending ...123456789 gives 12345678900, and the next unique() answers 12345678901. The values
	 * feed e-mails and phone numbers that must not clash with rows left by earlier runs.
	 */
	private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L * 100);

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected JdbcTemplate jdbc;

	protected static String unique() {
		return Long.toString(SEQUENCE.incrementAndGet());
	}

	/**
	 * Arguments alternate key, value; an odd count throws ArrayIndexOutOfBoundsException.
	 * LinkedHashMap keeps the given order, and null values are kept as JSON nulls.
	 */
	protected static Map<String, Object> json(Object... keysAndValues) {
		Map<String, Object> json = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return json;
	}

	protected <T> T call(HttpMethod method, String path, Object body, Class<T> type) {
		// A null body sends a request without an entity. The HTTP status is dropped, so Failure
		// and Success bodies both come back through the same decoded type.
		return rest.exchange(path, method, body == null ? null : new HttpEntity<>(body), type).getBody();
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> map(HttpMethod method, String path, Object body) {
		return call(method, path, body, Map.class);
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> list(String path) {
		return call(HttpMethod.GET, path, null, List.class);
	}

	protected List<Integer> ids(String path, String idField) {
		// Jackson decodes small JSON integers as Integer, which the cast relies on.
		return list(path).stream().map(item -> (Integer) item.get(idField)).collect(Collectors.toList());
	}

	protected static void assertFailure(String code, Map<String, Object> body) {
		// The whole body is the assertion message, so a wrong code shows what the server actually
		// answered.
		assertEquals(code, body.get("erp_code"), String.valueOf(body));
	}

	protected static int id(Map<String, Object> success) {
		return (Integer) success.get("erp_id");
	}

	/** Adds an employee and finds its id by logging in. */
	protected int employee(String name) {
		String email = "emp" + unique() + "@test.com";
		call(HttpMethod.POST, "/employee", json("name", name, "email", email, "password", "pw"), String.class);
		// The POST /employee answer is ignored; the id is read from the login reply instead.
		return (Integer) map(HttpMethod.POST, "/employee/login", json("userName", email, "password", "pw")).get("erp_emp_id");
	}

	protected int customer(int createdBy) {
		String key = unique();
		// One key makes both the e-mail and the phone number unique; the birth date follows the
		// yyyy-MM-dd HH:mm:ss pattern of Utils.
		return id(map(HttpMethod.POST, "/customer", json("erp_name", "Customer " + key, "erp_emailId", "c" + key + "@test.com",
				"erp_phoneNo", "9" + key, "erp_city", "Pune", "erp_country", "India", "erp_dateOfBirth", "1990-05-01 00:00:00",
				"erp_createdBy", createdBy)));
	}

	protected Map<String, Object> leadJson(Integer customerId, Integer createdBy, Integer assignedTo) {
		return json("erp_customerId", customerId, "erp_destinations", "goa, kerala", "erp_adultCount", 2, "erp_kidsCount", 1,
				"erp_departureDate", "2027-01-10 09:00:00", "erp_nights", 5, "erp_leavingFrom", "Pune", "erp_leadSource", "WEB",
				"erp_additionalInfo", "window seat", "erp_leadStatus", "NEW", "erp_createdBy", createdBy, "erp_assignedTo", assignedTo);
	}

	protected int lead(int employeeId) {
		// Builds the full chain: a new customer created by the employee, then a lead created by
		// and assigned to that same employee.
		return id(map(HttpMethod.POST, "/lead", leadJson(customer(employeeId), employeeId, employeeId)));
	}
}
