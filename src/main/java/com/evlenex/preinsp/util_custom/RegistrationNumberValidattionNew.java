/*
 * Splits a vehicle registration number across four EditText blocks, checks each block as the user
 * types, and joins them back into one string. The constructor loads a list of two-character codes
 * from GenUtiDAO, and part 2's watcher checks part 1 against that list. applyTextswitcher stores
 * the four fields and attaches watchers that move focus, clear blocks and show toasts, with
 * special rules when part 1 is DL, RJ or AP. validateRegstrationNo checks the parts in order and
 * concatenates the accepted ones. The getRegistrationPart methods split a stored number back into
 * blocks by its length.
 */
package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;

import java.util.ArrayList;

public class RegistrationNumberValidattionNew {

	Context cntx;
	EditText regNoPart1, regNoPart2, regNoPart3, regNoPart4;
	/**
	 * Loaded once in the constructor under key GEN_UTILS_KEY[0]. Part 1 is matched against each
	 * entry's getKeyValue() with case-sensitive equals.
	 */
	ArrayList<BjazWapDataObjWsUser> STATE_2_CHAR_CODE_LIST;

	public RegistrationNumberValidattionNew(Context context) {
		cntx = context;
		genUtiDAO = new GenUtiDAO(context);
		genUtiDAO.initParm();
		STATE_2_CHAR_CODE_LIST = genUtiDAO
				.getDataFromKey(DBDATA.GEN_UTILS_KEY[0]);
	}

	/**
	 * When false, these steps are skipped: the unknown-code reset in part 2's watcher, the AP and
	 * RJ checks in part 3's watcher, and the toasts and error counting in validateRegstrationNo.
	 * It is changed through setDoApplySwitcher.
	 */
	private boolean applySwitcher = true;

	private boolean doApplySwitcher() {
		return applySwitcher;
	}
	GenUtiDAO genUtiDAO;

	/**
	 * Must run before any valRegPart method or validateRegstrationNo is called, because they read
	 * the fields stored here. Until then those fields are null.
	 */
	public void applyTextswitcher(EditText editText1, EditText editText2,
			EditText editText3, EditText editText4) {
		regNoPart1 = editText1;
		regNoPart2 = editText2;
		regNoPart3 = editText3;
		regNoPart4 = editText4;
		regNoPart1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
			}

			public void beforeTextChanged(CharSequence charsequence, int i,
					int j, int k) {
			}

