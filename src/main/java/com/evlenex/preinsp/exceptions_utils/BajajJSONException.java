/*
 * JSONException subtype built from a message string, passed straight to its parent.
 */
package com.evlenex.preinsp.exceptions_utils;

import org.json.JSONException;

public class BajajJSONException extends JSONException {
	private static final long serialVersionUID = 1L;

	public BajajJSONException(String s) 
	{
		super(s);
	}
}
