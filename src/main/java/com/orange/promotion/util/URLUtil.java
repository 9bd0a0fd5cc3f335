/*
 * Percent-encodes and decodes strings as UTF-8 for URLs. If the charset is refused, the input is
 * returned unchanged.
 */
package com.orange.promotion.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLUtil {

	// null按空串编码
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			// Spaces become + and non-ASCII characters become UTF-8 percent escapes, so "a b"
			// gives "a+b".
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	public static String decode(String str) {
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
