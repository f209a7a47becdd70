/*
 * Validates and assembles a registration number typed into four EditText fields. applyTextswitcher
 * stores the fields and attaches a TextWatcher to each. As the user types, the watchers enable or
 * disable parts, change the input type, move focus, clear bad input and show toasts. The code list
 * loaded in the constructor is checked against two-character part 1 text. validateRegstrationNo
 * runs valRegPart1 to valRegPart4 in order and joins the parts, or returns "Error". The valRegPart
 * methods read the stored fields, so applyTextswitcher must run before any of them. The
 * getRegistrationPart methods split a finished number back into its four parts by length.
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

public class RegistrationNumberValidattion_backup {


  /**
   * Null until applyTextswitcher assigns them. Every watcher and validator reads these, so none
   * may run before that call.
   */
  EditText regNoPart1,regNoPart2,regNoPart3,regNoPart4;
    Context cntx;
    GenUtiDAO genUtiDAO;
     /**
      * Loaded once per instance. Each entry's getKeyValue is compared with the trimmed
      * two-character part 1 text exactly, so case matters. It must be non-null, because size() is
      * called on it.
      */
     ArrayList<BjazWapDataObjWsUser> STATE_2_CHAR_CODE_LIST;
    /**
     * Starts true. When false, the part 2 watcher does not reject an unknown part 1, the part 3 AP
     * and RJ checks are skipped, and validateRegstrationNo no longer counts a failed part.
     */
    private boolean applySwitcher=true;
     public RegistrationNumberValidattion_backup(Context context){
          this.cntx =context;
          genUtiDAO =new GenUtiDAO(context);
          genUtiDAO.initParm();
         STATE_2_CHAR_CODE_LIST =   genUtiDAO.getDataFromKey(DBDATA.GEN_UTILS_KEY[0]);
     }
    public void displayToast(String str) {
        Toast.makeText(cntx, str, Toast.LENGTH_SHORT).show();
    }

    private boolean doApplySwitcher() {
        return this.applySwitcher;
    }

    /**
     * True for null, for text that is blank after trimming, or for the exact untrimmed word
     * "null". For example, " null " is not treated as empty.
     */
    public boolean isEmtyData(String str) {
        return str == null || "".equals(str.trim()) || "null".equals(str);
    }

    /**
     * Registers one watcher per field. The watchers use the parameters, which are the same objects
     * as the fields set just above. Calling this again on the same views adds a second set of
     * watchers, because earlier ones are not removed.
     */
    public void applyTextswitcher(final EditText regNoPart1, final EditText regNoPart2, final EditText regNoPart3, final EditText regNoPart4) {
        this.regNoPart1 =regNoPart1;
        this.regNoPart2 =regNoPart2;
        this.regNoPart3 =regNoPart3;
        this.regNoPart4 =regNoPart4;

        regNoPart1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A three-character part 1 stands alone with part 4. Parts 2 and 3 are emptied and
                // locked. valRegPart2 accepts an empty part 2 only in this case, where the trimmed
                // part 1 length is 3. Clearing them fires their watchers with empty text, which
                // does nothing there.
                if (charSequence.length() == 3) {
                    regNoPart2.setText("");
                    regNoPart3.setText("");
                    regNoPart2.setEnabled(false);
                    regNoPart3.setEnabled(false);
                    regNoPart4.requestFocus();
                } else if (charSequence.length() == 2) {
                    if (!regNoPart2.isEnabled()) {
                        regNoPart2.setEnabled(true);
                        regNoPart3.setEnabled(true);
                    }
                    String part1Text = regNoPart1.getText().toString();
                    // Only DL and RJ, in any case, allow letters in part 2, shown in capitals.
                    // Every other part 1 gets a numeric keyboard.
                    if (part1Text.equalsIgnoreCase("DL") || part1Text.equalsIgnoreCase("RJ")) {
                        regNoPart2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    } else {
                        regNoPart2.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        regNoPart2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                int i;
                // Runs after each change to part 2. It first checks that part 1 is present and at
                // least two characters long before judging part 2.
                if (editable.length() > 0) {
                    if (!isEmtyData(regNoPart1.getText().toString())) {
                        String part1Text = regNoPart1.getText().toString().trim();
                        if (part1Text.length() >= 2) {
                            String str = "";
                            if (part1Text.equalsIgnoreCase("DL") || part1Text.equalsIgnoreCase("RJ")) {
                                // Checks only once part 2 reaches three characters. Each character
                                // is tested alone, because str is "", so str plus a char is a
                                // one-character string. For example, "1A2" counts two digits and
                                // one letter and moves focus to part 3, while "ABC" counts zero
                                // digits and shows the toast.
                                if (editable.length() == 3) {
                                    char firstChar = editable.charAt(0);
                                    char secondChar = editable.charAt(1);
                                    char thirdChar = editable.charAt(2);
                                    int numericCount = 0;
                                    int alphaCount = 0;
                                    for (i = 0; i < 3; i++) {
                                        if (isNumericVal(str + editable.charAt(i))) {
                                            numericCount++;
                                        } else {
                                            alphaCount++;
                                        }
                                    }
                                    if (!(numericCount == 2 || (alphaCount == 1 && numericCount == 2))) {
                                        displayToast("\n 1. Two numerals with one alphabet or \n 2.One numeral with one alphabet or \n 3. Two numerals.");
                                    } else {
                                        regNoPart3.requestFocus();
                                    }
                                }
                            }else {
                                // For any two-character part 1 other than DL or RJ, part 1 is
                                // looked up in the code list each time part 2 changes. A miss,
                                // while the switcher is on, empties both fields and returns focus
                                // to part 1.
                                if (part1Text.length() == 2) {
                                    boolean notFound = false;
                                    int index = 0;
                                    while (true) {
                                        if (index >= STATE_2_CHAR_CODE_LIST.size()) {
                                            // an empty code list accepts any state code
                                            notFound = index != 0;
                                            break;
                                        }
                                        BjazWapDataObjWsUser genUtilsDAO = STATE_2_CHAR_CODE_LIST.get(index);
                                        // The match is exact and case-sensitive, unlike the DL and
                                        // RJ checks, which ignore case.
                                        if (part1Text.trim().equals(genUtilsDAO.getKeyValue())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    if (notFound && doApplySwitcher()) {
                                        regNoPart1.requestFocus();
                                        regNoPart2.setText("");
                                        regNoPart1.setText("");
                                        displayToast("Please Enter Valid Registration No Part 1");
                                    }
                                }
                                // A two-character part 2 is complete for these prefixes, so focus
                                // moves on.
                                if (editable.length() == 2) {
                                    regNoPart3.requestFocus();
                                }
                            }
                        } else {
                            // A one-character part 1 cannot be followed by part 2, so part 2 is
                            // wiped as soon as something is typed into it.
                            regNoPart1.requestFocus();
                            regNoPart2.setText("");
                            displayToast("Single Character will not be allowed in part first");
                        }
                    } else {
                        regNoPart1.requestFocus();
                        regNoPart2.setText("");
                        displayToast("Please Enter Valid Part 1");
                    }
                }
                // Runs after the branches above. Any "00" anywhere in part 2, such as "00" or
                // "100", empties it. clear() fires this watcher again with empty text, which stops
                // at the length check.
                if (editable.length() > 0 && regNoPart2.getText().toString().trim().contains("00")) {
                    displayToast("Please Enter Valid Registration No Part 2");
                    regNoPart2.getText().clear();
                    regNoPart2.requestFocus();
                }
            }
        });
        regNoPart3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                // Part 3 needs a non-empty part 2 before it, or part 3 is wiped and focus goes
                // back to part 2.
                if (editable.length() > 0) {
                    if (!isEmtyData(regNoPart2.getText().toString())) {
                        String part2Text = regNoPart2.getText().toString().trim();
                        String part1Text = regNoPart1.getText().toString().trim();
                        // Outside DL and RJ, part 2 must be exactly two characters. For example,
                        // part 2 "1" makes typing into part 3 clear it again.
                        if (!part1Text.equalsIgnoreCase("DL") && !part1Text.equalsIgnoreCase("RJ")) {
                            if (part2Text.length() != 2) {
                                regNoPart2.requestFocus();
                                regNoPart3.setText("");
                                displayToast("Only Two Digits Are Allowed In Registration No Part 2");
                            }
                        }
                        // For AP, a three-character part 3 containing any digit, such as "AB1", is
                        // cleared. Letters only, such as "ABC", are kept.
                        if (part1Text.equalsIgnoreCase("AP") && editable.length() == 3 && doApplySwitcher()) {
                            if (editable.length() == 3) {
                                if (isNumericVal(editable.charAt(0) + "") || isNumericVal(editable.charAt(1) + "") || isNumericVal(editable.charAt(2) + "")) {
                                    displayToast("Please Enter Valid Registration No Part 3");
                                    regNoPart3.requestFocus();
                                    regNoPart3.setText("");
                                }
                            }
                            regNoPart4.requestFocus();
                        }
                        // For RJ, "123" and "ABC" each raise a toast, while a mix such as "1AB"
                        // passes silently. The text is not cleared either way.
                        if (part1Text.equalsIgnoreCase("RJ") && editable.length() == 3 && doApplySwitcher()) {
                            if (isNumericVal(editable.charAt(0) + "") && isNumericVal(editable.charAt(1) + "") && isNumericVal(editable.charAt(2) + "")) {
                                displayToast("Please Enter Valid Registration No Part 3");
                            }
                            if (!isNumericVal(editable.charAt(0) + "") && !isNumericVal(editable.charAt(1) + "") && !isNumericVal(editable.charAt(2) + "")) {
                                displayToast("Please Enter Valid Registration No Part 3");
                            }
                            regNoPart4.requestFocus();
                        }
                    }else {
                        regNoPart2.requestFocus();
                        regNoPart3.setText("");
                        displayToast("Please Enter Second  Block ");
                    }
                }
                // Three characters completes part 3, so focus moves to part 4.
                if (editable.length() == 3) {
                    regNoPart4.requestFocus();
                }
            }
        });
        regNoPart4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void afterTextChanged(Editable editable) {
                // For a two-character part 1 other than RJ and AP, part 3 is rechecked with
                // valRegPart3 once part 4 is being typed. For example, part 3 "12" fails that
                // check, so both parts 3 and 4 are cleared.
                if (editable != null && editable.length() > 0) {
                    if (!isEmtyData(regNoPart1.getText().toString())) {
                        String part1Text = regNoPart1.getText().toString().trim();
                        if (part1Text.length() == 2 && !part1Text.equalsIgnoreCase("RJ") && !part1Text.equalsIgnoreCase("AP") && !valRegPart3(regNoPart3.getText().toString())) {
                            regNoPart3.requestFocus();
                            regNoPart4.setText("");
                            regNoPart3.setText("");
                            displayToast("Please Enter Valid Registration No Part 3");
                        }
                    } else {
                        // Typing into part 4 with part 1 empty wipes part 4 and sends focus to
                        // part 1.
                        if (!isEmtyData(regNoPart4.getText().toString())) {
                            regNoPart4.setText("");
                        }
                        regNoPart1.requestFocus();
                        displayToast("Please Enter first Block ");
                    }
                }
                // Only the exact trimmed text "0000" is rejected here. Other all-zero lengths are
                // left to valRegPart4.
                if (editable != null && editable.length() > 0 && regNoPart4.getText().toString().trim().equalsIgnoreCase("0000")) {
                    displayToast("Please Enter Valid Registration No Part 4");
                    regNoPart4.getText().clear();
                    regNoPart4.requestFocus();
                }
            }
        });
    }

    /**
     * Chooses the split by trimmed length. 10 gives 2, 2, 2 and 4 characters. 11 gives 2, 2, 3 and
     * 4. 9 gives 2, 2, 1 and 4. 7 gives 3, none, none and 4. For example, "AB12CD3456" gives "AB".
     * Any other length gives "". A null str throws, since trim is called on it.
     */
    public String getRegistrationPartOne(String str) {

            if (str.trim().length() == 10) {
                return str.trim().substring(0, 2);
            }
            if (str.trim().length() == 11) {
                return str.trim().substring(0, 2);
            }
            if (str.trim().length() == 7) {
                return str.trim().substring(0, 3);
            }
            if (str.trim().length() == 9) {
                return str.trim().substring(0, 2);
            }

            return "";

    }


    /**
     * Uses the same length cases as getRegistrationPartOne. For example, "AB12CD3456" gives "12",
     * and a seven-character number has no part 2.
     */
    public String getRegistrationPartTwo(String str) {

            if (str.trim().length() == 10) {
                return str.trim().substring(2, 4);
            }
            if (str.trim().length() == 11) {
                return str.trim().substring(2, 4);
            }
            if (str.trim().length() == 7) {
                return "";
            }
            if (str.trim().length() == 9) {
                return str.trim().substring(2, 4);
            }

            return "";

    }

    /**
     * "AB12CD3456" gives "CD", and the 11-character "AB12CDE3456" gives "CDE". The nine-character
     * form gives a single character.
     */
    public String getRegistrationPartThree(String str) {

            if (str.trim().length() == 10) {
                return str.trim().substring(4, 6);
            }
            if (str.trim().length() == 11) {
                return str.trim().substring(4, 7);
            }
            if (str.trim().length() == 7) {
                return "";
            }
            if (str.trim().length() == 9) {
                return str.trim().substring(4, 5);
            }

            return "";

    }

    /**
     * Always takes the last four characters for the four lengths handled. For example, the
     * seven-character "ABC3456" gives "3456".
     */
    public String getRegistrationPartFour(String str) {

            if (str.trim().length() == 10) {
                return str.trim().substring(6, 10);
            }
            if (str.trim().length() == 11) {
                return str.trim().substring(7, 11);
            }
            if (str.trim().length() == 7) {
                return str.trim().substring(3, 7);
            }
            if (str.trim().length() == 9) {
                return str.trim().substring(5, 9);
            }

            return "";

    }
    /**
     * True when str appears inside "0123456789". For the single characters callers pass, that
     * means a digit. An empty string and runs such as "45" also give true, while "54" gives false.
     */
    public boolean isNumericVal(String str) {
        boolean isNumericStr = false;
        if ("0123456789".contains(str)) {
            isNumericStr = true;
        }
        return isNumericStr;
    }
    /**
     * Returns false only for empty input as judged by isEmtyData. One character moves focus to
     * part 1 and two characters trigger a code list scan, yet every non-empty input ends with
     * true.
     */
    public boolean valRegPart1(String str) {
        boolean doesDBHaveInput = false;
        if (isEmtyData(str)) {
            return false;
        }
        if (str.length() < 2) {
            regNoPart1.requestFocus();
        } else if (str.length() == 2) {
            int conterTrue = 0;
            for (int i = 0; i < STATE_2_CHAR_CODE_LIST.size(); i++) {
                BjazWapDataObjWsUser genUtilsDAO = STATE_2_CHAR_CODE_LIST.get(i);
                if (str.trim().equals(genUtilsDAO.getKeyValue())) {
                    doesDBHaveInput = true;
                    break;
                }
                conterTrue++;
            }
            if (doesDBHaveInput) {
                return true;
            }
        } else {
            return true;
        }
        return true;
    }
    /**
     * Returns true when part 2 is acceptable for the current part 1. For DL or RJ, three
     * characters pass only with exactly two digits, such as "1A2". Two characters fail only when
     * both are letters. Other lengths fail. For any other two-character part 1, part 2 must be
     * exactly two characters of any kind. With a longer part 1, any non-empty part 2 passes.
     */
    public boolean valRegPart2(String str) {
        boolean isInvalidRegx = false;
        if (!isEmtyData(str)) {
            String part1Text = regNoPart1.getText().toString().trim();
            if (part1Text.length() == 2) {
                if (part1Text.equalsIgnoreCase("DL") || part1Text.equalsIgnoreCase("RJ")) {
                    if (str.length() == 3) {
                        int numeric = 0;
                        int alpabitCount = 0;
                        String str2 = "";
                        for (int i = 0; i < 3; i++) {
                            if (isNumericVal(str2 + str.charAt(i))) {
                                numeric++;
                            } else {
                                alpabitCount++;
                            }
                        }
                        if (numeric == 0 && alpabitCount == 3) {
                            isInvalidRegx = true;
                        }
                        if (numeric == 1 && alpabitCount == 2) {
                            isInvalidRegx = true;
                        }
                        if (numeric == 2 && alpabitCount == 1) {
                            isInvalidRegx = false;
                        }
                        if (numeric == 3 && alpabitCount == 0) {
                            isInvalidRegx = true;
                        }
                    } else if (str.length() == 2) {
                        int numeric2 = 0;
                        int alpabitCount2 = 0;
                        String str3 = "";
                        for (int i2 = 0; i2 < 2; i2++) {
                            if (isNumericVal(str3 + str.charAt(i2))) {
                                numeric2++;
                            } else {
                                alpabitCount2++;
                            }
                        }
                        if (numeric2 == 0 && alpabitCount2 == 2) {
                            isInvalidRegx = true;
                        }
                    } else {
                        isInvalidRegx = true;
                    }
                } else if (str.length() > 2) {
                    isInvalidRegx = true;
                } else if (str.length() == 2) {
                } else {
                    isInvalidRegx = true;
                }
            }
        } else if (regNoPart1.getText().toString().trim().length() != 3) {
            isInvalidRegx = true;
        }
        if (!isInvalidRegx) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when part 3 is acceptable for a two-character part 1. For AP, three characters
     * fail if any is a digit. For RJ, three characters fail when all are digits or all are
     * letters, and two fail when both are digits. For other prefixes, part 3 fails if it is longer
     * than 3 or made only of digits, so "A1" passes and "12" fails. With a part 1 of any other
     * length, any non-empty part 3 passes.
     */
    public boolean valRegPart3(String str) {
        boolean isInvalidRegx = false;
        if (!isEmtyData(str)) {
            String part1Text = regNoPart1.getText().toString().trim();
            if (part1Text.length() == 2) {
                if (part1Text.equalsIgnoreCase("AP")) {
                    if (str.length() == 3 && (isNumericVal(str.charAt(0) + "") || isNumericVal(str.charAt(1) + "") || isNumericVal(str.charAt(2) + ""))) {
                        isInvalidRegx = true;
                    }
                } else if (part1Text.equalsIgnoreCase("RJ")) {
                    if (str.length() == 3) {
                        int numeric = 0;
                        int alpabitCount = 0;
                        String str2 = "";
                        for (int i = 0; i < 3; i++) {
                            if (isNumericVal(str2 + str.charAt(i))) {
                                numeric++;
                            } else {
                                alpabitCount++;
                            }
                        }
                        if ((numeric == 0 && alpabitCount == 3) || (numeric == 3 && alpabitCount == 0)) {
                            isInvalidRegx = true;
                        }
                    } else if (str.length() == 2) {
                        int numeric2 = 0;
                        int alpabitCount2 = 0;
                        String str3 = "";
                        for (int i2 = 0; i2 < 2; i2++) {
                            if (isNumericVal(str3 + str.charAt(i2))) {
                                numeric2++;
                            } else {
                                alpabitCount2++;
                            }
                        }
                        if (numeric2 == 2 && alpabitCount2 == 0) {
                            isInvalidRegx = true;
                        }
                    }
                } else {
                    if (str.length() > 3 || ((str.length() <= 2 && isNumericVal(str.charAt(0) + "") && (str.length() == 1 || isNumericVal(str.charAt(1) + ""))) || (str.length() == 3 && isNumericVal(str.charAt(0) + "") && isNumericVal(str.charAt(1) + "") && isNumericVal(str.charAt(2) + "")))) {
                        isInvalidRegx = true;
                    }
                }
            }
        } else {
            String part1Text = regNoPart1.getText().toString().trim();
            if (part1Text.length() != 3 && !part1Text.equalsIgnoreCase("DL")) {
                part1Text.equalsIgnoreCase("RJ");
            }
        }
        // An empty part 3 reaches here with the flag still false, so it is accepted.
        if (!isInvalidRegx) {
            return true;
        }
        return false;
    }

    /**
     * Checks the length of the part 4 field itself, not of str. The trimmed field must be exactly
     * four characters, and str only has to be non-empty.
     */
    public boolean valRegPart4(String str) {
        if (isEmtyData(str) || regNoPart4.getText().toString().trim().length() != 4) {
            return false;
        }
        return true;
    }

    /**
     * Passes on validateRegstrationNo's result unchanged: either the joined number or the literal
     * "Error".
     */
    public String getRegistrationNo() {
        String registrationNo = validateRegstrationNo();
        registrationNo.equalsIgnoreCase("Error");
        return registrationNo;
    }

    /**
     * Validates parts 1 to 4 in order, appending each trimmed valid part. The first counted
     * failure shows a toast and sets i, which skips every later check. For example, "AB", "12",
     * "CD" and "3456" give "AB12CD3456", while a bad part 2 gives "Error" with one toast.
     */
    public String validateRegstrationNo() {
        String str = "";
        String part1Input = regNoPart1.getText().toString();
        int i = 0;
        if (valRegPart1(part1Input)) {
            str = regNoPart1.getText().toString().trim();
        } else {
            // With the switcher off, a failed part is not counted. It is simply left out, and the
            // remaining parts are still joined and returned.
            if (doApplySwitcher()) {
                displayToast("Please Enter Valid Registration No Part 1");
                i = 0 + 1;
            }
        }
        if (i == 0 && valRegPart2(regNoPart2.getText().toString())) {
            str = str + "" + regNoPart2.getText().toString().trim();
        } else if (i == 0 && doApplySwitcher()) {
            displayToast("Please Enter Valid Registration No Part 2");
            i++;
        }
        if (i == 0 && valRegPart3(regNoPart3.getText().toString())) {
            str = str + "" + regNoPart3.getText().toString().trim();
        } else if (i == 0 && doApplySwitcher()) {
            displayToast("Please Enter Valid Registration No Part 3");
            i++;
        }
        if (i == 0 && valRegPart4(regNoPart4.getText().toString())) {
            str = str + regNoPart4.getText().toString().trim();
        } else if (i == 0 && doApplySwitcher()) {
            displayToast("Please Enter Valid Registration No Part 4");
            regNoPart4.requestFocus();
            i++;
        }
        if (i > 0) {
            return "Error";
        }
        return str;
    }

    /**
     * Applies to both the watchers and validateRegstrationNo from the next check on. Setting false
     * lets an incomplete number come back without "Error".
     */
    public void setDoApplySwitcher(boolean applySwitcher) {
        this.applySwitcher = applySwitcher;
    }
}
