/*
 * Holds the string values of one search data object in a fixed array of 150 entries, addressed by
 * a 1-based slot number. Values come in either by position through setParmaField or through the
 * named setters, and leave through the named getters. Every accessor reads or writes the same
 * private array, so a value written one way is read back the other way. For example,
 * setParmaField(53, "A") followed by getStringval53() returns "A", because both use index 52.
 * parmField only lists the slot names; setParmaField does not consult it.
 */
package com.evlenex.preinsp.model;

/**
 * The 150 generic string slots of the pin search data object (pSearchDataObj_inout). They can be
 * filled by position through setParmaField or by name through the setters below; only the slots
 * the app reads or writes by name have accessors.
 */
public class PreinspectionDetailsModel {

	/**
	 * Slot N is stringval[N - 1].
	 */
	private String[] stringval = new String[150];

	/**
	 * Slot names in numeric order: entry i - 1 names the field that setParmaField(i) writes.
	 */
	public String[] parmField = {
			"stringval1", "stringval2", "stringval3", "stringval4", "stringval5", "stringval6", "stringval7", "stringval8", "stringval9", "stringval10",
			"stringval11", "stringval12", "stringval13", "stringval14", "stringval15", "stringval16", "stringval17", "stringval18", "stringval19", "stringval20",
			"stringval21", "stringval22", "stringval23", "stringval24", "stringval25", "stringval26", "stringval27", "stringval28", "stringval29", "stringval30",
			"stringval31", "stringval32", "stringval33", "stringval34", "stringval35", "stringval36", "stringval37", "stringval38", "stringval39", "stringval40",
			"stringval41", "stringval42", "stringval43", "stringval44", "stringval45", "stringval46", "stringval47", "stringval48", "stringval49", "stringval50",
			"stringval51", "stringval52", "stringval53", "stringval54", "stringval55", "stringval56", "stringval57", "stringval58", "stringval59", "stringval60",
			"stringval61", "stringval62", "stringval63", "stringval64", "stringval65", "stringval66", "stringval67", "stringval68", "stringval69", "stringval70",
			"stringval71", "stringval72", "stringval73", "stringval74", "stringval75", "stringval76", "stringval77", "stringval78", "stringval79", "stringval80",
			"stringval81", "stringval82", "stringval83", "stringval84", "stringval85", "stringval86", "stringval87", "stringval88", "stringval89", "stringval90",
			"stringval91", "stringval92", "stringval93", "stringval94", "stringval95", "stringval96", "stringval97", "stringval98", "stringval99", "stringval100",
			"stringval101", "stringval102", "stringval103", "stringval104", "stringval105", "stringval106", "stringval107", "stringval108", "stringval109", "stringval110",
			"stringval111", "stringval112", "stringval113", "stringval114", "stringval115", "stringval116", "stringval117", "stringval118", "stringval119", "stringval120",
			"stringval121", "stringval122", "stringval123", "stringval124", "stringval125", "stringval126", "stringval127", "stringval128", "stringval129", "stringval130",
			"stringval131", "stringval132", "stringval133", "stringval134", "stringval135", "stringval136", "stringval137", "stringval138", "stringval139", "stringval140",
			"stringval141", "stringval142", "stringval143", "stringval144", "stringval145", "stringval146", "stringval147", "stringval148", "stringval149", "stringval150"};

	/**
	 * Position i is 1-based, from 1 to 150, and any other value is ignored. The value is stored as
	 * given, without trimming, and null is allowed.
	 */
	public void setParmaField(int i, String param) {
		// The bound is taken from stringval.length, so it follows the array size. Without the
		// check, a position of 0 or 151 would throw ArrayIndexOutOfBoundsException. With it, such
		// calls do nothing and leave every slot unchanged.
		if (i >= 1 && i <= stringval.length) {
			// The shift turns the 1-based position into the array index. Position 1 lands in
			// stringval[0] and position 150 lands in stringval[149], the last entry. A later call
			// for the same position overwrites the earlier value.
			stringval[i - 1] = param;
		}
	}

