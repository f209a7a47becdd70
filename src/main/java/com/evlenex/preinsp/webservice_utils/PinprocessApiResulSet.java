/*
 * Turns the SOAP response of the pin-process call into values stored in the shared static fields
 * of Constants. setResult wraps the response in a SoapResultSet and checks the error code through
 * the inherited getResponseType. On success it copies the pin number, allotted status, search-data
 * record, pin status and details list into Constants; in both branches it stores the server
 * message. The setParm helpers read named fields from nested SoapObjects, using each model's
 * parmField name array. setParm_psearchdataobjInout, setParm_ppindtlslistInout and
 * setWeoTygeErrorMessageList dereference soapResult, so they work only after setResult has
 * assigned it.
 */
package com.evlenex.preinsp.webservice_utils;

import android.content.Context;

import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.MotWebPolicy_WeoTygeErrorMessageUserModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.model.StringObject10;
import com.evlenex.preinsp.utilities.StringHelper;

import java.util.ArrayList;

public class PinprocessApiResulSet extends ResultSetMain {

    public static final String tag = "ResultSetClass";

    // These hide the fields of ResultSetMain
    public String ErrorMessage;
    public int errorResult;

    /**
     * Assigned only by setResult; the record and list helpers read through it.
     */
    private SoapResultSet soapResult;

    private final int RESULT_WARNING = 2;

    private final int RESULT_SUCCESS = 0;
    /**
     * Compared case-insensitively against the trimmed pErrCode_out text by getResponseType.
     */
    private final String RESULT_SUCCESS_TAG_0 = "0";

    private final int RESULT_FAIL = 1;

    private final String SUCESS_STRING = "SUCCESS";
    Context cntx;

   public PinprocessApiResulSet(Context parent) {
       super(parent);
       this.cntx = parent;
   }

    @Override
    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * Maps null, empty and the literal text "null" in any case to empty; any other string,
     * including whitespace-only, comes back unchanged.
     */
    public String getValidData(String pVal) {
        String sVal = "";

        if (pVal == null || "".equals(pVal) || pVal.equalsIgnoreCase("null")) {
            sVal = "";
        } else {
            sVal = pVal;
        }

        return sVal;
    }

    /**
     * Returns the trimmed text, or "0" when s is null or blank; " 12 " gives "12" and "  " gives
     * "0".
     */
    public String ifNull(String s){
        String retString = "0";
        if(s != null && !"".equals(s.trim())){
            retString = s.trim();
        }
        return retString;
    }

    /**
     * Appends each shared entry's text, preceded by a space, to the current ErrorMessage; a second
     * call appends the whole list again.
     */
    public void setErrorMessage() {

        if (ErrorMessage == null) {
            ErrorMessage = "";
        }
        for (int i = 0; i < Constants.WeoTygeErrorMessageUserList.size(); i++) {
            ErrorMessage += " " + Constants.WeoTygeErrorMessageUserList.get(i).getErrText();
        }
    }

    /**
     * The same value goes both to the global message and to this instance's ErrorMessage.
     */
    public void setMessage(Object pParam) {
        Constants.MESSAGE = StringHelper.getValidData(pParam);
        ErrorMessage =  StringHelper.getValidData(pParam);
    }

    public void setParm_ppinnoOut(Object pParam) {
        Constants.PREINSPECTION_NO_OUT = StringHelper.getValidData(pParam);
        Constants.PREINSPECTION_PIN_NUMBER = StringHelper.getValidData(pParam);
    }


    /**
     * String.equals is false for a non-String, so a SoapObject value never skips here. Only null
     * or an empty-string value returns early, and then the previous global record is left in
     * place.
     */
    public void setParm_psearchdataobjInout(Object pParam) {
        if (pParam == null || "".equals(pParam)) {
            return;
        }
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        for (int i = 0; i < Constants.objPreinspectionDetails.parmField.length; i++) {
            // Slots are 1-based, so parmField[0] fills slot 1. getParamValue yields null for a
            // missing field.
            Constants.objPreinspectionDetails.setParmaField(i+1,StringHelper.getValidData(soapResult.getParamValue(pParam, Constants.objPreinspectionDetails.parmField[i])));

        }
    }

