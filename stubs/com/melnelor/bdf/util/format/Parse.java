// Stand-in for the base framework's Parse helpers, which no registry serves.
package com.melnelor.bdf.util.format;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * Value conversions.
 */
public class Parse {

	/** The int value of a Number or numeric text; anything else gives the default. */
	public static int getInteger(Object value, int defaultValue) {
		if (value instanceof Number)
			return ((Number) value).intValue();
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The UTF-8 bytes of the text; null gives null. */
	public static byte[] string2BlobByte(String text) {
		return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
	}

	/** The text of UTF-8 bytes; null gives null. */
	public static String blobByte2String(byte[] bytes) {
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	/** The whole text of the CLOB; null gives null. */
	public static String clob2String(Clob clob) throws SQLException, IOException {
		return clob == null ? null : clob.getSubString(1, (int) clob.length());
	}
}
