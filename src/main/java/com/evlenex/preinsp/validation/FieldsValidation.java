/*
 * Static and instance helpers check Android text fields and plain strings for emptiness, e-mail,
 * PIN and mobile-number format, and read or clear the error state of TextInputLayout widgets. Some
 * helpers focus a field and then show a message under it or in an alert dialog. Instance methods
 * are reached through a shared object that getInstance creates on first use, and that object holds
 * no other state.
 */
package com.evlenex.preinsp.validation;

import app.util.text.StringHelper2;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FieldsValidation {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static FieldsValidation fieldsValidationObject;

    public static final Pattern EMAIL_ADDRESS_PATTERN =
            Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
					);

	public static FieldsValidation getInstance(){
		if(fieldsValidationObject == null){
			fieldsValidationObject = new FieldsValidation();
		}
		return fieldsValidationObject;
	}
	public static boolean isCheckBoxChecked(CheckBox checkBox) {
        return checkBox != null && checkBox.isChecked();
    }
	/**
	 * Both a null field and text that trims to "" count as empty, so "   " returns true.
	 */
	public static boolean isTextInputErrorIsEmpty(EditText primaryId) {
		if(primaryId != null){
			if(primaryId.getText().toString().trim().equals("")){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return true;
		}
	}
	private boolean isValidMail(String strMail) {

    	Pattern pMail = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    	Matcher mMail = pMail.matcher(strMail);
    	return mMail.matches();
	}
	/**
	 * Only null and "" fail here; " " passes, unlike isEmptyString, which trims first.
	 */
	public static boolean validateString(String strMail) {
        return strMail != null && !strMail.equals("");
    }
	/**
	 * Acts only when an error is present; disabling the error also removes the space the layout
	 * keeps for it.
	 */
	public void disableTILErrorMessage(TextInputLayout textInputLayout) {
        if(textInputLayout != null){
			if(textInputLayout.getError() != null){
				textInputLayout.setError(null);
				textInputLayout.setErrorEnabled(false);
			}
		}
    }

	/**
	 * A null field yields "" so callers can use the result without a null check.
	 */
	public String getData(EditText primaryId) {
        if(primaryId != null) {
        	return primaryId.getText().toString().trim();
        }
        else {
        	return "";
        }
    }
	public String getData(TextInputEditText primaryId) {
		if(primaryId != null) {
			return StringHelper2.getTrimmedText(primaryId);
		}
		else {
			return "";
		}
	}//end getData()

	public boolean isEmpty(EditText view) {
        if(view == null || (view.getText().toString().trim().equals("")))
        {
        	return true;
        }
        else {
        	return false;
        }
    }
	public boolean isEmpty(TextInputEditText view) {
		if(view == null || (view.getText().toString().trim().equals("")))
		{
			return true;
		}
		else {
			return false;
		}
	}
    public boolean isEmptyString(String strText){
		if(strText == null || (strText.trim().equals("")))
        {
        	return true;
        }
        else {
        	return false;
        }
	}
	
	/**
	 * Returns true when the field currently has an error set, and false for a null field.
	 */
	public boolean isNonEmptyTIL(EditText editText){
		if(editText != null){
			if(editText.getError() != null){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
	public boolean isNonEmptyTIL(TextInputLayout primaryId){
		if(primaryId != null){
			if(primaryId.getError() != null){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
	/**
	 * Returns false for "000000", for a leading '0' and for any length other than six. For example
	 * "110001" gives true and "011000" gives false at the first-character check. An empty string
	 * throws ArrayIndexOutOfBoundsException at charArray[0].
	 */
	public boolean isValidPinCode(String str){
		boolean flag = true;
		boolean tempFlag = true;
		if(str.equals("000000")){
			flag = false;
		}
		else{
			final char[] charArray = str.toCharArray();
			flag = tempFlag && charArray[0] != '0';

			if(flag){
				if(str.length()==6){
					flag = true;
				}
				else{
					flag = false;
				}
			}
		}
					
		return flag;
	}
	/**
	 * Error display is enabled before the message is set, so the message shows under the layout
	 * while the field holds focus.
	 */
	public void setErrorAndReturn(TextInputEditText editText , TextInputLayout editTextView, String strMsg){
		editText.requestFocus();
		editTextView.setErrorEnabled(true);

		editTextView.setError(strMsg);
		
	}

	public void setErrorMessageReturn(Context context, TextInputEditText editText, String errorMesaage) {
		// Making the field focusable in touch mode lets requestFocus succeed while the device is
		// in touch mode.
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		CustomAlertDailog.getInstance().showMsg(context, errorMesaage,null,  CustomAlertDailog.ALERT_OK);
	}
	 /**
	  * Returns a boxed Boolean; a null argument throws NullPointerException from matcher.
	  */
	 public Boolean validEmail(String emailID) {
         return EMAIL_ADDRESS_PATTERN.matcher(emailID).matches();
	}

	/**
	 * True only when the first character is 6, 7, 8 or 9; "98..." gives true and "58..." gives
	 * false. An empty string throws StringIndexOutOfBoundsException.
	 */
	public boolean validateFirstDigitsMobileNo(String str)
	{
		if(str.charAt(0) == '9')
		{
			return true;
		}
		else if(str.charAt(0) == '8')
		{
			return true;
		}
		else if(str.charAt(0) == '7')
		{
			return true;
		}
		else if(str.charAt(0) == '6')
		{
			return true;
		}
		return false;
	}


}
