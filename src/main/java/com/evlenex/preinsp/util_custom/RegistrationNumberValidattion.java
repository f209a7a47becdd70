/*
 * Checks a vehicle registration number typed across four text fields and joins the parts into one
 * string. The constructor loads a list of two-character codes through GenUtiDAO. applyTextswitcher
 * must then be called to bind the four fields and attach watchers that clear, enable and refocus
 * fields as the user types, checking part 1 against that list. validateRegstrationNo, through
 * getRegistrationNo, reads the bound fields in order and builds the number or returns "Error",
 * showing a toast for the first failing part. The getRegistrationPart methods split an already
 * joined string back into parts by its length.
 */
package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Toast;

import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class  RegistrationNumberValidattion {
	Context cntx;
	TextInputEditText regNoPart1;
	TextInputEditText regNoPart2;
	TextInputEditText regNoPart3;
	TextInputEditText regNoPart4;
	/**
	 * When false, the part 2 watcher leaves an unmatched part 1 alone, and validateRegstrationNo
	 * skips a failing part silently instead of setting an error.
	 */
	private boolean applySwitcher=true;
    GenUtiDAO genUtiDAO;
    ArrayList<BjazWapDataObjWsUser> STATE_2_CHAR_CODE_LIST;
	
	/**
	 * initParm runs before getDataFromKey; the loaded list is cached here and read by the part 2
	 * watcher and valRegPart1.
	 */
	public RegistrationNumberValidattion(Context cntx ){
		this.cntx=cntx;
		this.genUtiDAO=new GenUtiDAO(cntx);
        this.genUtiDAO.initParm();
        this.STATE_2_CHAR_CODE_LIST = this.genUtiDAO.getDataFromKey(DBDATA.GEN_UTILS_KEY[0]);
	}
	
	/**
	 * Null, "", and "null" in any case, alone or as " null ", map to "", so such a part adds
	 * nothing to the joined number.
	 */
	private String checkRegnParts(String str) {
		if(str==null ||str.equals("") ||str.equalsIgnoreCase("null")||str.equalsIgnoreCase(" null ")) {
			return "";
		}
		else {
			return str;
		}
	}
	
	private boolean doApplySwitcher() {
		return applySwitcher;
		
	}

	/**
	 * The fields are stored before any listener is added because the watchers and every validation
	 * method read these fields rather than their arguments.
	 */
	public void applyTextswitcher(TextInputEditText part1, TextInputEditText part2, TextInputEditText part3,
			TextInputEditText part4) {
         
		this.regNoPart1= part1;
		this.regNoPart2= part2;
		this.regNoPart3= part3;
		this.regNoPart4= part4;
		
		regNoPart1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
			
				// At exactly two characters, parts 2 and 3 are cleared and enabled, and focus
				// moves to part 2, which then takes digits only.
				if(arg0.length() == 2) {
					 if(regNoPart2.isEnabled()){
						 
					 }
					
					regNoPart2.setText("");
					regNoPart3.setText("");
					regNoPart2.setEnabled(true);
					regNoPart3.setEnabled(true);
					regNoPart2.requestFocus();
					regNoPart2.setInputType(InputType.TYPE_CLASS_NUMBER);
					
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		
		regNoPart2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
				// Blank text is skipped, so clearing part 2 at the reset below fires this watcher
				// again without re-running the check.
				if(arg0.length() > 0 && !isEmtyData(regNoPart2.getText().toString())){
					// Part 1 must be exactly two characters
					String  part1 = regNoPart1.getText().toString().trim(); 
					
					if(part1.length() != 2 ) {
						displayToast("Please Enter Valid Registration No Part 1");
						regNoPart1.requestFocus();
					}
					if(part1.length() == 2 ) {
						// Check part 1 against the state code list
						int k=0;
						// The list is reloaded from the DAO only when it is present but empty.
						if(STATE_2_CHAR_CODE_LIST != null && STATE_2_CHAR_CODE_LIST.isEmpty()) {
							if (STATE_2_CHAR_CODE_LIST.size() == 0) {
								STATE_2_CHAR_CODE_LIST = genUtiDAO.getDataFromKey(DBDATA.GEN_UTILS_KEY[0]);
							 }
						    }
						// k counts mismatches and resets to 0 on a match, so a nonzero k means no
						// entry equals part 1. With entries "AA","BB" and part 1 "BB", k goes to 1
						// and then back to 0 at the break. An empty list leaves k at 0, so part 1
						// passes.
						for (int i = 0; i < STATE_2_CHAR_CODE_LIST.size(); i++) {
							BjazWapDataObjWsUser objy = STATE_2_CHAR_CODE_LIST.get(i);
							if (part1.trim().equals(objy.getKeyValue())) {
								k = 0;
								break;
							} else {
								k = k + 1;
							}
						}
					
						//Not found
						if(k != 0) { 
							if(doApplySwitcher()) {
								regNoPart1.requestFocus();
								// Part 2 is cleared before part 1; emptying part 1 does not reach
								// the two-character branch of its own watcher.
								regNoPart2.setText("");
								regNoPart1.setText("");
								
								displayToast("Please Enter Valid Registration No Part 1");
							}
						}
					}		
					
					  
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
		});
		regNoPart3.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
				 if( arg0.length() > 0 && !isEmtyData(regNoPart3.getText().toString())) {
					    String part2 = regNoPart2.getText().toString().trim();
				        // Part 2 that is empty or exactly "0" sends focus back to part 2 and
				        // clears part 3.
				        if(part2.length()==0 || part2.equals("0")){
							//Focus regNoPart2
                                regNoPart2.requestFocus();
                                regNoPart3.setText("");
                                displayToast("Only Two Digits Are Allowed In Registration No Part 2");
				        }
				 } 
				  
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
		});
		regNoPart4.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
				 if( arg0.length() > 0 && !isEmtyData(regNoPart4.getText().toString())) {
					
					    String part2 = regNoPart2.getText().toString().trim();
				        // Applies the same part 2 check as the part 3 watcher, clearing part 3.
				        if(part2.length()==0 || part2.equals("0")){
							//Focus regNoPart2
                                regNoPart2.requestFocus();
                                regNoPart3.setText("");
                                displayToast("Only Two Digits Are Allowed In Registration No Part 2");
				        }
					
					regNoPart4.getText().toString().trim();
				}
				 
				 
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
		});
		
	}
	
	public void displayToast(String message) {
        Toast toast = Toast.makeText(cntx, message, Toast.LENGTH_SHORT);
        toast.show();
    }
	
	// Returns the registration number, or "Error" if validation failed
	public String getRegistrationNo() {
		 String errorMsg="Error"; 
		 String result  = validateRegstrationNo();
		 boolean isValid = true;
		 if(result.equalsIgnoreCase(errorMsg)) {
			 isValid=false;
			
		 }
		return result;
	}
	
	/**
	 * The total trimmed length picks the layout: 10 chars "AB12CD3456" gives "3456" from index 6;
	 * 11 chars gives index 7 to 11; 9 chars gives index 5 to 9; 7 chars gives index 3 to 7. Any
	 * other length gives "".
	 */
	public String getRegistrationPartFour(String str) {
		String tmp="";
		if(str.trim().length()==10) {
			tmp=str.trim().substring(6,10);
		}else if(str.trim().length()==11) {
			tmp=str.trim().substring(7,11);
		}else if(str.trim().length()==7) {
			tmp=str.trim().substring(3,7);
		}
		else if(str.trim().length()==9) {
			tmp=str.trim().substring(5,9);
		}
		return tmp;
	}

	/**
	 * Two leading characters for lengths 9, 10 and 11, three for length 7, so "ABC1234" gives
	 * "ABC".
	 */
	public String getRegistrationPartOne(String str) {
		String tmp="";
		if(str.trim().length()==10) {
			tmp=str.trim().substring(0,2);
		}else if(str.trim().length()==11) {
			tmp=str.trim().substring(0,2);
		}else if(str.trim().length()==7) {
			tmp=str.trim().substring(0,3);
		}else if(str.trim().length()==9) {
			tmp=str.trim().substring(0,2);
		}
		
		return tmp;
	}

	/**
	 * "AB12CD3456" gives "CD", "AB12CDE3456" gives "CDE", and "AB12C3456" gives "C"; a 7-character
	 * number has no part 3.
	 */
	public String getRegistrationPartThree(String str) {
		String tmp="";
		if(str.trim().length()==10) {
			tmp=str.trim().substring(4,6);
		}else if(str.trim().length()==11) {
			tmp=str.trim().substring(4,7);
		}else if(str.trim().length()==7) {
			tmp="";
		}
		else if(str.trim().length()==9) {
			tmp=str.trim().substring(4,5);
		}
		return tmp;
	}

	/**
	 * Part 2 sits at indexes 2 to 4 in the 9, 10 and 11 character layouts, e.g. "12" from
	 * "AB12CD3456".
	 */
	public String getRegistrationPartTwo(String str) {
		String tmp="";
		if(str.trim().length()==10 || str.trim().length()==11   ) {
			tmp=str.trim().substring(2,4);
		}else if(str.trim().length()==7) {
			tmp="";
		}else if(str.trim().length()==9) {
			tmp=str.trim().substring(2,4);
		}
		
		return tmp;
	}
	/**
	 * Null, whitespace only, or exactly "null" count as empty; " null " with spaces does not.
	 */
	public boolean isEmtyData(String str) {
		if (str == null) {
			return true;
		}
		else {
			if ("".equals(str.trim()) || "null".equals(str)) {
				return true;
			}
		}
		return false;
	  }
	
	/**
	 * True when str occurs inside "0123456789"; callers pass one character, so a single digit
	 * gives true.
	 */
	public boolean isNumericVal(String str) {
		String numeric_string="0123456789";
		boolean isNumeric = false;
		 if (numeric_string.contains(str)) {
			 isNumeric = true; 
		 }
		 return isNumeric;
	 }
	
	
	
	
	public void setDoApplySwitcher(boolean b) {
		applySwitcher = b;
	}
	
	/**
	 * Empty input fails. A two-character value passes only if it equals a key in the code list.
	 * One character moves focus to part 1 but still returns true, as does any longer value.
	 */
	public boolean valRegPart1(String str1) {
		boolean isValid = true;
		
		if(!isEmtyData(str1)) {
			if(str1.length() < 2) {
				regNoPart1.requestFocus();
			}else 
				if(str1.length() == 2) {
					// Look up part 1 in the state code list
					int k=0;
					for (int i = 0; i < STATE_2_CHAR_CODE_LIST.size(); i++) {
						BjazWapDataObjWsUser objy = STATE_2_CHAR_CODE_LIST.get(i);
						if (str1.trim().equals(objy.getKeyValue())) {
							isValid = true;
							k = 0;
							break;
						} else {
							k = k + 1;
						}
					}
					if (k != 0) {
						isValid = false;
					}
					
						
					
				}
			}else {
				isValid = false;
			}
		return isValid;
		} 
	/**
	 * Returns true when no error is found. An empty part 2 is accepted only when part 1 has
	 * exactly three characters, as in the 7-character layout.
	 */
	public boolean valRegPart2(String str2) {
		boolean isError = false;
	
		if(!isEmtyData(str2)) {
			String str1 = regNoPart1.getText().toString().trim();
			   if(str1.length()==2) {
				   if(str1.equalsIgnoreCase("DL") && str1.equalsIgnoreCase("RJ") ){
					   if(str2.length()==3) {
						   int letterCount=0;
						   int digitCount=0;
						   // Sorts each of the three characters as digit or non-digit; "1A2" gives
						   // two digits and one letter, which is not an error combination.
						   for(int i=0;i<3;i++) {
							   String temp = "" + str2.charAt(i);
							   if(isNumericVal(temp)) {
								   digitCount++;
							   }else {
								   letterCount++;
							   }
						   }
						   if((digitCount == 0 && letterCount == 3)
								   || (digitCount == 1 && letterCount == 2)
								   || (digitCount == 3 && letterCount == 0)
								   ) {
							   isError=true;
						   }
					   }else if(str2.length()==1) {
						   int letterCount=0;
						   int digitCount=0;
						   for(int i=0;i<2;i++) {
							   String temp = "" + str2.charAt(i);
							   if(isNumericVal(temp)) {
								   digitCount++;
							   }else {
								   letterCount++;
							   }
						   }
						   if((digitCount == 0 && letterCount == 2)
								   ) {
							   isError=true;
						   }  
						   
						   
					   }else {
						   isError=true;
					   }
					   
				   }else {
					   // Here part 2 must have one to three characters, so "1234" fails.
					   if(str2.length()>3 || str2.length()<1 ) {
						   isError = true;
					   }
				   }
			   }
		}else if(regNoPart1.getText().toString().trim().length()!=3){
			isError = true;
		}
		
		return !isError; 
		
	}
	public boolean valRegPart3(String str3) {  
		 
		boolean isValid = true;
		return isValid;
	}
	/**
	 * The field is read again instead of the argument. Empty text or all zeros of one to four
	 * digits fails: "000" fails, "0012" passes.
	 */
	public boolean valRegPart4(String str4) { 
		boolean isValid=true;
		if(!isEmtyData(str4)) {
			str4=regNoPart4.getText().toString().trim();
			if( str4.length()<1||str4.equals("0")||str4.equals("00")||str4.equals("000")||str4.equals("0000")) {
				
				isValid=false;
			}
		}else {
			isValid=false;
		}
		return isValid;
	}
	
	
	/**
	 * Parts are checked in order, and once hasError is set the later parts are neither appended
	 * nor checked, so only the first failure shows a toast. Fields "AB","12","CD","3456" give
	 * "AB12CD3456". Part 1 must be exactly two characters before trimming, and part 3 always
	 * passes valRegPart3, so an empty part 3 adds nothing.
	 */
	public String validateRegstrationNo() {
		String failedMsgType = "Error";
		 String regno ="";
		 
		  boolean hasError = false;
		  
		if(regNoPart1.getText().toString() != null && regNoPart1.getText().toString().length() == 2) {
			regno = checkRegnParts(regNoPart1.getText().toString().trim());
		}else {
			if(doApplySwitcher()) {
			 displayToast("Please Enter Valid Registration No Part 1");
			 hasError = true;
			}
		}
		
		if(!hasError && regNoPart2.getText().toString() != null && regNoPart2.getText().toString().length() > 0) {
			regno = regno + "" + checkRegnParts(regNoPart2.getText().toString().trim());
		}else {
			if(!hasError  && doApplySwitcher() ) {
				hasError = true;
				displayToast("Please Enter Valid Registration No Part 2");
			}
			
		}	
		
		if(!hasError && valRegPart3(regNoPart3.getText().toString())) {
			regno = regno + "" + checkRegnParts(regNoPart3.getText().toString().trim());
		}else {
			if(!hasError && doApplySwitcher()) {
				hasError = true;
				displayToast("Please Enter Valid Registration No Part 3");
			}
		}	
		
		if(!hasError && valRegPart4(regNoPart4.getText().toString()) &&  (regNoPart4.getText().toString() != null && regNoPart4.getText().toString().length() > 0) ) {
			regno = regno + checkRegnParts(regNoPart4.getText().toString().trim());
		}else {
			if(!hasError && doApplySwitcher()) {
				hasError = true;
				displayToast("Please Enter Valid Registration No Part 4");
				regNoPart4.requestFocus();
			}
		}
		// Any error discards the partial number and returns "Error", the value getRegistrationNo
		// compares against.
		if(hasError) {
			regno = failedMsgType;
		}
		return regno;
	}


}