    public void setParm_ppinstatusOut(Object pParam) {
        Constants.PREINSPECTION_STATUS_OUT = StringHelper.getValidData(pParam);
    }

    public void setParm_ppindtlslistInout(Object pParam) {
        // Replaced before parsing, so a null or non-SoapObject value leaves an empty list rather
        // than the previous one.
        Constants.PinDtlsList_INOUT = new ArrayList<StringObject10>();

        Object[] objList = soapResult.getListObject(pParam);
        if (objList != null) {
            for (int i = 0; i < objList.length; i++) {
                StringObject10 stringobj=new StringObject10();
                for (int j = 0; j < stringobj.parmField.length; j++) {
                    stringobj.setParmaField(j+1,StringHelper.getValidData(soapResult.getParamValue(objList[i], stringobj.parmField[j])));
                }
                Constants.PinDtlsList_INOUT.add(stringobj);
            }
        }


    }

    /**
     * Any exception marks the result as failed, and globals set before the failure keep their new values.
     */
    public void setResult(Object result) {
        try {
            // Index 0 is the search record, 1 the details list, 2 the pin number, 3 the pin
            // status, 4 the error code and 5 the message.
            String ws_out_tbl[] = new String[]{"pSearchDataObj_inout","pPinDtlsList_inout","pPinNo_out","pPinStatus_out","pErrCode_out","pErrMesg_out"};
            // A non-SoapObject result throws ClassCastException here, and a null one throws at the
            // next lookup; both end in the catch.
            soapResult = new SoapResultSet(result);
            // Success needs the code to be "0", or "SUCCESS" in any case, after trimming. A
            // missing or empty code fails and also sets the base-class message.
            getResponseType(soapResult.getParamValue(ws_out_tbl[4]), RESULT_SUCCESS_TAG_0);
            // getErrorResult reads the base-class field written by getResponseType, not the
            // errorResult declared here, which the branches below assign.
            if (getErrorResult() == RESULT_SUCCESS) {
                errorResult = RESULT_SUCCESS;
                setParm_ppinnoOut(soapResult.getParamValue(ws_out_tbl[2]));//pPinNo_out
                // Reads stringval61 of the search record directly; the result is null when the
                // record or field is absent.
                Constants.PIN_ALLOTED_STATUS = StringHelper.getValidData(soapResult.getParamValue(soapResult.getParamValue(ws_out_tbl[0]),"stringval61"));
                setParm_psearchdataobjInout(soapResult.getParamValue(ws_out_tbl[0]));//pSearchDataObj_inout
                setParm_ppinstatusOut(soapResult.getParamValue(ws_out_tbl[3]));//pPinStatus_out
                setParm_ppindtlslistInout(soapResult.getParamValue(ws_out_tbl[1]));//pPinDtlsList_inout


                setMessage(soapResult.getParamValue(ws_out_tbl[5]));
            } else {
                errorResult = RESULT_FAIL;
                setMessage(soapResult.getParamValue(ws_out_tbl[5]));
            }
        } catch (Exception ex) {
            errorResult = RESULT_FAIL;
        }

    }

    /**
     * Any exception is swallowed, including the NullPointerException from a null soapResult. The
     * list then stays as far as it was built, and no text is appended.
     */
    public void setWeoTygeErrorMessageList(Object pParam) {
        try {
            Constants.WeoTygeErrorMessageUserList = new ArrayList<MotWebPolicy_WeoTygeErrorMessageUserModel>();
             Object[] objArry=null;
            objArry=soapResult.getListObject(pParam);
            if (objArry != null) {
                for (int i = 0; i < objArry.length; i++)
                {
                    MotWebPolicy_WeoTygeErrorMessageUserModel obj = new MotWebPolicy_WeoTygeErrorMessageUserModel();
                    for(int j=0;j<obj.paramFiledList.length;j++){
                        // Unlike setParmaField, setProperty is given 0-based indexes here.
                        obj.setProperty(j, StringHelper.getValidData(soapResult.getParamValue(objArry[i], obj.paramFiledList[j])));
                    }
                    Constants.WeoTygeErrorMessageUserList.add(obj);
                }

            }
            setErrorMessage();
        } catch(Exception ex) {
        }
    }






}
