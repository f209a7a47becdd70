/*
 * Asks the version web service whether the installed build matches the published one and sends the
 * user on from there. check builds a request for this app name and gives jsonCallBack to a
 * JSONConnection. The callback compares version names and either opens the home grid and finishes
 * the current screen, or posts to a Handler that shows a download prompt. The context passed in
 * must be an Activity, because both branches cast it.
 */
package com.evlenex.preinsp.json_utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.exceptions_utils.BajajException;
import com.evlenex.preinsp.exceptions_utils.BajajJSONException;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.DownloadUtils;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckJSON
{

    /**
     * Response keys read by position: 0 is the status text, 1 the published version name, 2 the
     * base download URL.
     */
    private String[] TOKENS =
    { "pErrorMsg_out", "pVersionNo_out", "pAppUrl_out" };
    private Context mContext;
    private String mAppName;

    public VersionCheckJSON(Context context, String appName)
    {
        mContext = context;
        mAppName = appName;
    }

    public void check()
    {
        JSONConnection connection = new JSONConnection(mContext);
        JSONParameters parameters = new JSONParameters();
        // The app name is appended as the last path segment of the request URL.
        parameters.setUrl(WebServiceCall.JSON_PROD_BAGICWAP + "bjazAppVersion/" + mAppName);
        parameters.setMethod("1");
        parameters.setParams(null);
        // All follow-up work happens in jsonCallBack when the response is delivered.
        parameters.setCallBack(jsonCallBack);
        connection.execute(parameters);
    }

    private JSONParameters.IOnCallBack jsonCallBack = new JSONParameters.IOnCallBack()
    {
        @Override
        public void onCallBack(JSONObject jsonObject) throws BajajException, BajajJSONException
        {
            try
            {
                String errorMsg = jsonObject.getString(TOKENS[0]);
                // Only the exact text SUCCESS counts. Any other status, including a different
                // casing, shows the generic ERROR alert and nothing more.
                if (errorMsg.equals("SUCCESS"))
                {
                    PackageManager manager = mContext.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                    String versionFromMobile = info.versionName;
                    String versionFromWeb = jsonObject.getString(TOKENS[1]);
                    String appURL = jsonObject.getString(TOKENS[2]);

                    // This is a plain string comparison, so any difference triggers the update
                    // prompt, not only a newer server version: server 2.1 against device 2.1.0
                    // prompts.
                    if (!versionFromWeb.equals(versionFromMobile))
                        getHandler(mContext, appURL).sendEmptyMessage(0);
                    else
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // If the home grid is already in the task, the activities above it are
                        // closed instead of another copy being stacked; the current screen is then
                        // finished.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setClass(mContext, HomeScreenGridActivity.class);
                        mContext.startActivity(i);
                        ((Activity) mContext).finish();
                    }
                }
                else
                    CustomAlertDailog.getInstance().showMsg(mContext, "ERROR", null, CustomAlertDailog.ALERT_OK);
            }
            catch (JSONException e)
            {
                // Parsing failures, and any other error such as the package lookup failing, show
                // the connection-failure alert and are then rethrown wrapped in the app's
                // exception types.
                CustomAlertDailog.getInstance().showMsg(mContext, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                throw new BajajJSONException("JSON parsing error");
            }
            catch (Exception e)
            {
                CustomAlertDailog.getInstance().showMsg(mContext, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                throw new BajajException(e);
            }
        }
    };

    /**
     * Builds a Handler on the calling thread's looper; the message content is ignored. Handling it
     * shows an OK alert whose click dismisses the dialog and starts a download from appURL plus
     * the fixed suffix. If no activity can handle the download, the error is only logged.
     */
    private Handler getHandler(final Context context, final String appURL)
    {
        return new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                CustomAlertDailog.getInstance().showMsg(context, "New version of iPin available for download.", new CustomAlertDailog.CustomAlertViewListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        CustomAlertDailog.getInstance().dismisDailog();
                        String version = appURL + Constants.NEW_APP_DOWNLOAD_URL_SUFFIX;
                        try
                        {
                            new DownloadUtils(version, (Activity) context).start();
                        }
                        catch (ActivityNotFoundException activityNotFoundException)
                        {
                            IPinApplication.fabricLog(activityNotFoundException);
                        }

                    }
                }, CustomAlertDailog.ALERT_OK);
            }

        };
    }

}
