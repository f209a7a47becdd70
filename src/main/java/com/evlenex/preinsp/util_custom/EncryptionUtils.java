/*
 * Converts strings to and from URL-safe Base64 without line breaks and with no key, so decrypt
 * reverses encrypt. Both methods return null for null input and convert between text and bytes
 * with the platform's default charset.
 */
package com.evlenex.preinsp.util_custom;

import app.util.text.StringHelper2;

import android.util.Base64;

public class EncryptionUtils {

	public static String encrypt (String param) {

		String retVal = null;

		if (param != null) retVal = Base64.encodeToString (new String (StringHelper2.concat ("", param)).getBytes (), Base64.NO_WRAP | Base64.URL_SAFE);

		return retVal;
	}

	public static String decrypt (String param) {

		String retVal = null;

		if (param != null) retVal = new String (Base64.decode (new String (StringHelper2.concat ("", param)).getBytes (), Base64.NO_WRAP | Base64.URL_SAFE));

		return retVal;
	}
}
