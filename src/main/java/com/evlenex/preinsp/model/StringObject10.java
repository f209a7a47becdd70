/*
 * Holds ten string values that can be set either by name or by a 1-based slot number through
 * setParmaField, with parmField listing the slot names in numeric order.
 */
package com.evlenex.preinsp.model;

public class StringObject10 {

	/**
	 * Declared in text order (1, 10, 2, ...), which has no effect; the numeric order lives in
	 * parmField and setParmaField.
	 */
	private String stringval1; 
	private String stringval10; 
	private String stringval2; 
	private String stringval3; 
	private String stringval4; 
	private String stringval5; 
	private String stringval6; 
	private String stringval7; 
	private String stringval8; 
	private String stringval9; 
	
	/**
	 * Position k holds the name of slot k + 1, so parmField[0] is "stringval1" and parmField[9] is
	 * "stringval10"; each instance has its own array.
	 */
	public String[] parmField = {"stringval1", "stringval2", "stringval3", "stringval4", "stringval5", "stringval6", "stringval7", "stringval8", "stringval9", "stringval10"};

	public String getStringval1() {
		return stringval1;
	}

	public String getStringval10() {
		return stringval10;
	}

	public String getStringval2() {
		return stringval2;
	}

	public String getStringval3() {
		return stringval3;
	}

	public String getStringval4() {
		return stringval4;
	}

	public String getStringval5() {
		return stringval5;
	}

	public String getStringval6() {
		return stringval6;
	}

	public String getStringval7() {
		return stringval7;
	}

	public String getStringval8() {
		return stringval8;
	}

	public String getStringval9() {
		return stringval9;
	}
	
	/**
	 * Slots count from 1 to match the field suffixes: i = 10 writes stringval10, named by
	 * parmField[9]. Any i outside 1 to 10, including 0, is silently ignored, and param is stored
	 * as given, null included.
	 */
	public void setParmaField(int i, String param)
	{
		switch (i) {
		case 1:
			
			stringval1 = param;
			break;
		case 2:
			
			stringval2 = param;
			break;
		case 3:
			
			stringval3 = param;
			break;
		case 4:
			
			stringval4 = param;
			break;
		case 5:
			
			stringval5 = param;
			break;
		case 6:
			stringval6 = param;
			break;
		case 7:
			stringval7 = param;
			break;
		case 8:
			stringval8 = param;
			break;
		case 9:
			stringval9 = param;
			break;
		case 10:
			stringval10 = param;
			break;

		}
	}

	public void setStringval1(String stringval1) {
		this.stringval1 = stringval1;
	}

	public void setStringval10(String stringval10) {
		this.stringval10 = stringval10;
	}

	public void setStringval2(String stringval2) {
		this.stringval2 = stringval2;
	}

	public void setStringval3(String stringval3) {
		this.stringval3 = stringval3;
	}

	public void setStringval4(String stringval4) {
		this.stringval4 = stringval4;
	}

	public void setStringval5(String stringval5) {
		this.stringval5 = stringval5;
	}

	public void setStringval6(String stringval6) {
		this.stringval6 = stringval6;
	}

	public void setStringval7(String stringval7) {
		this.stringval7 = stringval7;
	}

	public void setStringval8(String stringval8) {
		this.stringval8 = stringval8;
	}

	public void setStringval9(String stringval9) {
		this.stringval9 = stringval9;
	} 

}
