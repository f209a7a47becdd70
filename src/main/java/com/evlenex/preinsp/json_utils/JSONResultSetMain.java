package com.evlenex.preinsp.json_utils;

import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.utilities.StringHelper;

/**
 * This class will responsible to take care of all the operation related to
 * Error Message and Result.
 *
 */
public class JSONResultSetMain {

    private Context mContext;
    protected final int RESULT_SUCCESS = 0;
    protected final int RESULT_FAIL = 1;
    protected String ErrorMessage;
    protected int errorResult;
    private final String RESULT_SUCCESS_TAG_0 = "0";

    public JSONResultSetMain(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * This method will return the Error Message
     *
     * @return String
     */
    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getErrorResult() {
        return errorResult;
    }

    /**
     * <p>
     * Sets the error result from the result tag of a response.
     * </p>
     * <p>
     * A result tag of <b>0</b> or <b>success</b> (ignoring case) counts as
     * success; anything else, including an empty value, counts as failure.
     * </p>
     *
     * @param obj_result
     */
    public void getResponseType(String obj_result) {
        if (obj_result == null) {
            obj_result = "";
        }
        if (obj_result.equalsIgnoreCase(JSONConnection.SUCCESS_REPLY))
            obj_result = RESULT_SUCCESS_TAG_0;

        if (!StringHelper.isEmpty(obj_result)) {
            try {
                if (RESULT_SUCCESS_TAG_0.equalsIgnoreCase((obj_result.trim())))
                    setErrorResult(RESULT_SUCCESS);
                else
                    setErrorResult(RESULT_FAIL);
            } catch (Exception e) {
                IPinApplication.fabricLog(e);
                setErrorResult(RESULT_FAIL);
                setErrorMessage(mContext.getString(R.string.error_Server_Conf)
                        + "\n"
                        + mContext.getString(R.string.error_Retry_Message));
            }
        } else {
            setErrorMessage(mContext.getString(R.string.error_Server_Conf)
                    + "\n" + mContext.getString(R.string.error_Retry_Message));
            setErrorResult(RESULT_FAIL);
        }
    }

    /**
     * This method will remove brackets, braces and commas from response String
     *
     * @param response
     * @return String
     */
    public String replceString(String response) {
        String regex = "[\\[\\]\\{\\}\\,]";
        response = response.replaceAll(regex, "");
        return response;
    }

    /**
     * This method will set errorMessage.
     *
     * @param errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setErrorResult(int errorResult) {
        this.errorResult = errorResult;
    }


    /**
     * This method will show the error Message to user.
     *
     * @param errorMessage
     */
    protected void showError(String errorMessage) {
        ErrorMessage = errorMessage;
        CustomAlertDailog.getInstance().showMsg(mContext,
                errorMessage, null, CustomAlertDailog.ALERT_OK);
    }

}
