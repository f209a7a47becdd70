/*
 * Holds the error message, result code and Context shared by SOAP result classes. getResponseType
 * compares a server status value with an expected text and sets RESULT_SUCCESS or RESULT_FAIL.
 */
package com.evlenex.preinsp.webservice_utils;

import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.utilities.StringHelper;

import java.util.regex.Pattern;

public class ResultSetMain {

	public String ErrorMessage;
	public int errorResult;
	public Context cntx;
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = 1;
	public static final int RESULT_FAIL_2 = 2;

	public ResultSetMain(Context data) {
		this.cntx = data;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}
	public int getErrorResult() {
		return errorResult;
	}

	public void setErrorMessage(String erMsg) {
		this.ErrorMessage = erMsg;
	}
	public void setErrorResult(int minimumPIFlag) {
		this.errorResult = minimumPIFlag;
	}

	/**
	 * With pReturnData "0", "SUCCESS" is first mapped to "0" and succeeds, " 0 " succeeds after
	 * trimming and "1" fails. A null result becomes empty text, which takes the else branch when
	 * StringHelper.isEmpty accepts it. A null pReturnData lands in the catch.
	 */
	public void getResponseType(Object result, String pReturnData) {
		String sResult = "";
		if (result != null) {
			sResult = result.toString();
		}
		if (sResult.equalsIgnoreCase("SUCCESS")) sResult = RESULT_SUCCESS+"";
		if (!StringHelper.isEmpty(sResult)) {
			try {
				if (pReturnData.equalsIgnoreCase(sResult.trim())) {
					setErrorResult(RESULT_SUCCESS);
				} else {
					setErrorResult(RESULT_FAIL);
				}
			} catch (Exception ex) {
				IPinApplication.fabricLog(ex);
				setErrorResult(RESULT_FAIL);
				setErrorMessage(cntx.getString(R.string.error_Server_Conf) + "\n" + cntx.getString(R.string.error_Retry_Message));
			}
		} else {
			setErrorMessage(cntx.getString(R.string.error_Server_Conf) + "\n" + cntx.getString(R.string.error_Retry_Message));
			setErrorResult(RESULT_FAIL);
		}

	}

	/**
	 * Removes every [, ], {, } and comma, so "[a,b]" becomes "ab"; a null str throws
	 * NullPointerException.
	 */
	public String replceString(String str) {
		Pattern rd = Pattern.compile("[\\[\\]\\{\\}\\,]");
		str = rd.matcher(str).replaceAll("");
		return str;
	}
}
