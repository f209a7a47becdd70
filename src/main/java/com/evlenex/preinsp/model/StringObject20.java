/*
 * Holds twenty string slots, strVal1 through strVal20, each with its own getter and setter; unlike
 * the ten-slot holder it has no indexed setter or name array, so a slot is reached only through
 * its named accessor. Slots start null and setters store whatever value is given.
 */
package com.evlenex.preinsp.model;

public class StringObject20 {
	/**
	 * Declared in text order (1, 10, 11, ..., 19, 2, 20, 3, ...), so declaration position does not
	 * match slot number; code that maps a position to a slot must go by the number in the name.
	 */
	private String strVal1; 
	private String strVal10; 
	private String strVal11; 
	private String strVal12;
	private String strVal13; 
	private String strVal14; 
	private String strVal15; 
	private String strVal16; 
	private String strVal17; 
	private String strVal18; 
	private String strVal19; 
	private String strVal2; 
	private String strVal20; 
	private String strVal3; 
	private String strVal4; 
	private String strVal5; 
	private String strVal6; 
	private String strVal7; 
	private String strVal8; 
	private String strVal9; 
	/**
	 * Getters return the current slot value, null until the matching setter has run.
	 */
	public String getStrVal1() {
		return strVal1;
	}
	public String getStrVal10() {
		return strVal10;
	}
	public String getStrVal11() {
		return strVal11;
	}
	public String getStrVal12() {
		return strVal12;
	}
	public String getStrVal13() {
		return strVal13;
	}
	public String getStrVal14() {
		return strVal14;
	}
	public String getStrVal15() {
		return strVal15;
	}
	public String getStrVal16() {
		return strVal16;
	}
	public String getStrVal17() {
		return strVal17;
	}
	public String getStrVal18() {
		return strVal18;
	}
	public String getStrVal19() {
		return strVal19;
	}
	public String getStrVal2() {
		return strVal2;
	}
	public String getStrVal20() {
		return strVal20;
	}
	public String getStrVal3() {
		return strVal3;
	}
	public String getStrVal4() {
		return strVal4;
	}
	public String getStrVal5() {
		return strVal5;
	}
	public String getStrVal6() {
		return strVal6;
	}
	public String getStrVal7() {
		return strVal7;
	}
	public String getStrVal8() {
		return strVal8;
	}
	public String getStrVal9() {
		return strVal9;
	}
	/**
	 * Setters replace the slot value without checks or trimming, so blanks and null are kept as
	 * given.
	 */
	public void setStrVal1(String strVal1) {
		this.strVal1 = strVal1;
	}
	public void setStrVal10(String strVal10) {
		this.strVal10 = strVal10;
	}
	public void setStrVal11(String strVal11) {
		this.strVal11 = strVal11;
	}
	public void setStrVal12(String strVal12) {
		this.strVal12 = strVal12;
	}
	public void setStrVal13(String strVal13) {
		this.strVal13 = strVal13;
	}
	public void setStrVal14(String strVal14) {
		this.strVal14 = strVal14;
	}
	public void setStrVal15(String strVal15) {
		this.strVal15 = strVal15;
	}
	public void setStrVal16(String strVal16) {
		this.strVal16 = strVal16;
	}
	public void setStrVal17(String strVal17) {
		this.strVal17 = strVal17;
	}
	public void setStrVal18(String strVal18) {
		this.strVal18 = strVal18;
	}
	public void setStrVal19(String strVal19) {
		this.strVal19 = strVal19;
	}
	public void setStrVal2(String strVal2) {
		this.strVal2 = strVal2;
	}
	public void setStrVal20(String strVal20) {
		this.strVal20 = strVal20;
	}
	public void setStrVal3(String strVal3) {
		this.strVal3 = strVal3;
	}
	public void setStrVal4(String strVal4) {
		this.strVal4 = strVal4;
	}
	public void setStrVal5(String strVal5) {
		this.strVal5 = strVal5;
	}
	public void setStrVal6(String strVal6) {
		this.strVal6 = strVal6;
	}
	public void setStrVal7(String strVal7) {
		this.strVal7 = strVal7;
	}
	public void setStrVal8(String strVal8) {
		this.strVal8 = strVal8;
	}
	public void setStrVal9(String strVal9) {
		this.strVal9 = strVal9;
	}
}
