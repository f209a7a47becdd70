/*
 * Provides one shared helper object, reached through getInstance, with small tasks the app's
 * screens call: reading and writing SharedPreferences entries, closing dialogs only while their
 * Activity is alive, splitting delimited strings, opening PDFs kept under a folder on external
 * storage, sending an SMS with sent and delivered callbacks, and signing out. State shared across
 * calls lives outside the instance, in Constants.arrCurrentUploadQueue and in several preference
 * files. enableOrDisableImageCropping and its getter share one preference file and key, and the
 * three *_SP_REG_PIN methods share the file named by Constants.SP_NAME_PIN_REG. The download form
 * of launchPDF calls the path-only form once the download returns. Sign-out starts the login
 * screen first and only then clears stored credentials.
 */
package com.evlenex.preinsp.util_custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.web_service.URLDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The NewApi suppression covers calls such as Activity.isDestroyed, which are made here without an
 * SDK version check.
 */
@SuppressLint("NewApi")
public class Functionalities {
    /**
     * The single instance is created eagerly when the class loads, and the private constructor
     * below blocks any other instance.
     */
    private static Functionalities globalObj = new Functionalities();

    private Functionalities() {
    }

    public static Functionalities getInstance() {
        return globalObj;
    }



    /**
     * Returns the two-digit forms of the current year minus two, minus one, the current year and
     * plus one, in that order. If the year ends in 25, the result is "23", "24", "25", "26".
     */
    public static String[] getPrevPolYears() {
        String[] elements = new String[4];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // substring(2, 4) takes the last two digits, so it relies on the year having exactly four
        // digits.
        elements[0] = String.valueOf((year - 2)).substring(2, 4);
        elements[1] = String.valueOf(year - 1).substring(2, 4);
        elements[2] = String.valueOf(year).substring(2, 4);
        elements[3] = String.valueOf(year + 1).substring(2, 4);
        return elements;
    }


    /**
     * Deletes the stored record that DatabaseHandler returns for key DBDATA.KEY_ARRAY[1]. A null
     * context does nothing.
     */
    private void invalidateCredentials(Context context) {
        if (context != null) {
            DatabaseHandler mHandler = new DatabaseHandler(context);
            mHandler.deleteData(mHandler.getData(DBDATA.KEY_ARRAY[1]));
        }
    }

    /**
     * Returns true only when mStr was not already in the shared upload queue and has now been
     * added. A duplicate, matched with equals, leaves the queue unchanged and returns false.
     */
    public boolean checkAndAddInUPloadQueue(String mStr) {
        boolean val = false;
        // The static queue is created lazily here, so callers never have to set it up beforehand.
        if (Constants.arrCurrentUploadQueue == null)
            Constants.arrCurrentUploadQueue = new ArrayList<String>();
        if (Constants.arrCurrentUploadQueue.contains(mStr)) {
            val = false;
        } else {
            Constants.arrCurrentUploadQueue.add(mStr);
            val = true;
        }
        return val;
    }

