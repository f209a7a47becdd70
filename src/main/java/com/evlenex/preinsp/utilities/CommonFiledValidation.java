/*
 * Parses delimiter-encoded strings into KeyValuePair and StringObject20 lists, maps StringObject20
 * rows onto CustomeListDataSet display rows, and checks email format. Raw text goes through
 * splitString or splitStringObject20. Each cuts records on a caller-given separator, strips a
 * leading marker, then cuts fields on two single quotes followed by that marker.
 * splitStringObject20 passes each field array to getStringObj20, and its output can then feed
 * addCustomeListDataSet. All methods are static and keep no state between calls; separator and
 * marker arguments are used as regular expressions, so metacharacters in them need escaping.
 */
package com.evlenex.preinsp.utilities;

import com.evlenex.preinsp.model.CustomeListDataSet;
import com.evlenex.preinsp.model.KeyValuePair;
import com.evlenex.preinsp.model.StringObject20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class CommonFiledValidation {

	/**
	 * Whole-string match: a local part of 1 to 256 letters, digits or + . _ % -, then '@', then a
	 * domain label starting with a letter or digit (1 to 65 characters), then one or more
	 * dot-prefixed labels of the same form (1 to 26 characters each).
	 */
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

	/**
	 * Each entry must hold a '#': the text before the first '#' becomes the key and the text after
	 * it, up to any second '#', the value; for example "a#b#c" yields key a and value b.
	 */
	public static ArrayList<KeyValuePair> convertListToArrayList(List<String> lst) {
		ArrayList<KeyValuePair> objArrLst = new ArrayList<>();
		for (int i = 0; i < lst.size(); i++) {
			KeyValuePair keyValuePair = new KeyValuePair();
			String str = lst.get(i);
			// Limit -1 keeps trailing empty parts, so "k#" gives value "" instead of a one-element
			// array; an entry with no '#' has no index 1 and throws.
			String[] strArray = str.split("#", -1);
			if (strArray != null) {
				keyValuePair.setKeyStr(strArray[0]);
				keyValuePair.setValuesStr(strArray[1]);
				objArrLst.add(keyValuePair);
			}
		}
		return objArrLst;
	}

	/**
	 * Writes strRowType into strVal1 only for row 1 with a non-empty type; the given object is
	 * changed in place and returned, so other rows pass through unchanged.
	 */
	public static StringObject20 addConstantInOject(StringObject20 strObj, String strRowType, int rowNumber) {
		if (strRowType != null && !strRowType.equals("") && rowNumber > 0 && rowNumber == 1) {
			strObj.setStrVal1(strRowType);
		}
		return strObj;
	}

	// Common Methods To add data to UI find view
	public static ArrayList<CustomeListDataSet> addCustomeListDataSet(ArrayList<StringObject20> strObjTempLst,
			String[] str) {
		// Builds one display row per input object, in input order. strVal1 and strVal2 become the
		// row values, and strVal3 is copied only when non-null. When labels are given, str[0] to
		// str[2] become the captions of every row, so a non-empty label array needs at least three
		// entries.
		ArrayList<CustomeListDataSet> customelist = new ArrayList<>();
		for (int i = 0; i < strObjTempLst.size(); i++) {
			StringObject20 obj = strObjTempLst.get(i);
			CustomeListDataSet customeListDataSet = new CustomeListDataSet();
			customeListDataSet.setRow1textView2(obj.getStrVal1());
			customeListDataSet.setRow2textView2(obj.getStrVal2());
			if (obj.getStrVal3() != null) {
				customeListDataSet.setRow3textView2(obj.getStrVal3());
			}
			if (str != null && str.length > 0) {
				customeListDataSet.setRow1textView1(str[0]);
				customeListDataSet.setRow2textView1(str[1]);
				customeListDataSet.setRow3textView1(str[2]);
			}
			customelist.add(customeListDataSet);
		}
		return customelist;
	}

	/**
	 * Appends the parsed pairs to the caller's list and returns that same list, so repeated calls
	 * accumulate into one list.
	 */
	public static ArrayList<KeyValuePair> splitString(ArrayList<KeyValuePair> objArrListLst, String str,
			String separationChar, String searchChar, String assignedLead) {
		objArrListLst.addAll(splitString(str, separationChar, searchChar, assignedLead));
		return objArrListLst;
	}

	public static ArrayList<KeyValuePair> splitString(String str, String separationChar, String searchChar,
			String assignedLead) {
		ArrayList<KeyValuePair> objArrListLst = new ArrayList<>();
		// Returns an empty list when str is "null" or empty, or the separator is missing; str
		// itself must be non-null because equals is called on it.
		if (!str.equals("null") && str.length() > 0 && separationChar != null && separationChar.length() > 0) {
			String[] strKeyValuePair = str.split(separationChar);
			System.out.print(strKeyValuePair);
			if (searchChar != null && searchChar.length() > 0) {
				for (int i = 0; i < strKeyValuePair.length; i++) {
					KeyValuePair keyValuePair = new KeyValuePair();
					System.out.print(strKeyValuePair[i]);
					// Only a marker at the very start is removed, and replaceFirst treats the
					// marker as a regex.
					if (strKeyValuePair[i].startsWith(searchChar))
						strKeyValuePair[i] = strKeyValuePair[i].replaceFirst(searchChar, "").trim();
					if (strKeyValuePair[i].trim() != null && strKeyValuePair[i].trim().length() > 0) {
						// With separator "," and marker "#", the text "a''#b,#c''#d''#e" splits
						// into "a''#b" and "#c''#d''#e". The second loses its leading "#", and
						// splitting on "''#" gives key a and value b, then key c, value d and
						// valuesStr1 e.
						String[] str_temp = strKeyValuePair[i].trim().split("'\\'" + searchChar);
						System.out.print(str_temp[0]);
						keyValuePair.setKeyStr(str_temp[0]);
						// Every non-blank record must contain the field delimiter, since the
						// second part is read without a length check.
						keyValuePair.setValuesStr(str_temp[1]);
						// Every pair from one call is tagged with the same assignedLead.
						keyValuePair.setStrConstant1(assignedLead);
						if (str_temp.length > 2)
							keyValuePair.setValuesStr1(str_temp[2].trim());
						objArrListLst.add(keyValuePair);
					}
				}
			}
		}
		return objArrListLst;
	}

	public static ArrayList<StringObject20> splitStringObject20(String str, String separationChar, String searchChar) {
		ArrayList<StringObject20> objArrListLst = new ArrayList<>();
		String[] temp;
		// Uses the same record and field splitting as splitString, but each record becomes a
		// StringObject20 via getStringObj20, so records may carry any number of fields and
		// one-field records are accepted.
		if (!str.equals("null") && str.length() > 0 && separationChar != null && separationChar.length() > 0) {
			String temp_1 = str.trim();
			// A leading separator is stripped from the trimmed text so the split does not begin
			// with an empty record; blank records are then skipped in the loop.
			if (temp_1.startsWith(separationChar)) {
				temp_1 = temp_1.replaceFirst(separationChar, "").trim();
			}
			temp = temp_1.split(separationChar);
			int x = temp.length;
			int i;
			if (searchChar != null && searchChar.length() > 0) {
				for (i = 0; i < temp.length; i++) {
					StringObject20 obj = new StringObject20();
					if (temp[i].trim() != null && temp[i].trim().length() > 0) {
						String temp2 = temp[i].trim();
						if (temp2.startsWith(searchChar))
							temp2 = temp2.replaceFirst(searchChar, "").trim();
						temp[i] = temp2;
						String[] str_temp = temp[i].trim().split("'\\'" + searchChar);
						obj = getStringObj20(str_temp);
						objArrListLst.add(obj);
					}
				}
			}
		}
		return objArrListLst;
	}

	/**
	 * Fills strVal1 to strVal20 from positions 0 to 19 in order, trimmed. Parts that are blank or
	 * the text "null" leave their slot unset, and parts after the twentieth are ignored. For
	 * example ["x", " ", "null", "y"] sets only strVal1 to x and strVal4 to y.
	 */
	public static StringObject20 getStringObj20(String str_temp[]) {
		StringObject20 obj = new StringObject20();
		for (int j = 0; j < str_temp.length; j++) {
			if (j == 0) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal1(str_temp[j].trim());
				}
			}
			if (j == 1) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal2(str_temp[j].trim());
				}
			}
			if (j == 2) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal3(str_temp[j].trim());
				}
			}
			if (j == 3) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal4(str_temp[j].trim());
				}
			}
			if (j == 4) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal5(str_temp[j].trim());
				}
			}
			if (j == 5) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal6(str_temp[j].trim());
				}
			}
			if (j == 6) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal7(str_temp[j].trim());
				}
			}
			if (j == 7) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal8(str_temp[j].trim());
				}
			}
			if (j == 8) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal9(str_temp[j].trim());
				}
			}
			if (j == 9) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal10(str_temp[j].trim());
				}
			}
			if (j == 10) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal11(str_temp[j].trim());
				}
			}
			if (j == 11) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal12(str_temp[j].trim());
				}
			}
			if (j == 12) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal13(str_temp[j].trim());
				}
			}
			if (j == 13) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal14(str_temp[j].trim());
				}
			}
			if (j == 14) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal15(str_temp[j].trim());
				}
			}
			if (j == 15) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal16(str_temp[j].trim());
				}
			}
			if (j == 16) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal17(str_temp[j].trim());
				}
			}
			if (j == 17) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal18(str_temp[j].trim());
				}
			}
			if (j == 18) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal19(str_temp[j].trim());
				}
			}
			if (j == 19) {
				if (!str_temp[j].trim().equals("") && !str_temp[j].trim().equals("null") && str_temp[j] != null) {
					obj.setStrVal20(str_temp[j].trim());
				}
			}
		}
		return obj;
	}

	/**
	 * Splits on "#M#" and returns a fixed-size list backed by the array, so add and remove are
	 * unsupported. Null or empty input returns null, not an empty list. Trailing empty parts are
	 * dropped by split, so "a#M#" gives just [a].
	 */
	public static List<String> splitArrayList(String strStringSplit) {
		List<String> objLst = null;
		if (strStringSplit != null && !strStringSplit.equals("")) {
			String[] strList = strStringSplit.split("#M#");
			objLst = Arrays.asList(strList);
		}
		return objLst;
	}

	/**
	 * Works like splitArrayList but cuts on "~"; inner empty parts stay, so "a~~b" gives [a, "",
	 * b].
	 */
	public static List<String> splitArrayListStates(String strStringSplit) {
		List<String> objLst = null;
		if (strStringSplit != null && !strStringSplit.equals("")) {
			String[] strList = strStringSplit.split("~");
			objLst = Arrays.asList(strList);
		}
		return objLst;
	}

	/**
	 * @param email
	 *            input
	 * @return true for valid string and false for invalid input
	 */
	public static Boolean validateEmail(String email) {
		// matches() requires the whole string to fit the pattern, so surrounding spaces make an
		// address invalid.
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}
}
