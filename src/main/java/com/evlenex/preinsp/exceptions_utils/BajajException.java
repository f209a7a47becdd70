/*
 * Checked exception that wraps another exception or throwable as its cause.
 */
package com.evlenex.preinsp.exceptions_utils;

public class BajajException extends Exception {
	private static final long serialVersionUID = 1L;

	public BajajException(Exception e) {
		super(e);
	}

	public BajajException(Throwable e) 
	{
		super(e);
	}

}
