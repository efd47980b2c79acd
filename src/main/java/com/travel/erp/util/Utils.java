/*
 * Parses and formats dates in one fixed pattern, building a fresh SimpleDateFormat on every call
 * and turning a parse failure into an ERPException carrying the invalid-date code.
 */
package com.travel.erp.util;

import com.travel.erp.exception.ERPException;
import com.travel.erp.exception.ErrorCodes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts dates to and from the one pattern the REST interface uses.
 */
public class Utils {

	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static Date getDateFromString(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		// Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
		// over into the next year.
		sdf.setLenient(false);
		try {
			return sdf.parse(date);
		} catch (ParseException e) {
			throw new ERPException(ErrorCodes.INVALID_DATE_FORMAT, "Date must match " + DATE_FORMAT + " : " + date, e);
		}
	}

	public static String getStringFromDate(Date date) {
		return date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date);
	}
}