	/**
	 * Each getter returns its slot as stored. That is null until something writes the slot, since
	 * the array starts with all entries null. There is no default such as an empty string, so
	 * callers must allow for null.
	 */
	public String getStringval1() {
		return stringval[0];
	}

	public String getStringval2() {
		return stringval[1];
	}

	public String getStringval3() {
		return stringval[2];
	}

	public String getStringval4() {
		return stringval[3];
	}

	public String getStringval5() {
		return stringval[4];
	}

	public String getStringval6() {
		return stringval[5];
	}

	public String getStringval7() {
		return stringval[6];
	}

	public String getStringval8() {
		return stringval[7];
	}

	public String getStringval9() {
		return stringval[8];
	}

	public String getStringval10() {
		return stringval[9];
	}

	public String getStringval11() {
		return stringval[10];
	}

	public String getStringval12() {
		return stringval[11];
	}

	public String getStringval13() {
		return stringval[12];
	}

	public String getStringval14() {
		return stringval[13];
	}

	public String getStringval15() {
		return stringval[14];
	}

	public String getStringval16() {
		return stringval[15];
	}

	public String getStringval17() {
		return stringval[16];
	}

	public String getStringval18() {
		return stringval[17];
	}

	public String getStringval19() {
		return stringval[18];
	}

	/**
	 * The named getters skip from slot 19 to slot 22. Slots 20 and 21 have named setters below,
	 * but this class gives no way to read them back.
	 */
	public String getStringval22() {
		return stringval[21];
	}

	public String getStringval23() {
		return stringval[22];
	}

	public String getStringval24() {
		return stringval[23];
	}

	public String getStringval25() {
		return stringval[24];
	}

	public String getStringval26() {
		return stringval[25];
	}

	public String getStringval27() {
		return stringval[26];
	}

	public String getStringval28() {
		return stringval[27];
	}

	public String getStringval29() {
		return stringval[28];
	}

	public String getStringval30() {
		return stringval[29];
	}

	public String getStringval31() {
		return stringval[30];
	}

	public String getStringval32() {
		return stringval[31];
	}

	public String getStringval33() {
		return stringval[32];
	}

	public String getStringval34() {
		return stringval[33];
	}

	public String getStringval35() {
		return stringval[34];
	}

	public String getStringval36() {
		return stringval[35];
	}

	public String getStringval37() {
		return stringval[36];
	}

	public String getStringval38() {
		return stringval[37];
	}

	public String getStringval39() {
		return stringval[38];
	}

	public String getStringval40() {
		return stringval[39];
	}

	public String getStringval41() {
		return stringval[40];
	}

	public String getStringval42() {
		return stringval[41];
	}

	public String getStringval43() {
		return stringval[42];
	}

	public String getStringval44() {
		return stringval[43];
	}

	public String getStringval45() {
		return stringval[44];
	}

	public String getStringval46() {
		return stringval[45];
	}

	public String getStringval47() {
		return stringval[46];
	}

	public String getStringval48() {
		return stringval[47];
	}

	public String getStringval49() {
		return stringval[48];
	}

	public String getStringval50() {
		return stringval[49];
	}

	/**
	 * Slot 53 can be read here and written either through setStringval53 or through
	 * setParmaField(53, value).
	 */
	public String getStringval53() {
		return stringval[52];
	}

	/**
	 * Slot 100 is read from stringval[99]; it is written by setStringval100 or by
	 * setParmaField(100, value).
	 */
	public String getStringval100() {
		return stringval[99];
	}

	/**
	 * Each setter stores its argument unchanged, with no trimming and with null allowed. This
	 * matches what setParmaField does for the same slot.
	 */
	public void setStringval1(String stringval1) {
		this.stringval[0] = stringval1;
	}

	public void setStringval2(String stringval2) {
		this.stringval[1] = stringval2;
	}

	public void setStringval3(String stringval3) {
		this.stringval[2] = stringval3;
	}

	public void setStringval4(String stringval4) {
		this.stringval[3] = stringval4;
	}

