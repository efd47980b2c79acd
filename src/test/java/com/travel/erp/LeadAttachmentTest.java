/*
 * Tests the lead attachment endpoints: adding one or several files, reading back the same Base64
 * content, replacing fields and deleting. Each test creates its own employee and lead through
 * ApiTest, uploads random bytes as Base64, and compares the text returned. Ids 0 for the lead or
 * the attachment serve as unknown records.
 */
package com.travel.erp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class LeadAttachmentTest extends ApiTest {

	/**
	 * Random bytes, so only an exact round trip makes the Base64 strings equal; 4096 bytes encode
	 * to 1366 groups of four, 5464 characters.
	 */
	private static String file(int size) {
		byte[] bytes = new byte[size];
		new Random().nextBytes(bytes);
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Every attachment has the same type, so only the name, content and creator differ.
	 */
	private static Map<String, Object> attachment(String name, String content, int createdBy) {
		return json("erp_attachmentName", name, "erp_attachmentType", "application/octet-stream", "erp_attachment", content,
				"erp_createdBy", createdBy);
	}

	@Test
	void attachmentIsStoredAndReadBackWithTheSameBytes() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		String content = file(4096);
		Map<String, Object> added = map(HttpMethod.POST, "/lead/" + lead + "/leadAttachment", attachment("ticket.pdf", content, employee));
		// The single add answers the attachment record with its new erp_attId, not a Success body.
		int attId = (Integer) added.get("erp_attId");

		Map<String, Object> stored = map(HttpMethod.GET, "/lead/" + lead + "/leadAttachment/" + attId, null);
		assertEquals(content, stored.get("erp_attachment"));
		assertEquals("ticket.pdf", stored.get("erp_attachmentName"));
		assertEquals(lead, stored.get("erp_leadId"));

		// Lead 0 is expected to give ERR_0012 on add, and attachment 0 ERR_0015 on read.
		assertFailure("ERR_0012", map(HttpMethod.POST, "/lead/0/leadAttachment", attachment("x", content, employee)));
		assertFailure("ERR_0015", map(HttpMethod.GET, "/lead/" + lead + "/leadAttachment/0", null));
	}

	@Test
	void severalAttachmentsAreStoredAndListed() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		// The batch endpoint answers a list holding one record per attachment sent.
		List<?> added = call(HttpMethod.POST, "/lead/" + lead + "/leadAttachments",
				List.of(attachment("a.bin", file(10), employee), attachment("b.bin", file(20), employee)), List.class);
		assertEquals(2, added.size());

		List<Map<String, Object>> stored = list("/lead/" + lead + "/leadAttachments");
		// The list comes back in the order the files were added, and its ids match those the add
		// returned.
		assertEquals(List.of("a.bin", "b.bin"), stored.stream().map(item -> item.get("erp_attachmentName")).toList());
		assertEquals(((Map<?, ?>) added.get(1)).get("erp_attId"), stored.get(1).get("erp_attId"));
	}

	@Test
	void attachmentIsReplacedAndDeleted() {
		int employee = employee("Ravi");
		int lead = lead(employee);
		int attId = (Integer) map(HttpMethod.POST, "/lead/" + lead + "/leadAttachment", attachment("a.bin", file(100), employee)).get("erp_attId");
		String content = file(200);
		String path = "/lead/" + lead + "/leadAttachment/" + attId;
		// The type is left out of this PUT, and the read that follows still shows the stored type.
		assertEquals(attId, id(map(HttpMethod.PUT, path, json("erp_attachmentName", "b.bin", "erp_attachment", content, "erp_createdBy", employee))));

		Map<String, Object> stored = map(HttpMethod.GET, path, null);
		assertEquals("b.bin", stored.get("erp_attachmentName"));
		assertEquals("application/octet-stream", stored.get("erp_attachmentType"));
		assertEquals(content, stored.get("erp_attachment"));
		// A PUT with only a name must keep the stored creator, as the read that follows checks.
		assertEquals(attId, id(map(HttpMethod.PUT, path, json("erp_attachmentName", "c.bin"))));
		assertEquals(employee, map(HttpMethod.GET, path, null).get("erp_createdBy"));

		// After the delete, reading, updating or deleting again all give ERR_0015.
		assertEquals(attId, id(map(HttpMethod.DELETE, path, null)));
		assertFailure("ERR_0015", map(HttpMethod.GET, path, null));
		assertFailure("ERR_0015", map(HttpMethod.PUT, path, json("erp_attachmentName", "c.bin", "erp_createdBy", employee)));
		assertFailure("ERR_0015", map(HttpMethod.DELETE, path, null));
	}
}
