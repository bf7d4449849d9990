/*
 * Static helpers for packet text: turning hex text into bytes, inflating hex-encoded zlib data
 * into a UTF-8 string, and pulling a single-quoted value that follows a key.
 */
package com.lorlalor.profindo.market;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class PacketUtils
{

	public static String inflateHex(String wstring) {
		String s = null;
		try {
			// Any failure, including bad hex or data that is not zlib, is caught and makes the
			// result null.
			byte[] bytes = hexToBytes(wstring);
			InputStream input = new InflaterInputStream(new ByteArrayInputStream(bytes));
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int j;
			// The loop reads until read returns -1 at the end of the inflated data.
			while ((j = input.read(buffer)) > 0) {
				output.write(buffer, 0, j);
			}
			s = new String(output.toByteArray(), "UTF-8");
		}
		catch (Exception exception) {
		}
		return s;
	}






	public static String extractQuoted(String wstring, String s) {
		try {
			int i = wstring.indexOf(s);
			// Only a match after the first character counts, so a key found at index 0, or not
			// found, gives null.
			if (i > 0) {
				// Skips the key plus one character; for "x name='abc'" with key "name=", the start
				// is 2+5+1=8 and the next quote is at 11, giving "abc".
				int j = wstring.indexOf('\'', i + s.length() + 1);
				return wstring.substring(i + s.length() + 1, j);
			}
		}
		catch (Exception e) {
		}
		return null;
	}






	public static byte[] hexToBytes(String s) {
		int i = s.length();
		// Two hex characters make one byte; with an odd length the last pair reads past the end
		// and throws.
		byte bytes[] = new byte[i / 2];
		for (int j = 0; j < i; j += 2) {
			// The high digit comes first: "1f" gives (1<<4)+15 = 31.
			int k = (Character.digit(s.charAt(j), 16) << 4) + Character.digit(s.charAt(j + 1), 16);
			bytes[j / 2] = (byte) k;
		}
		return bytes;
	}
}
