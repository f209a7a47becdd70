/*
 * Fetches the post-login reference data in one request and turns the JSON reply into a
 * GenParamClass holder plus some static lists on Constants. getDetails puts the credentials and
 * flags into the URL and gives JSONConnection both jsonCallBack and an exception listener.
 * jsonCallBack reads the status code and lets the base class classify it. It then either runs
 * parseAllData, which fills the holder through one helper per response key and passes it to the
 * caller's callback, or runs setErrorMsgLst, which stores the server's error list and may show a
 * message. When an exception Handler is supplied, failures go to it instead of to the built-in
 * alert.
 */
package com.evlenex.preinsp.json_utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.exceptions_utils.BajajException;
import com.evlenex.preinsp.exceptions_utils.BajajJSONException;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.model.MotWebPolicy_WeoTygeErrorMessageUserModel;
import com.evlenex.preinsp.model.StringObject10;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.utilities.StringHelper;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WapAfterLoginGetAllDataJSON extends JSONResultSetMain
{
    private Context mContext;
    private String mUserId;
    private String mPassword;
    private String mImeiNo;
    private String mFlag;
    private String mInputData;
    private IONAfterLoginGetAllData mCallback;
    private GenParamClass genParamObject;
    public static boolean getAllDataFirstTimeCalled = false;
    public static boolean firstTimeCalled = true;
    /**
     * Optional. When set, connection exceptions are forwarded here as messages, and the callback's
     * own failure alerts are suppressed so the caller handles display.
     */
    private Handler mExceptionHandler = null;
    
    
    public WapAfterLoginGetAllDataJSON(Context context, String userId, String password, String imeiNo, String flag, String inputData, IONAfterLoginGetAllData callback, Handler exHandlerr)
    {
        super(context);
        this.mContext = context;
        this.mUserId = userId;
        this.mPassword = password;
        this.mImeiNo = imeiNo;
        this.mFlag = flag;
        this.mInputData = inputData;
        this.mCallback = callback;
        mExceptionHandler = exHandlerr;
    }

    /**
     * Response keys are addressed by index throughout: 0 is the status code, 5 the error messages,
     * 7 the login code, 4 the pincode addresses and the rest reference lists. Reordering or
     * inserting entries shifts every jsonName[n] lookup below.
     */
    private String[] jsonName = new String[] { "pErrCode_out", "pRtoStateList_inout", "pNewNcbList_inout", "pPrevInsurCompList_inout", "pPincodeAddressList_inout", "pErrMesg_out",
            "pRegCityList_inout","pLoginImdCode_out","p1802VehicleMakeList_inout","p1802VolexList_inout","p1801VolexList_inout","p1801VehicleMakeList_inout","pStateList_inout"};

    private JSONConnection.IJSONException exceptionListener = new JSONConnection.IJSONException()
    {
        @Override
        public void onJsonException(Exception exception)
        {
            // Without a handler the exception goes no further here. The message object carries
            // only the exception's message text, which can be null.
            if (mExceptionHandler != null)
            {
                Message msg = Message.obtain();
                msg.obj = exception.getMessage();
                msg.setTarget(mExceptionHandler);
                msg.sendToTarget();
            }
        }
    };

    public void getDetails()
    {
        JSONConnection jsonConnection = new JSONConnection(mContext);
        JSONParameters parameters = new JSONParameters();
        // JSONConnection encodes the last segment, the others are encoded here.
        parameters.setUrl(WebServiceCall.JSON_BAGICWAP + "wapAfterLoginGetAllData" + '/' + Uri.encode(this.mUserId) + '/' + Uri.encode(this.mPassword) + '/' + Uri.encode(this.mImeiNo) + '/' + Uri.encode(this.mFlag) + '/' + this.mInputData);
        parameters.setConnectionTimeout(300000);
        parameters.setMethod("1");
        parameters.setParams(null);
        parameters.setCallBack(jsonCallBack);
        // The listener is attached before execute so that failures during the request reach
        // mExceptionHandler.
        jsonConnection.setExceptionListener(exceptionListener);
        jsonConnection.execute(parameters);
    }

    /**
     * Implemented by the caller. It receives the filled holder only after every helper in the
     * selected branch has parsed without throwing.
     */
    public interface IONAfterLoginGetAllData
    {
        public void onGetAllData(GenParamClass genParamObject);
    }

    private JSONParameters.IOnCallBack jsonCallBack = new JSONParameters.IOnCallBack()
    {
        @Override
        public void onCallBack(JSONObject jsonObject) throws BajajException, BajajJSONException
        {
            try
            {
                // A missing status key throws JSONException here. That shows the failure alert
                // when no handler is set and is rethrown as a parsing exception.
                String result = jsonObject.getString(jsonName[0]);
                
                // The base class classifies the status text. A result of 0 from getErrorResult
                // selects full parsing; any other value goes to the error-message list.
                getResponseType(result);
                if (getErrorResult() == 0)
                    parseAllData(jsonObject);
                else
                    setErrorMsgLst(jsonObject);
            }

            catch (JSONException e)
            {
                if (mExceptionHandler == null)
                    CustomAlertDailog.getInstance().showMsg(mContext, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                throw new BajajJSONException("JSON parsing error");
            }
            catch (Exception e)
            {
                // Parsing exceptions thrown by the helpers end up in one of these two branches. In
                // both, the alert is shown only when no handler is set, and the error is then
                // rethrown.
                if (mExceptionHandler == null)
                    CustomAlertDailog.getInstance().showMsg(mContext, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                throw new BajajException(e);
            }

        }
    };

    private void parseAllData(JSONObject jsonObject) throws BajajJSONException
    {
        try
        {

            // A fresh holder is made for each response, so lists from an earlier call never carry
            // over.
            genParamObject = new GenParamClass();
            // The global flag decides what this reply is parsed for. The first value runs the
            // reference-list helpers; the second parses only the addresses into a static list and
            // leaves the holder empty. If neither value matches, nothing is parsed, but the
            // callback still fires with an empty holder.
            if (Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0])
            {
                setParm_prtostatelistInout(jsonObject, jsonName[1]);
                setParm_pnewncblistInout(jsonObject, jsonName[2]);
                setParm_pprevinsurcomplistInout(jsonObject, jsonName[3]);
                setParm_pregcitylistInout(jsonObject, jsonName[6]);
                // The helpers run in sequence. If a later helper fails, the static login code set
                // here has already changed, and the callback is never reached.
                setParm_ploginimdcodeOut(jsonObject, jsonName[7]);
                setParm_p1802vehiclemakelistInout(jsonObject, jsonName[8]);
                setParm_p1802volexlistInout(jsonObject, jsonName[9]);
                setParm_p1801volexlistInout(jsonObject, jsonName[10]);
                setParm_p1801vehiclemakelistInout(jsonObject, jsonName[11]);
                setParm_pstatelistInout(jsonObject, jsonName[12]);
            }
            else if (Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[1])
                setParm_ppincodeaddresslistInout(jsonObject, jsonName[4]);
            
            // Reached only when no helper threw. With a null callback the parse still runs for its
            // static side effects.
            if (mCallback != null)
                mCallback.onGetAllData(genParamObject);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Json Parsing Error..");
        }

    }


    /**
     * Each array element becomes one BjazWapDataObjWsUser whose fields are read by the names in
     * its filedList. A single missing field in any element aborts the whole list and the
     * surrounding parse.
     */
    private void setParm_p1801vehiclemakelistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> p1801VehicleMakeList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);

            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();

                    JSONObject jsonData = jsonArray.getJSONObject(i);

                    // Copies fields in filedList order. jsonData.getString throws if a key is
                    // absent, so every element must carry every listed field.
                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));

                    p1801VehicleMakeList.add(bjazWapDataObjWsUser);
                }
            }

            // Replaces the 1801 make list in the holder. An empty array still sets an empty list.
            genParamObject.setGEN_1801_VEHICLE_MAKE_LIST(p1801VehicleMakeList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }

    }
    
    /**
     * Uses the same element mapping as the make list and stores the result as the 1801 volex list.
     */
    private void setParm_p1801volexlistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> p1801VehicleVolexList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);
            
            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();
                    
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    
                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));
                    
                    p1801VehicleVolexList.add(bjazWapDataObjWsUser);
                }
            }
            
            genParamObject.setGEN_1801_VOLEX_LIST(p1801VehicleVolexList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }
        
    }
    
    /**
     * Uses the same element mapping for the 1802 make list.
     */
    private void setParm_p1802vehiclemakelistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> p1802VehicleMakeList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);
            
            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();
                    
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    
                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));
                    
                    p1802VehicleMakeList.add(bjazWapDataObjWsUser);
                }
            }
            
            genParamObject.setGEN_1802_VEHICLE_MAKE_LIST(p1802VehicleMakeList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }
        
    }
    
    /**
     * Uses the same element mapping for the 1802 volex list.
     */
    private void setParm_p1802volexlistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> p1802VehicleVolexList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);
            
            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();
                    
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    
                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));
                    
                    p1802VehicleVolexList.add(bjazWapDataObjWsUser);
                }
            }
            
            genParamObject.setGEN_1802_VOLEX_LIST(p1802VehicleVolexList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }
        
    }

    /**
     * Stores the scalar login code in two places: first the static Constants field, then the
     * holder. The static write comes first, so it stays changed even if anything after it fails.
     */
    private void setParm_ploginimdcodeOut(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {

            Constants.GENERAL_DATABSE_IMD_CODE = StringHelper.getValidData(jsonObject.getString(jsonParm));
            genParamObject.set_GEN_IMD_CODE(Constants.GENERAL_DATABSE_IMD_CODE);
            
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }
        
    }

    /**
     * Builds the NCB array the same way and stores it through the holder's previous/new NCB
     * setter.
     */
    private void setParm_pnewncblistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> newNCBList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);

            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();
                    
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    
                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));
                    
                    newNCBList.add(bjazWapDataObjWsUser);
                }
            }
            
            genParamObject.setGEN_PREV_NEW_NCB_LIST(newNCBList);
            
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }
        
    }

    /**
     * Unlike the other helpers, this writes straight to a static list and replaces it before
     * reading. If an element fails midway, the static list keeps only the elements parsed so far.
     */
    private void setParm_ppincodeaddresslistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            Constants.GEN_ADDRESS_LIST = new ArrayList<StringObject10>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);

            if (jsonArray == null)
                return;

            for (int i = 0; i < jsonArray.length(); i++)
            {
                StringObject10 stringObject = new StringObject10();
                // parmField[j] is stored at position j + 1, so parmField[0] goes to position 1 and
                // parmField[2] to position 3.
                JSONObject jsonData = jsonArray.getJSONObject(i);

                // Parameter positions are 1-based
                for (int j = 0; j < stringObject.parmField.length; j++)
                    stringObject.setParmaField(j + 1, StringHelper.getValidData(jsonData.getString(stringObject.parmField[j])));

                Constants.GEN_ADDRESS_LIST.add(stringObject);
            }
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }

    }

    /**
     * Builds the previous-insurer array with the same element mapping and stores it through
     * setGEN_PREV_PRE_COMP_LIST.
     */
    private void setParm_pprevinsurcomplistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> prevInsurCompList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);

            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();

                    JSONObject jsonData = jsonArray.getJSONObject(i);

                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));

                    prevInsurCompList.add(bjazWapDataObjWsUser);
                }
            }

            genParamObject.setGEN_PREV_PRE_COMP_LIST(prevInsurCompList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }

    }

    /**
     * Builds the registration-city array and stores it as the holder's registration location list.
     */
    private void setParm_pregcitylistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> regCityList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);

            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();

                    JSONObject jsonData = jsonArray.getJSONObject(i);

                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));

                    regCityList.add(bjazWapDataObjWsUser);
                }
            }

            genParamObject.setGEN_REGIST_LOCATION_LIST(regCityList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }

    }

    /**
     * Reads the RTO state array by jsonName[1] and stores it as the holder's two-character state
     * code list. The key name and the setter name differ, so trace it by index.
     */
    private void setParm_prtostatelistInout(JSONObject jsonObject, String jsonParm)
            throws BajajJSONException
    {
        try
        {
            ArrayList<BjazWapDataObjWsUser> rtoStateList = new ArrayList<BjazWapDataObjWsUser>();
            JSONArray jsonArray = jsonObject.getJSONArray(jsonParm);

            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    BjazWapDataObjWsUser bjazWapDataObjWsUser = new BjazWapDataObjWsUser();

                    JSONObject jsonData = jsonArray.getJSONObject(i);

                    for (int j = 0; j < bjazWapDataObjWsUser.filedList.length; j++)
                        bjazWapDataObjWsUser.setValueOnFiledList(bjazWapDataObjWsUser.filedList[j],
                                StringHelper.getValidData(jsonData.getString(bjazWapDataObjWsUser.filedList[j])));

                    rtoStateList.add(bjazWapDataObjWsUser);
                }
            }

            genParamObject.setGEN_STATE_2_CHAR_CODE_LIST(rtoStateList);
        }
        catch (JSONException e)
        {
            throw new BajajJSONException("Error While Parsing Json Response...");
        }

    }

    // The state list is not parsed.
    private void setParm_pstatelistInout(JSONObject jsonObject, String jsonParm)
    {
    }
    
    /**
     * Acts only when errorResult is exactly 1; other nonzero results leave the stored list in
     * place and show nothing. The message defaults to two resource strings joined by a newline and
     * is replaced by the first stored error's text when that text is non-empty. If the list is
     * empty, get(0) throws, and the catch in setErrorMsgLst takes over.
     */
    private void setErrorMessageIfError()
    {
        if (errorResult == 1)
        {
            MotWebPolicy_WeoTygeErrorMessageUserModel model = Constants.WeoTygeErrorMessageUserList.get(0);
            String errMessage = mContext.getString(R.string.error_Server_Conf) + "\n"
                    + mContext.getString(R.string.error_Retry_Message);
            if (model.getErrText() != null && !"".equals(model.getErrText()))
                errMessage = model.getErrText();
            
            showError(errMessage);
        }
    }
    
    /**
     * Resets the static error list before parsing. A failure partway therefore leaves it empty or
     * partly filled, not holding the previous response's errors.
     */
    private void setErrorMsgLst(JSONObject jsonObject)
    {
        Constants.WeoTygeErrorMessageUserList = new ArrayList<MotWebPolicy_WeoTygeErrorMessageUserModel>();
        try
        {
            JSONArray jsonArray = jsonObject.getJSONArray(jsonName[5]);
            
            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    MotWebPolicy_WeoTygeErrorMessageUserModel model = new MotWebPolicy_WeoTygeErrorMessageUserModel();
                    
                    // Properties here are indexed from 0, unlike the 1-based positions used for
                    // the address objects.
                    for (int j = 0; j < model.paramFiledList.length; j++)
                        model.setProperty(j, StringHelper.getValidData(jsonData.getString(model.paramFiledList[j])));
                    
                    Constants.WeoTygeErrorMessageUserList.add(model);
                }
            }
            setErrorMessageIfError();
        }
        catch (Exception e)
        {
            // Fallback for when the error key does not yield a full array of complete objects. The
            // key is read as plain text and shown unless it is empty or SUCCESS in any casing. If
            // that read also fails, the error is only logged.
            if (jsonObject != null)
            {
                try
                {
                    String errorMsg = jsonObject.getString(jsonName[5]);
                    if (errorMsg != null && !errorMsg.equals("") && !errorMsg.equalsIgnoreCase("SUCCESS"))
                        showErrorMessage(errorMsg);
                }
                catch (JSONException jsonException)
                {
                    IPinApplication.fabricLog(jsonException);
                }
            }
        }
    }

    /**
     * Shows the text through the base class's showError, with no default message and no list
     * lookup.
     */
    private void showErrorMessage(String errorMessage)
    {
        showError(errorMessage);
    }
}
