/*
 * Serves a plain-text greeting at /hello/{name}, where for example /hello/world returns "Hello
 * world". Each call also writes a fixed message to the log at error level.
 */
package com.travel.erp.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class Hello {
	private final static Logger logger = LoggerFactory.getLogger(Hello.class);

	@RequestMapping(value = "/hello/{name}", produces = MediaType.TEXT_PLAIN_VALUE)
	public String sayHello(@PathVariable String name) {
		logger.error("sample error");
		return "Hello " + name;
	}

}