    public String currentVersion(Context context) {
        String version = "";

        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For versionName "1.2" and versionCode 5 this gives "V 1.2-5". If the package lookup
            // throws, the method returns the empty string.
            version = "V " + pkg.versionName + "-" + pkg.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Closes a showing dialog unless its owning Activity is finishing or destroyed. Both cases
     * return without touching the dialog.
     */
    public void dismissProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // The dialog's context is a wrapper, so the base context is unwrapped to find the
            // Activity that owns the dialog.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity mAct = (Activity) context;
                if (mAct.isFinishing() || mAct.isDestroyed()) {
                    return;
                }
            }
            dismissWithExceptionHandlingNew(dialog);
        }
    }

    /**
     * Same checks as the Dialog overload, but for a ProgressDialog.
     */
    public void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity mAct = (Activity) context;
                if (mAct.isFinishing() || mAct.isDestroyed()) {
                    return;
                }
            }
            dismissWithExceptionHandling(dialog);
        }
    }

    /**
     * Any exception thrown by dismiss is caught and ignored. The NoNew and New variants differ
     * only in the dialog type they accept.
     */
    public void dismissWithExceptionHandling(ProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    public void dismissWithExceptionHandlingNew(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    // Splits sourceStr into the parts separated by breaker
    public String[] distinguishElements(String sourceStr, String breaker) {
        // Trace for "a,b" with breaker ",": the string becomes ",a,b", then each pass strips the
        // leading "," and takes text up to the next one, giving "a" and then "b". An empty source
        // gives an empty array.
        String strMain = sourceStr;
        ArrayList<String> arrElements = new ArrayList<String>();
        int len = breaker.length();
        try {
            // A breaker is put in front only when the source does not already start with one. So
            // ",a" yields ["a"], and "a," yields ["a", ""] because of the trailing breaker.
            if (strMain.length() > 0 && !strMain.substring(0, len).equals(breaker))
                strMain = breaker + strMain;
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        while (true) {
            if (strMain.length() == 0) {
                break;
            }
            // Each pass removes the breaker that begins the remaining text. Without this step,
            // indexOf would find it at position 0 and loop on empty pieces.
            strMain = strMain.substring(len, strMain.length());
            int loc = strMain.indexOf(breaker);
            // When no further breaker is found, the rest of the string is the last element.
            if (loc < 0)
                loc = strMain.length();
            String sub = "";
            try {
                sub = strMain.substring(0, loc);
            } catch (Exception e) {
            }
            arrElements.add(sub);
            strMain = strMain.substring(loc, strMain.length());
        }
        int size = arrElements.size();
        String arr[] = new String[size];
        for (int i = 0; i < size; i++) {
            arr[i] = arrElements.get(i);
        }
        return arr;
    }

    /**
     * Stores the flag that getEnableOrDisableImageCropping reads back. Both use the same file and
     * key, so the two must change together.
     */
    public void enableOrDisableImageCropping(Context context, boolean value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("Croping_Enable_Status", Context.MODE_PRIVATE).edit();
            editor.putBoolean("Cropping_Enabled", value);
            editor.apply();
        }
    }

    /**
     * Builds the folder from the external storage root plus "/iPin". Both launchPDF variants
     * resolve their relative paths against this folder. The context argument is not used.
     */
    public String getAppDirectoryPath(Context context) {
        File mFile = Environment.getExternalStorageDirectory();
        String pathStr = mFile.toString();
        pathStr = pathStr + "/iPin";

        return pathStr;
    }

    /**
     * Returns "" for a null context. Otherwise it returns the stored string, or null when no
     * "profile_pic" entry exists.
     */
    public String getBase64StringFromPref(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("profile_image", Context.MODE_PRIVATE);
            String strImage = sharedPreferences.getString("profile_pic", null);
            return strImage;
        }
        return "";
    }

    /**
     * Returns false when the key is missing or reading the preferences throws. The exception is
     * logged.
     */
    public boolean getBooleanFromSP(Context context, String sp_name, String key) {
        boolean check = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(sp_name, 0);
            check = sp.getBoolean(key, false);

            return check;
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return check;
    }

    /**
     * Reads pixel size from the application context's display metrics, not from any particular
     * window.
     */
    public int getDeviceHeight(Context context) {
        int mHeight = 0;

        mHeight = context.getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels;
        return mHeight;
    }

    public int getDeviceWidth(Context context) {
        int mWidth = 0;

        mWidth = context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
        return mWidth;
    }

    /**
     * Defaults to false when no value was ever stored or the context is null.
     */
    public boolean getEnableOrDisableImageCropping(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Croping_Enable_Status", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("Cropping_Enabled", false);
        }
        return false;
    }

    /**
     * Returns "" when the key is absent or reading throws.
     */
    public String getSP_REG_PIN(Context context, String key) {
        String mVal = "";
        try {
            SharedPreferences mSP = context.getSharedPreferences(
                    Constants.SP_NAME_PIN_REG, 0);
            mVal = mSP.getString(key, "");
        } catch (Exception e) {
            e.getMessage();
        }
        return mVal;
    }

    /**
     * Opens exisiting_PDFPath, taken relative to getAppDirectoryPath, in a PDF viewer. It returns
     * true once startActivity returns. A null path shows a "File Not Found." alert and returns
     * false.
     */
    public boolean launchPDF(final Context mContext, String exisiting_PDFPath) {
        if (exisiting_PDFPath != null) {

            String mPDFPath = getAppDirectoryPath(mContext) + "/" + exisiting_PDFPath;

            try {

                Intent target = new Intent(Intent.ACTION_VIEW);

                // Below API 24 a plain file Uri is used. From 24 on, a content Uri from
                // FileProvider with a fixed authority is used, along with a read grant for the
                // viewer.
                if (Build.VERSION.SDK_INT < 24) {
                    target.setDataAndType(Uri.fromFile(new File(mPDFPath)), "application/pdf");
                }

                if (Build.VERSION.SDK_INT >= 24) {
                    // The path has no scheme, so getPath of the parsed Uri gives back the path
                    // itself.
                    Uri uri = Uri.parse(mPDFPath);
                    File mData = new File(uri.getPath());

                    // If the file is missing, no data is set, and startActivity runs with a bare
                    // ACTION_VIEW intent.
                    if (mData.exists()) {
                        target.setDataAndType(
                                FileProvider.getUriForFile(mContext, "com.bajaallianz.repairer.wallet.provider", mData),
                                "application/pdf");
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    }
                }

                mContext.startActivity(target);
                return true;
            } catch (Exception e) {


            }

        } else {
            String msg = "File Not Found.";
            CustomAlertDailog.getInstance().showMsg(mContext, msg, null, CustomAlertDailog.ALERT_OK);
        }
        return false;
    }

    /**
     * Downloads mPDFPathStr into the file "appData" in the app folder, creating the folder if
     * needed, then opens exisiting_PDFPath with the path-only launchPDF. A progress dialog stays
     * up for the whole download.
     */
    public boolean launchPDF(final Context mContext, String mPDFPathStr, String exisiting_PDFPath) {

        File parentPath = new File(getAppDirectoryPath(mContext));
        if (!parentPath.exists()) {
            parentPath.mkdirs();
        }
        File mFile = new File(parentPath, "appData");

        if (mFile.exists()) {
            // An earlier "appData" file is deleted first, so the download always writes a new
            // file.
            mFile.delete();
        }
        AlertProgress.getInstance().showProgressDialog(mContext, null);
        CustomAlertDailog.getInstance().initializeContext(mContext);

        try {
            URLDownloader mUrlDownloader = new URLDownloader();
            mUrlDownloader.DownloadFile(mPDFPathStr, mFile);

            launchPDF(mContext, exisiting_PDFPath);
        } catch (Exception e) {

            // Any exception from the download or the launch shows this message. The progress
            // dialog is still closed in the finally block.
            String mMsg = "We’ll be back soon..!\n\nOur Mobile App service is under maintenance. Thank you for your patience.";
            CustomAlertDailog.getInstance().showMsg(mMsg, null, CustomAlertDailog.ALERT_OK);
        } finally {
            AlertProgress.getInstance().dismissProgressDialog();
        }
        return false;
    }

    /**
     * Like launchPDF, but the FileProvider authority is the package name plus ".provider".
     */
    public boolean launchPDFNougatSupport(final Context mContext, final String exisiting_PDFPath) {

        if (exisiting_PDFPath != null) {

            String mPDFPath = getAppDirectoryPath(mContext) + "/" + exisiting_PDFPath;

            try {

                Intent target = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT < 24) {
                    target.setDataAndType(Uri.fromFile(new File(mPDFPath)), "application/pdf");
                    // setFlags replaces any flags already on the intent, leaving only the read
                    // grant.
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = Uri.parse(mPDFPath);
                    File mData = new File(uri.getPath());

                    if (mData.exists()) {
                        target.setDataAndType(
                                FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mData),
                                "application/pdf");
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    }
                }

                mContext.startActivity(target);
                return true;
            } catch (Exception e) {

                return false;
            }

        } else {
            String msg = "File Not Found.";
            CustomAlertDailog.getInstance().showMsg(mContext, msg, null, CustomAlertDailog.ALERT_OK);
            return false;
        }
    }

    /**
     * Starts the given Activity class with CLEAR_TOP. If that Activity is already in the task, the
     * ones above it are closed. It returns false, after logging, when startActivity throws.
     */
    public boolean launchScreen(Context context, Class<?> screen) {
        boolean bContinue = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, screen);
            context.startActivity(intent);
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
            bContinue = false;
        }
        return bContinue;
    }

    /**
     * Exceptions from parsing or startActivity are not caught here, so they reach the caller.
     */
    public void openLinkInBrowser(Context mContext, String mURLStr) {
        Uri uri = Uri.parse(mURLStr);
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void printLog(String mDescp, String strVal) {
    }

    public void printPendingQueue() {
        if (Constants.arrCurrentUploadQueue != null) {
            int count = Constants.arrCurrentUploadQueue.size();
            for (int i = 0; i < Constants.arrCurrentUploadQueue.size(); i++) {
                String str = Constants.arrCurrentUploadQueue.get(i);
            }
        }
    }

    /**
     * Removes the key whatever type its value has. It is the counterpart of storeBooleanInSP.
     */
    public void removeBooleanInSP(Context context, String sp_name, String key) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.apply();

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    public String removeSP_REG_PIN(Context context, String key) {
        String mVal = "";
        try {
            SharedPreferences mSP = context.getSharedPreferences(
                    Constants.SP_NAME_PIN_REG, 0);
            SharedPreferences.Editor editor = mSP.edit();
            editor.remove(key);
            editor.apply();
            // apply queues the write, and commit then writes synchronously before returning.
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return mVal;
    }

    public boolean saveSP_REG_PIN(Context context, String key, String val) {
        boolean mSucess = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(
                    Constants.SP_NAME_PIN_REG, 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, val);
            editor.apply();
            // The result comes from commit, so true means the value was written. Any exception
            // leaves it false.
            mSucess = editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return mSucess;
    }

    /**
     * Sends mMsg to mMblNo and reports through mSMSsentResponse, which can be called up to twice
     * per message: once from the sent result and once from the delivery result.
     */
    public void sendSMS(Context mContext, final SMSsentResponse mSMSsentResponse, final String mMblNo, final String mMsg) {

        String strSENT = "SMS_SENT";
        String strDELIVERED = "SMS_DELIVERED";

        final PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0,
                new Intent(strSENT), 0);

        // Both receivers are registered before sendTextMessage, so neither broadcast can arrive
        // before its listener exists.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Each receiver unregisters itself on its first broadcast, so it reports for one
                // message only.
                arg0.unregisterReceiver(this);

                // Result codes other than RESULT_OK and the four listed errors produce no
                // callback.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        mSMSsentResponse.smsResponseReceived(mMblNo, mMsg, SMSsentResponse.SMS_SENT);
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_RADIO_OFF://SMS Sending Exception
                        mSMSsentResponse.smsResponseReceived(mMblNo, mMsg, SMSsentResponse.SMS_FAIL);
                        break;
                }
            }
        }, new IntentFilter(strSENT));

        PendingIntent deliveredPI = PendingIntent.getBroadcast(mContext, 0, new Intent(strDELIVERED), 0);

        //---when the SMS has been delivered---
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                arg0.unregisterReceiver(this);
                // A delivery report maps OK to SMS_DELIVERED and CANCELED to SMS_FAIL. Any other
                // code is ignored.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        mSMSsentResponse.smsResponseReceived(mMblNo, mMsg, SMSsentResponse.SMS_DELIVERED);
                        break;
                    case Activity.RESULT_CANCELED:
                        mSMSsentResponse.smsResponseReceived(mMblNo, mMsg, SMSsentResponse.SMS_FAIL);
                        break;
                }
            }
        }, new IntentFilter(strDELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(mMblNo, null, mMsg, sentPI, deliveredPI);
    }

    /**
     * Shows an OK/Cancel confirmation. The listener closes the alert, opens LoginActivity with
     * CLEAR_TOP, then clears the stored credentials. A null context does nothing.
     */
    public void signoutFromApplication(final Context mContext) {
        if (mContext != null) {
            String str = "Do you want to Sign out?";

            CustomAlertDailog.getInstance().showMsg(
                    mContext, str,
                    new CustomAlertDailog.CustomAlertViewListener() {

                        @Override
                        public void onClick(View v) {
                            CustomAlertDailog.getInstance().dismisDailog();
                            try {
                                Intent intent = new Intent(mContext,
                                        LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                // Runs after the login screen is started. An exception from
                                // starting it skips this step and is logged.
                                invalidateCredentials(mContext);
                            } catch (Exception e) {
                                IPinApplication.fabricLog(e);
                            }
                        }

                    }, CustomAlertDailog.ALERT_OK_CANCEL);
        }
    }

    /**
     * Always stores true. Removing the key with removeBooleanInSP makes getBooleanFromSP return
     * false again.
     */
    public void storeBooleanInSP(Context context, String sp_name, String key) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, true);
            editor.apply();

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * Returns the part of pin_No from the first "_" onward, with the underscore kept, so "AB_123"
     * gives "_123".
     */
    public String splict_Pin_No(String pin_No) {

        String temp = "";
        try {
            if (pin_No != null) {
                // With no "_", indexOf returns -1 and substring throws. The catch leaves temp
                // empty, so the original string is returned.
                temp = pin_No.substring(pin_No.indexOf("_"));
            }
        } catch (Exception mE) {
            mE.getMessage();
        }
        // A null or empty input comes back unchanged.
        return (temp.length() > 0) ? temp : pin_No;
    }

    /**
     * Status strings passed as mStatusStr to smsResponseReceived by sendSMS's receivers.
     */
    public interface SMSsentResponse {
        String SMS_SENT = "SMS Sent";
        String SMS_DELIVERED = "SMS Delivered";
        String SMS_FAIL = "SMS Not Sent";

        void smsResponseReceived(String mMobileNO, String mMsg, String mStatusStr);
    }

}