	public void setStringval5(String stringval5) {
		this.stringval[4] = stringval5;
	}

	public void setStringval6(String stringval6) {
		this.stringval[5] = stringval6;
	}

	public void setStringval7(String stringval7) {
		this.stringval[6] = stringval7;
	}

	public void setStringval8(String stringval8) {
		this.stringval[7] = stringval8;
	}

	public void setStringval9(String stringval9) {
		this.stringval[8] = stringval9;
	}

	public void setStringval10(String stringval10) {
		this.stringval[9] = stringval10;
	}

	public void setStringval11(String stringval11) {
		this.stringval[10] = stringval11;
	}

	public void setStringval12(String stringval12) {
		this.stringval[11] = stringval12;
	}

	public void setStringval13(String stringval13) {
		this.stringval[12] = stringval13;
	}

	/**
	 * There is no named setter for slot 14, so getStringval14 returns a value only after
	 * setParmaField(14, value) has been called.
	 */
	public void setStringval15(String stringval15) {
		this.stringval[14] = stringval15;
	}

	public void setStringval16(String stringval16) {
		this.stringval[15] = stringval16;
	}

	public void setStringval17(String stringval17) {
		this.stringval[16] = stringval17;
	}

	public void setStringval18(String stringval18) {
		this.stringval[17] = stringval18;
	}

	public void setStringval19(String stringval19) {
		this.stringval[18] = stringval19;
	}

	public void setStringval20(String stringval20) {
		this.stringval[19] = stringval20;
	}

	public void setStringval21(String stringval21) {
		this.stringval[20] = stringval21;
	}

	public void setStringval22(String stringval22) {
		this.stringval[21] = stringval22;
	}

	public void setStringval23(String stringval23) {
		this.stringval[22] = stringval23;
	}

	public void setStringval24(String stringval24) {
		this.stringval[23] = stringval24;
	}

	public void setStringval25(String stringval25) {
		this.stringval[24] = stringval25;
	}

	public void setStringval26(String stringval26) {
		this.stringval[25] = stringval26;
	}

	public void setStringval27(String stringval27) {
		this.stringval[26] = stringval27;
	}

	public void setStringval28(String stringval28) {
		this.stringval[27] = stringval28;
	}

	public void setStringval29(String stringval29) {
		this.stringval[28] = stringval29;
	}

	public void setStringval30(String stringval30) {
		this.stringval[29] = stringval30;
	}

	public void setStringval31(String stringval31) {
		this.stringval[30] = stringval31;
	}

	public void setStringval32(String stringval32) {
		this.stringval[31] = stringval32;
	}

	public void setStringval33(String stringval33) {
		this.stringval[32] = stringval33;
	}

	public void setStringval34(String stringval34) {
		this.stringval[33] = stringval34;
	}

	public void setStringval35(String stringval35) {
		this.stringval[34] = stringval35;
	}

	public void setStringval36(String stringval36) {
		this.stringval[35] = stringval36;
	}

	public void setStringval37(String stringval37) {
		this.stringval[36] = stringval37;
	}

	public void setStringval38(String stringval38) {
		this.stringval[37] = stringval38;
	}

	public void setStringval39(String stringval39) {
		this.stringval[38] = stringval39;
	}

	public void setStringval40(String stringval40) {
		this.stringval[39] = stringval40;
	}

	/**
	 * Slots 41 to 43 and 45 to 49 have getters but no named setters. They are filled only through
	 * setParmaField.
	 */
	public void setStringval44(String stringval44) {
		this.stringval[43] = stringval44;
	}

	public void setStringval50(String stringval50) {
		this.stringval[49] = stringval50;
	}

	public void setStringval53(String stringval53) {
		this.stringval[52] = stringval53;
	}

	/**
	 * Slot 55 has a named setter but no getter in this class.
	 */
	public void setStringval55(String stringval55) {
		this.stringval[54] = stringval55;
	}

	public void setStringval100(String stringval100) {
		this.stringval[99] = stringval100;
	}
}