			public void onTextChanged(CharSequence textSequence, int i, int j,
					int k) {
				// A three-character part 1 means parts 2 and 3 are not used, which matches the
				// seven-character layout in the getRegistrationPart methods. Both are cleared and
				// disabled, and focus jumps to part 4.
				if (textSequence.length() == 3) {
					regNoPart2.setText("");
					regNoPart3.setText("");
					regNoPart2.setEnabled(false);
					regNoPart3.setEnabled(false);
					regNoPart4.requestFocus();
				}

				else if (textSequence.length() == 2) {
					// Going back to two characters re-enables the blocks that a three-character
					// part 1 had disabled.
					if (!regNoPart2.isEnabled()) {
						regNoPart2.setEnabled(true);
						regNoPart3.setEnabled(true);
					}

					String one_into_first_str = regNoPart1.getText().toString();

					// DL and RJ allow letters in part 2, so it gets a capitalised text keyboard.
					// Other codes get a number keyboard.
					if (one_into_first_str.equalsIgnoreCase("DL")
							|| one_into_first_str.equalsIgnoreCase("RJ")) {
						regNoPart2.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
								| InputType.TYPE_CLASS_TEXT);
					} else {
						regNoPart2.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					regNoPart3.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
							| InputType.TYPE_CLASS_TEXT);
				}
			}
		});
		regNoPart2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				String STATE_2_CHAR_CODE = "";

				// Calling setText("") on this field runs this watcher again with empty text. This
				// length check ends that second call at once.
				if (editable.length() > 0) {
					if (!isEmtyData(regNoPart1.getText().toString())) {
						STATE_2_CHAR_CODE = regNoPart1.getText().toString()
								.trim();
						// A one-character part 1 clears part 2 and sends focus back to part 1.
						if (STATE_2_CHAR_CODE.length() < 2) {
							regNoPart1.requestFocus();
							regNoPart2.setText("");
							displayToast("Single Character will not be allowed in part first");
							return;
						} else if (STATE_2_CHAR_CODE.equalsIgnoreCase("DL")
								|| STATE_2_CHAR_CODE.equalsIgnoreCase("RJ")) {
							// For DL and RJ, nothing is checked until part 2 holds three
							// characters.
							if (editable.length() != 3) {
								return;
							}
							char char0 = editable.charAt(0);
							char char1 = editable.charAt(1);
							char char2 = editable.charAt(2);
							int c2 = 0;
							int d2 = 0;
							// c2 counts digits and d2 counts other characters. For example, "1C2"
							// gives c2=2 and d2=1.
							for (int i = 0; i < 3; i++)
								if (isNumericVal((new StringBuilder()).append(
										editable.charAt(i)).toString()))
									c2++;
								else
									d2++;

							// With three characters, both tests come down to c2 == 2. So "1C2"
							// moves focus to part 3, while "5CA" (c2=1) only shows the toast.
							if (c2 == 2 || d2 == 1 && c2 == 2) {
								regNoPart3.requestFocus();
								return;
							} else {
								displayToast("\n 1. Two numerals with one alphabet or \n 2.One numeral with one alphabet or \n 3. Two numerals.");
								return;
							}
						} else {
							if (STATE_2_CHAR_CODE.length() == 2) {
								// di counts list entries passed before a match and is reset to 0
								// on a match. If there is no match in a list of 30 entries, di
								// ends at 30 and both blocks are cleared. An empty list leaves di
								// at 0, so any code passes.
								int di = 0;
								for (int i = 0; i < STATE_2_CHAR_CODE_LIST
										.size(); i++) {
									BjazWapDataObjWsUser state2Obj = STATE_2_CHAR_CODE_LIST
											.get(i);
									if (STATE_2_CHAR_CODE.trim().equals(
											state2Obj.getKeyValue())) {
										di = 0;
										break;
									} else {
										di++;
									}
								}
								if (di != 0 && doApplySwitcher()) {
									regNoPart1.requestFocus();
									regNoPart2.setText("");
									regNoPart1.setText("");
									displayToast("Please Enter Valid Registration No Part 1");
								}
							}
							// For any other code, focus moves to part 3 only once part 2 holds
							// exactly two characters.
							if (editable.length() != 2) {
								return;
							}
							regNoPart3.requestFocus();
						}
					} else {
						regNoPart1.requestFocus();
						regNoPart2.setText("");
						displayToast("Please Enter First Block");
						return;
					}
				}
			}

			public void beforeTextChanged(CharSequence charsequence, int i,
					int j, int k) {
			}

			public void onTextChanged(CharSequence charsequence, int i, int j,
					int k) {
			}
		});
		regNoPart3.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					if (!isEmtyData(regNoPart2.getText().toString())) {
						char char0 = ' ';
						char char1 = ' ';
						char char2 = ' ';
						String editAbleSt = regNoPart2.getText().toString()
								.trim();
						String part1_value_local = regNoPart1.getText()
								.toString().trim();
						// This special branch covers DL, RJ, and AP with a two-character part 2.
						// For DL, only the three-character focus move further down applies.
						if (part1_value_local.equalsIgnoreCase("DL")
								|| part1_value_local.equalsIgnoreCase("RJ")
								|| (part1_value_local.equalsIgnoreCase("AP")
										&& editAbleSt.length() == 2)) {
							if (part1_value_local.equalsIgnoreCase("AP")
									&& editable.length() == 3) {
								// For AP, a three-character part 3 with any digit in it is cleared
								// and a toast is shown.
								char0 = editable.charAt(0);
								char1 = editable.charAt(1);
								char2 = editable.charAt(2);
								if (doApplySwitcher()) {
									if (editable.length() == 3
											&& (isNumericVal((new StringBuilder())
													.append(char0).toString())
													|| isNumericVal((new StringBuilder())
															.append(char1)
															.toString()) || isNumericVal((new StringBuilder())
													.append(char2).toString()))) {
										displayToast("Please Enter Valid Registration No Part 3");
										regNoPart3.requestFocus();
										regNoPart3.setText("");
									}
									regNoPart4.requestFocus();
								}
							}
							if (part1_value_local.equalsIgnoreCase("RJ")
									&& editable.length() == 3) {
								char0 = editable.charAt(0);
								char1 = editable.charAt(1);
								char2 = editable.charAt(2);
								if (doApplySwitcher()) {
									// For RJ, three digits or three letters only raise a toast,
									// and the text is kept. A mix such as "A1B" passes silently.
									if (isNumericVal((new StringBuilder()).append(
											char0).toString())
											&& isNumericVal((new StringBuilder())
													.append(char1).toString())
											&& isNumericVal((new StringBuilder())
													.append(char2).toString())) {
										displayToast("Please Enter Valid Registration No Part 3");
									}
									if (!isNumericVal((new StringBuilder())
											.append(char0).toString())
											&& !isNumericVal((new StringBuilder())
													.append(char1).toString())
											&& !isNumericVal((new StringBuilder())
													.append(char2).toString())) {
										displayToast("Please Enter Valid Registration No Part 3");
									}
									regNoPart4.requestFocus();
								}
							}
						} else if (editAbleSt.length() != 2) {
							regNoPart2.requestFocus();
							regNoPart3.setText("");
							displayToast("Only Two Digits Are Allowed In Registration No Part 2");
						}
					} else {
						regNoPart2.requestFocus();
						regNoPart3.setText("");
						displayToast("Please Enter Second  Block ");
					}
					// This runs after every non-empty branch, so three characters in part 3 always
					// move focus to part 4.
					if (editable.length() == 3) {
						regNoPart4.requestFocus();
					}
				}
			}

			public void beforeTextChanged(CharSequence charsequence, int i,
					int j, int k) {
			}

			public void onTextChanged(CharSequence charsequence, int i, int j,
					int k) {
			}
		});
		regNoPart4.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
				// This also stops the second call that setText("") below triggers.
				if (editable == null || editable.length() <= 0) {
					return;
				}
				if (isEmtyData(regNoPart1.getText().toString())) {
					if (!isEmtyData(regNoPart4.getText().toString())) {
						regNoPart4.setText("");
					}
					regNoPart1.requestFocus();
					displayToast("Please Enter first Block ");
					return;
				}
				String part1 = regNoPart1.getText().toString().trim();

				// Only a two-character part 1 other than RJ or AP has part 3 checked again here.
				// When that check fails, both part 3 and part 4 are cleared.
				if (part1.length() != 2) {
					return;
				}
				if (part1.equalsIgnoreCase("RJ")
						|| part1.equalsIgnoreCase("AP")) {
					return;
				}

				String part3 = regNoPart3.getText().toString();

				if (valRegPart3(part3)) {
					return;
				}
				regNoPart3.requestFocus();
				regNoPart4.setText("");
				regNoPart3.setText("");
				displayToast("Please Enter Valid Registration No Part 3");
			}

			public void beforeTextChanged(CharSequence charsequence, int i,
					int j, int k) {
			}

			public void onTextChanged(CharSequence charsequence, int i, int j,
					int k) {
			}
		});
	}

	public void displayToast(String text) {
		// A duration of 0 is the value of Toast.LENGTH_SHORT.
		Toast.makeText(cntx, text, 0).show();
	}

	public String getRegistrationNo() {
		// Returns the joined number, or the literal "Error", unchanged.
		String response_registration = validateRegstrationNo();
		if (response_registration.equalsIgnoreCase("Error"))
			;
		return response_registration;
	}

	public String getRegistrationPartFour(String stRegistrationNo) {
		// Layouts by trimmed length are: 10 is 2+2+2+4, 11 is 2+2+3+4, 9 is 2+2+1+4, and 7 is 3+4.
		// For example, "XY12AB1234" gives "1234". Any other length gives "".
		if (stRegistrationNo.trim().length() == 10)
			return stRegistrationNo.trim().substring(6, 10);
		if (stRegistrationNo.trim().length() == 11)
			return stRegistrationNo.trim().substring(7, 11);
		if (stRegistrationNo.trim().length() == 7)
			return stRegistrationNo.trim().substring(3, 7);
		if (stRegistrationNo.trim().length() == 9)
			return stRegistrationNo.trim().substring(5, 9);
		else
			return "";
	}

	public String getRegistrationPartOne(String stRegistrationNo) {
		// Only the seven-character layout has a three-character part 1. For example, "ABC1234"
		// gives "ABC".
		if (stRegistrationNo.trim().length() == 10)
			return stRegistrationNo.trim().substring(0, 2);
		if (stRegistrationNo.trim().length() == 11)
			return stRegistrationNo.trim().substring(0, 2);
		if (stRegistrationNo.trim().length() == 7)
			return stRegistrationNo.trim().substring(0, 3);
		if (stRegistrationNo.trim().length() == 9)
			return stRegistrationNo.trim().substring(0, 2);
		else
			return "";
	}

	public String getRegistrationPartThree(String stRegistrationNo) {
		// For example, "XY12ABC1234" (11 characters) gives "ABC", and "XY12A1234" (9 characters)
		// gives "A".
		if (stRegistrationNo.trim().length() == 10)
			return stRegistrationNo.trim().substring(4, 6);
		if (stRegistrationNo.trim().length() == 11)
			return stRegistrationNo.trim().substring(4, 7);
		if (stRegistrationNo.trim().length() == 7)
			return "";
		if (stRegistrationNo.trim().length() == 9)
			return stRegistrationNo.trim().substring(4, 5);
		else
			return "";
	}

	public String getRegistrationPartTwo(String stRegistrationNo) {
		// Both the 10- and 11-character layouts take characters 2 to 3. The seven-character layout
		// has no part 2.
		if (stRegistrationNo.trim().length() == 10
				|| stRegistrationNo.trim().length() == 11)
			return stRegistrationNo.trim().substring(2, 4);
		if (stRegistrationNo.trim().length() == 7)
			return "";
		if (stRegistrationNo.trim().length() == 9)
			return stRegistrationNo.trim().substring(2, 4);
		else
			return "";
	}

	public boolean isEmtyData(String data) {
		// Null, blank text, and the exact string "null" count as empty. The "null" test is done
		// before trimming, so " null " is not empty.
		if (data == null || "".equals(data.trim())
				|| "null".equals(data)) {
			return true;
		}
		return false;
	}

	public boolean isNumericVal(String val) {
		String numeric_chars_full = "0123456789";
		String getVal = val;
		// This is a substring test against the digit string, so callers pass one character at a
		// time. "7" gives true and "A" gives false.
		if (numeric_chars_full.contains(getVal)) {
			return true;
		}
		return false;
	}

	public void setDoApplySwitcher(boolean isApply) {
		applySwitcher = isApply;
	}

	public boolean valRegPart1(String text) {
		// Returns false only for empty text. Any non-empty value returns true, and one shorter
		// than two characters also moves focus back to part 1.
		if (isEmtyData(text)) {
			return false;
		}
		if (text.length() < 2) {
			regNoPart1.requestFocus();
			return true;
		} else if (text.length() == 2) {
			int di = 0;
			for (int i = 0; i < STATE_2_CHAR_CODE_LIST.size(); i++) {
				BjazWapDataObjWsUser state2Obj = STATE_2_CHAR_CODE_LIST
						.get(i);

				if (text.trim().equals(state2Obj.getKeyValue())) {
					return true;
				} else {
					di++;
				}
			}

			return true;
		}
		return true;
	}

	public boolean valRegPart2(String regNoPartVal) {
		boolean isRegPart2Error = false;
		if (isEmtyData(regNoPartVal)) {
			// an empty part 2 is only accepted after a three character part 1
			if (regNoPart1.getText().toString().trim().length() == 3)
				isRegPart2Error = false;
			else
				isRegPart2Error = true;
		} else {
			String part1_value_local = regNoPart1.getText().toString().trim();
			if (part1_value_local.length() == 2) {
				// For DL and RJ, three characters are accepted only with exactly two digits
				// ("1C2"). Two characters fail only when both are letters ("1C" and "12" pass).
				// Any other length fails.
				if (part1_value_local.equalsIgnoreCase("DL")
						|| part1_value_local.equalsIgnoreCase("RJ")) {
					if (regNoPartVal.length() == 3) {
						int c = 0;
						int d = 0;
						for (int i = 0; i < 3; i++)
							if (isNumericVal((new StringBuilder()).append(
									regNoPartVal.charAt(i)).toString()))
								c++;
							else
								d++;

						// The last alternative comes down to c == 3, so all-letter, one-digit and
						// all-digit values are errors.
						if (c == 0 && d == 3 || c == 1 && d == 2
								|| (c != 2 || d != 1) && c == 3 && d == 0)
							isRegPart2Error = true;
						else
							isRegPart2Error = false;
					} else if (regNoPartVal.length() == 2) {
						int c = 0;
						int d = 0;
						for (int i = 0; i < 2; i++)
							if (isNumericVal((new StringBuilder()).append(
									regNoPartVal.charAt(i)).toString()))
								c++;
							else
								d++;

						if (c == 0 && d == 2)
							isRegPart2Error = true;
						else
							isRegPart2Error = false;
					} else {
						isRegPart2Error = true;
					}
				} else if (regNoPartVal.length() != 2)
					isRegPart2Error = true;
				else
					isRegPart2Error = false;
			} else {
				// A part 1 that is not two characters long, such as a three-character one, accepts
				// any non-empty part 2.
				isRegPart2Error = false;
			}
		}
		return !isRegPart2Error;
	}

	public boolean valRegPart3(String regNoPartVal) {
		boolean isRegPart3Error = false;
		if (isEmtyData(regNoPartVal)) {
			String part1_value_local = regNoPart1.getText().toString().trim();
			if (part1_value_local.length() != 3
					&& !part1_value_local.equalsIgnoreCase("DL")
					&& part1_value_local.equalsIgnoreCase("RJ"))
				;
			// An empty part 3 is always accepted.
			isRegPart3Error = false;
		} else {
			String part1_value_local = regNoPart1.getText().toString().trim();
			if (part1_value_local.length() == 2) {
				// For AP, a three-character value with any digit fails. Other lengths pass.
				if (part1_value_local.equalsIgnoreCase("AP")) {
					if (regNoPartVal.length() == 3
							&& (isNumericVal((new StringBuilder()).append(
									regNoPartVal.charAt(0)).toString())
									|| isNumericVal((new StringBuilder())
											.append(regNoPartVal.charAt(1))
											.toString()) || isNumericVal((new StringBuilder())
									.append(regNoPartVal.charAt(2)).toString())))
						isRegPart3Error = true;
					else
						isRegPart3Error = false;
				} else if (part1_value_local.equalsIgnoreCase("RJ")) {
					if (regNoPartVal.length() == 3) {
						int c = 0;
						int d = 0;
						for (int i = 0; i < 3; i++)
							if (isNumericVal((new StringBuilder()).append(
									regNoPartVal.charAt(i)).toString()))
								c++;
							else
								d++;

						// For RJ, three characters must mix digits and letters. For example, "12A"
						// passes and "123" fails. Two characters fail only when both are digits.
						if (c == 0 && d == 3 || c == 3 && d == 0)
							isRegPart3Error = true;
						else
							isRegPart3Error = false;
					} else if (regNoPartVal.length() == 2) {
						int c = 0;
						int d = 0;
						for (int i = 0; i < 2; i++)
							if (isNumericVal((new StringBuilder()).append(
									regNoPartVal.charAt(i)).toString()))
								c++;
							else
								d++;

						if (c == 2 && d == 0)
							isRegPart3Error = true;
						else
							isRegPart3Error = false;
					} else {
						isRegPart3Error = false;
					}
				} else if (regNoPartVal.length() > 2
						|| regNoPartVal.length() == 2
						&& isNumericVal((new StringBuilder()).append(
								regNoPartVal.charAt(0)).toString()) && isNumericVal((new StringBuilder())
								.append(regNoPartVal.charAt(1)).toString()))
					isRegPart3Error = true;
			} else {
				isRegPart3Error = false;
			}
		}
		return !isRegPart3Error;
	}

	public boolean valRegPart4(String regNoPartVal) {
		if (isEmtyData(regNoPartVal)) {
			return false;
		} else {
			// The length is read from the part 4 field itself, trimmed, not from the argument.
			// Exactly four characters are required.
			if (regNoPart4.getText().toString().trim().length() != 4) {
				return false;
			}
		}
		return true;
	}

	public String validateRegstrationNo() {
		String nReturnString = "";
		// After the first failure, this counter stops every later part from being checked or
		// added.
		int isRegistrationNoError = 0;
		if (valRegPart1(regNoPart1.getText().toString())) {
			nReturnString = regNoPart1.getText().toString().trim();
		} else {
			// When the switcher is off, a failing part is dropped without a toast and later parts
			// are still checked. For example, parts "AB", "", "XY" and "1234" give "ABXY1234".
			// With the switcher on, the same input shows the part 2 toast and the method returns
			// "Error".
			if (doApplySwitcher()) {
				displayToast("Please Enter Valid Registration No Part 1");
				isRegistrationNoError++;
			}
		}
		if (isRegistrationNoError == 0
				&& valRegPart2(regNoPart2.getText().toString()))
			nReturnString = (new StringBuilder()).append(nReturnString)
					.append(regNoPart2.getText().toString().trim()).toString();
		else if (isRegistrationNoError == 0 && doApplySwitcher()) {
			displayToast("Please Enter Valid Registration No Part 2");
			isRegistrationNoError++;
		}
		if (isRegistrationNoError == 0
				&& valRegPart3(regNoPart3.getText().toString()))
			nReturnString = (new StringBuilder()).append(nReturnString)
					.append(regNoPart3.getText().toString().trim()).toString();
		else if (isRegistrationNoError == 0 && doApplySwitcher()) {
			displayToast("Please Enter Valid Registration No Part 3");
			isRegistrationNoError++;
		}
		if (isRegistrationNoError == 0
				&& valRegPart4(regNoPart4.getText().toString()))
			nReturnString = (new StringBuilder()).append(nReturnString)
					.append(regNoPart4.getText().toString().trim()).toString();
		else if (isRegistrationNoError == 0 && doApplySwitcher()) {
			displayToast("Please Enter Valid Registration No Part 4");
			isRegistrationNoError++;
		}
		if (isRegistrationNoError > 0)
			return "Error";
		else
			return nReturnString;
	}
}
