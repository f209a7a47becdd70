/*
 * Fetches the vehicle master list for one make from the web service and hands it to a listener. A
 * caller constructs the object with credentials, product code, make and listener, then calls
 * getDetails, which queues a GET through JSONConnection. The response comes back on the main
 * thread in jsonCallBack, which reads the result code with the inherited getResponseType. On
 * success it parses the vehicle rows into the shared Constants.vehicleDetailsObj_list and calls
 * onSuccess; otherwise it fills the shared Constants.WeoTygeErrorMessageUserList and shows the
 * first error text. Parse or connection failures show the CONNECTION_FAIL alert instead.
 */
package com.evlenex.preinsp.json_utils;

import android.content.Context;
import android.net.Uri;

import com.evlenex.preinsp.exceptions_utils.BajajException;
import com.evlenex.preinsp.exceptions_utils.BajajJSONException;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.MotWebPolicy_WeoTygeErrorMessageUserModel;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.utilities.StringHelper;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllVehicleMakeJSON extends JSONResultSetMain {

    private String mUserId;
    private String mPassword;
    private String mProductCode;
    private String mMake;
    /**
     * Static, so every construction overwrites it and it holds the listener of the most recently
     * created instance; parseVehicleDetails calls the instance field below, which keeps this
     * object's own listener.
     */
    public static onApiResponse onApiresponse;
    private onApiResponse mOnApiResponse;
    private Context mContext;

    public GetAllVehicleMakeJSON(Context mContext, String mUserId, String mPassword, String mProductCode, String mMake, onApiResponse onApiResponse) {
        super(mContext);
        this.mContext = mContext;
        this.mUserId = mUserId;
        this.mPassword = mPassword;
        this.mProductCode = mProductCode;
        this.mMake = mMake;
        GetAllVehicleMakeJSON.onApiresponse = onApiResponse;
        this.mOnApiResponse = onApiResponse;

    }

    //json string order
    private String jsonName[] = {"pVehicleMasterList_out", "pError_out", "pErrorCode_out"};

    /**
     * Returns at once; the request runs on a background thread and the outcome reaches
     * jsonCallBack after the progress dialog closes.
     */
    public void getDetails() {
        JSONConnection jsonConnection = new JSONConnection(mContext);
        JSONParameters jsonParameters = new JSONParameters();
        // JSONConnection encodes the last segment, the others are encoded here.
        jsonParameters.setUrl(WebServiceCall.JSON_BAGICWAP + "getAllVehicleMake" + "/" + Uri.encode(this.mUserId) + "/" +
                Uri.encode(this.mPassword) + "/" +
                Uri.encode(this.mProductCode) + "/" +
                this.mMake);
        // Stored as the string "1" because JSONParameters keeps the method as text and
        // JSONConnection turns it back into an int with Integer.parseInt.
        jsonParameters.setMethod(JSONConnection.GET + "");
        // A GET sends no body, and makeServiceCall reads params only in its POST branch.
        jsonParameters.setParams(null);
        jsonParameters.setCallBack(jsonCallBack);
        jsonConnection.execute(jsonParameters);
    }

    private JSONParameters.IOnCallBack jsonCallBack = new JSONParameters.IOnCallBack() {

        @Override
        public void onCallBack(JSONObject jsonObject) throws BajajException, BajajJSONException {
            try {
                // A null jsonObject, which JSONConnection delivers after a failed call, raises a
                // NullPointerException and lands in the generic catch. A response without
                // pErrorCode_out, such as the fallback {"Error": ...} body for a non-200 status,
                // lands in the JSONException catch. Either way the alert is shown and the rethrown
                // exception is caught in JSONConnection.onPostExecute.
                getResponseType(jsonObject.getString(jsonName[2]));
                // getResponseType treats "0" or "SUCCESS" in any case as success, so "success"
                // becomes "0" and passes, while "1" or an empty code fails.
                if (getErrorResult() == RESULT_SUCCESS) {
                    parseVehicleDetails(jsonObject);
                } else {
                    setErrorMsgLst(jsonObject);
                }

            } catch (JSONException e) {
                CustomAlertDailog.getInstance().showMsg(mContext, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                throw new BajajJSONException("JSON parsing error");
            } catch (Exception e) {
                CustomAlertDailog.getInstance().showMsg(mContext, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                throw new BajajException(e);
            }
        }
    };

    private void parseVehicleDetails(JSONObject jsonObj) throws BajajJSONException {
        try {
            // The shared list is replaced before parsing, so if a row fails part way, Constants
            // keeps the rows read so far and onSuccess is not called.
            Constants.vehicleDetailsObj_list = new ArrayList<>();
            JSONArray jsonArraylist = jsonObj.getJSONArray(jsonName[0]);
            for (int i = 0; i < jsonArraylist.length(); i++) {
                JSONObject data = jsonArraylist.getJSONObject(i);
                VehicleDetailsModel object = setVehicleDetailObject(data);
                Constants.vehicleDetailsObj_list.add(object);
            }
            // The listener receives the same list object that Constants holds.
            mOnApiResponse.onSuccess(Constants.vehicleDetailsObj_list);
        } catch (JSONException e) {
            throw new BajajJSONException("Json Parsing Error..");
        }
    }

    /**
     * getString throws for any of these sixteen keys that is absent, so one incomplete row aborts
     * the whole list through parseVehicleDetails.
     */
    private VehicleDetailsModel setVehicleDetailObject(JSONObject jsonObject) throws BajajJSONException {
        VehicleDetailsModel object = new VehicleDetailsModel();
        try {
            object.setVehicleMake(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleMake"))));
            object.setExtraCol4(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("extraCol4"))));
            object.setVehicleSubtype(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleSubtype"))));
            object.setExtraCol5(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("extraCol5"))));
            object.setVehicleSubtypeCode(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleSubtypeCode"))));
            object.setCarryingCapacity(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("carryingCapacity"))));
            object.setExtraCol1(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("extraCol1"))));
            object.setVehicleMakeCode(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleMakeCode"))));
            object.setExtraCol2(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("extraCol2"))));
            object.setFuel(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("fuel"))));
            object.setVehicleCode(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleCode"))));
            object.setVehicleModel(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleModel"))));
            object.setVehicleType(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleType"))));
            object.setVehicleModelCode(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("vehicleModelCode"))));
            object.setCubicCapacity(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("cubicCapacity"))));
            object.setExtraCol3(StringHelper.getValidData(StringHelper.getValidData(jsonObject.getString("extraCol3"))));
            return object;
        } catch (JSONException e) {
            throw new BajajJSONException("JSON Parsing Error..");
        }


    }

    /**
     * Only the first parsed error is shown; if pError_out was an empty array, get(0) throws and
     * the catch in setErrorMsgLst shows the generic server message instead.
     */
    private void setErrorMessageIfError() {
        if (errorResult == RESULT_FAIL) {
            MotWebPolicy_WeoTygeErrorMessageUserModel firstError = Constants.WeoTygeErrorMessageUserList.get(0);
            // A null or empty text falls back to the server-configuration message followed by the
            // retry message on a new line.
            if (firstError.getErrText() == null || "".equals(firstError.getErrText())) {
                showError(mContext.getString(R.string.error_Server_Conf)
                        + "\n" + mContext.getString(R.string.error_Retry_Message));
            } else {
                showError(firstError.getErrText());
            }
        }
    }

    /**
     * The callback calls this only when the code is not success, which leaves errorResult at
     * RESULT_FAIL, so setErrorMessageIfError goes on to show an alert. Any exception, including a
     * missing pError_out key, shows the generic server message instead.
     */
    public void setErrorMsgLst(JSONObject jsonResModel) {
        Constants.WeoTygeErrorMessageUserList = new ArrayList<MotWebPolicy_WeoTygeErrorMessageUserModel>();
        JSONObject data;
        JSONArray errMsgArray;
        try {
            errMsgArray = jsonResModel.getJSONArray(jsonName[1]);
            // getJSONArray throws for a missing key rather than returning null, so that case is
            // handled by the catch below.
            if ((errMsgArray != null)) {
                for (int inlen = 0; inlen < errMsgArray.length(); inlen++) {
                    data = errMsgArray.getJSONObject(inlen);
                    MotWebPolicy_WeoTygeErrorMessageUserModel errModel = new MotWebPolicy_WeoTygeErrorMessageUserModel();
                    // Each key named in paramFiledList is read from the error object and stored by
                    // its index through setProperty; a missing key throws and ends the whole loop.
                    for (int i = 0; i < errModel.paramFiledList.length; i++) {
                        errModel.setProperty(i, StringHelper.getValidData(data.getString(errModel.paramFiledList[i])));
                    }
                    Constants.WeoTygeErrorMessageUserList.add(errModel);
                }

            }
            setErrorMessageIfError();
        } catch (Exception e) {
            showError(mContext.getString(R.string.error_Server_Conf)
                    + "\n" + mContext.getString(R.string.error_Retry_Message));
        }
    }

    /**
     * Called on the main thread with the parsed vehicle list; there is no failure callback, since
     * errors are shown as alerts here.
     */
    public interface onApiResponse {

        void onSuccess(ArrayList<VehicleDetailsModel> vehicleDetailsObj_list);
    }
}
