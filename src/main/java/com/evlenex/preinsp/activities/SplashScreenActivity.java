/*
 * Splash screen that shows the app version, stops on a rooted device, gets phone-state, storage
 * and SMS permissions on API 23 and above, and then decides where the user goes. After a
 * two-second delay it opens the disclaimer screen if the disclaimer has not been shown, opens
 * login if no stored auth row exists, or else starts a server chain. In that chain, success in
 * AuthenticateOneMinApp starts CheckPinRightsXML, and a positive rights result starts
 * VersionCheckJSON. The steps share state through static Constants fields (USER_ID,
 * VALIDATION_KEY, MOB_IMEI) and through database rows keyed by DBDATA.KEY_ARRAY[0] for the
 * disclaimer and KEY_ARRAY[1] for auth. A separate registration path builds an SMS from device
 * identifiers, sends it, and shows an alert for the send status through smsHandler.
 */
package com.evlenex.preinsp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.EventHandler;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.VersionCheckJSON;
import com.evlenex.preinsp.model.DBUserDetail;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.web_service_specific.AuthenticateOneMinApp;
import com.evlenex.preinsp.web_service_specific.CheckPinRightsXML;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.stericson.RootShell.RootShell;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own permission-result callback, so runtime permission replies for request code 100
 * come back to onRequestPermissionsResult in this class.
 */
public class SplashScreenActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String DB_DISCLAIMER_KEY = "DBdisclaimerShown";
    public static final String DB_LOGIN_KEY_EMP_ID = "EmpID";
    public static final String DB_LOGIN_PASSWORD = "SUCCESS";
    /**
     * The "what" value posted to both verifyHandler and smsHandler. Neither handler reads
     * msg.what, so any message posted to either one triggers its full action.
     */
    public static final int MSG_AUTHENTICATE = 0;
    public static final int MSG_VERSION_UPDATE = 1;
    /**
     * Static, so it outlives this activity instance. The delivery receiver sets it to 1 only when
     * a delivery report returns RESULT_OK.
     */
    public static int flag = 0;
    /**
     * Status text written by the SMS-sent receiver and read by smsHandler to pick VERIFY_MESSAGE.
     * It is static, so the value from an earlier send remains until a new sent report overwrites
     * it.
     */
    static String SMS_FLAG = "";
    private ConstraintLayout constraintLayout_SplashScreen;
    private ImageView imageview_splash_screen;
    private TextView appversion_name_ss;

    private ProgressDialog progressDialog;
    private Trace myTrace;
    /**
     * Created only inside handleMessage(). handleDisclaimer posts to it, so handleMessage must
     * have run first.
     */
    private Handler verifyHandler;

    /**
     * Also created in handleMessage(). The SMS-sent receiver posts to it after recording SMS_FLAG.
     */
    private Handler smsHandler;
    /**
     * Set in getPhoneState only when a non-empty IMEI is read. Otherwise it stays null, and
     * sendSMSPriv passes that null on as the SMS text.
     */
    private String messageBody;

    /**
     * Maps full region names to short codes. A lookup must match a key exactly, including spelling
     * and the "&" characters, or get returns null. Double-brace initialisation creates an
     * anonymous HashMap subclass that holds a reference to this activity.
     */
    Map<String, String> test = new HashMap<String, String>() {{
        put("Andhra Pradesh", "AP");
        put("Arunachal Pradesh", "AR");
        put("Assam", "AS");
        put("Bihar", "BR");
        put("Chattisgarh", "CG");
        put("Goa", "GA");
        put("Gujrat", "GJ");
        put("Haryana", "HR");
        put("Himachal Pradesh", "HP");
        put("Jammu & Kashmir", "JK");
        put("Jharkhand", "JH");
        put("Karnataka", "KA");
        put("Kerala", "KL");
        put("Madhya Pradesh", "MP");
        put("Maharashtra", "MH");
        put("Manipur", "MN");
        put("Meghalaya", "ML");
        put("Mizoram", "MZ");
        put("Nagaland", "NL");
        put("Orissa", "OR");
        put("Punjab", "PB");
        put("Rajasthan", "RJ");
        put("Sikkim", "SK");
        put("Tamil Nadu", "TN");
        put("Telangana", "TS");
        put("Tripura", "TR");
        put("Uttarakhand", "UK");
        put("Uttar Pradesh", "UP");
        put("West Bengal", "WB");
        put("Andaman & Nicobar", "AN");
        put("Chandigarh", "CH");
        put("Dadra and Nagar Haveli", "DN");
        put("Daman & Diu", "DD");
        put("Delhi", "DL");
        put("Lakshadweep", "LD");
        put("Pondicherry", "PY");
        put("Dadra and Nagar Haveli And Daman & Diu", "DNHDD");
        put("Ladakh", "LA");
    }};
    /**
     * Destination number for the registration SMS. It stays empty until getPhoneState assigns it,
     * and that assignment is skipped if a telephony call throws first.
     */
    private String mobNO = "";
    /**
     * Starts false. getPhoneState drops the USERINFO table only when this is true.
     */
    boolean isDBTableneedDrop = false;
    /**
     * Text for the alert that smsHandler shows after a send. handleMessage also stores the
     * disclaimer text here on first installation. If SMS_FLAG matches none of the handled
     * statuses, the earlier value is shown again.
     */
    private String VERIFY_MESSAGE = "";

    /**
     * First step of the server chain. On success it ignores both returned ids and checks rights
     * for Constants.USER_ID, which the callers set before constructing AuthenticateOneMinApp.
     */
    private AuthenticateOneMinApp.IOnAuthentication onAuthListener = new AuthenticateOneMinApp.IOnAuthentication() {
        @Override
        public void onAuthenticate(String authInitiatedID, String hostId) {
            new CheckPinRightsXML(SplashScreenActivity.this, Constants.USER_ID, onRightsCheck);
        }
    };
    /**
     * Second step. With access it starts the version check for the "IPIN" tag. Without access it
     * shows an alert whose OK button goes through clickListener and finishes the activity.
     */
    private CheckPinRightsXML.IOnRightsCheck onRightsCheck = new CheckPinRightsXML.IOnRightsCheck() {
        @Override
        public void onRightsCheck(String userId, boolean isAccess) {
            if (isAccess) {
                VersionCheckJSON versionNumberJSON = new VersionCheckJSON(SplashScreenActivity.this, "IPIN");
                versionNumberJSON.check();
            } else {
                CustomAlertDailog.getInstance().showMsg(SplashScreenActivity.this, "You are not autherized to use this application.", clickListener, CustomAlertDailog.ALERT_OK);
            }
        }
    };

    private CustomAlertDailog.CustomAlertViewListener clickListener = new CustomAlertDailog.CustomAlertViewListener() {
        @Override
        public void onClick(View v) {
            doForMemoryOptimization(SplashScreenActivity.this);
        }
    };

    /**
     * Acts only when the context is an Activity: it finishes that activity and then asks the
     * runtime to collect garbage, which is only a hint to the JVM. Any other kind of context is
     * left unchanged.
     */
    public static void doForMemoryOptimization(Context mContext) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Tests each fixed directory in order and stops at the first one where the named file exists.
     * For "su" present in /system/xbin/, the loop ends on that third entry and returns true. Only
     * existence is checked, not whether the file can run.
     */
    private static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Reads the auth row KEY_ARRAY[1]. If the row is missing, it opens LoginActivity with
     * NO_HISTORY and finishes this screen. Otherwise it copies the row's value into USER_ID and
     * value1 into VALIDATION_KEY and starts the auth chain. Unlike authenticateAndVersionCheck, it
     * has no disclaimer check and no delay.
     */
    private void authenticate() {
        final DatabaseHandler dbHandler = new DatabaseHandler(this);
        DBUserDetail dAuthUser = dbHandler.getData(DBDATA.KEY_ARRAY[1]);//Get Auth ID from DB
        if (dAuthUser == null || dAuthUser.getId() == null) {
            Intent loginIntent = new Intent(Intent.ACTION_VIEW);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            loginIntent.setClass(SplashScreenActivity.this, LoginActivity.class);
            // finish() only schedules destruction, so the startActivity call that follows still
            // runs from this activity.
            finish();
            startActivity(loginIntent);
        } else {
            Constants.USER_ID = dAuthUser.getValue();
            Constants.VALIDATION_KEY = dAuthUser.getValue1();

            new AuthenticateOneMinApp(SplashScreenActivity.this, Constants.USER_ID, Constants.VALIDATION_KEY, onAuthListener);
        }
    }

    /**
     * Order matters: getPhoneState fills messageBody and mobNO before sendSMSPriv reads them. Any
     * exception is logged and stops the remaining steps, so a failure while saving the disclaimer
     * row skips both the dialog and the SMS.
     */
    private void callStartApp() {
        try {
            getPhoneState();

            setDislaimerDataInDB(this);
            startProgressDialog();
            sendSMSPriv();
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }

    }

    /**
     * Stores the subscriber id in Constants.CELL_ISMINO and builds a pipe-separated body. For
     * example, device id A and subscriber id B give "MOBZON |A|B|IPN". An exception from any
     * telephony or database call is caught and logged, and fields not yet assigned keep their
     * earlier values.
     */
    private void getPhoneState() {
        try {

            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String cellno = telephonyManager.getSubscriberId();
            Constants.CELL_ISMINO = cellno;
            String imeino = telephonyManager.getDeviceId();
            String simno = telephonyManager.getSubscriberId();

            if (imeino != null && !"".equals(imeino)) {
                messageBody = "MOBZON |" + imeino + "|" + simno + "|IPN";

            } else {
                Toast.makeText(SplashScreenActivity.this, "This App Authenticate On the Basis Of IMEI No. You are Device Restricted to Read IMEI No. You May Not Resisted to use iPin APP.", Toast.LENGTH_LONG).show();
            }
            // Assigned whether or not an IMEI was read, so the SMS destination is set even when
            // messageBody stays null.
            mobNO = "5550100100";
            DatabaseHandler dHandler = new DatabaseHandler(SplashScreenActivity.this);
            if (isDBTableneedDrop) {
                dHandler.deleteTableUSERINFO();
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * Posts to verifyHandler instead of starting DisclaimerActivity directly, so the launch runs
     * on that handler's looper.
     */
    private void handleDisclaimer() {
        verifyHandler.sendEmptyMessage(MSG_AUTHENTICATE);
    }

    /**
     * Builds both handlers, then decides whether this is a first installation by checking for the
     * disclaimer row KEY_ARRAY[0]. On first installation it waits two seconds, loads the
     * disclaimer text and routes to the disclaimer screen. Otherwise it calls authenticate().
     */
    @SuppressLint("HandlerLeak")
    private void handleMessage() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        verifyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Intent disclaimerIntent = new Intent(SplashScreenActivity.this, DisclaimerActivity.class);
                startActivity(disclaimerIntent);
            }
        };

        smsHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Chooses the alert text from SMS_FLAG, compared without regard to case. For "SMS
                // sent", the time shown is fifteen minutes ahead: a send at 10:50 AM shows "11:05
                // AM". Pressing OK on the alert finishes the activity.
                if (SMS_FLAG.equalsIgnoreCase("SMS sent")) {
                    long millis = new Date().getTime();
                    // 1000 * 60 * 15 = 900000 milliseconds, which is fifteen minutes.
                    millis += 1000 * 60 * 15;
                    // "h:mm aa" gives a 12-hour time with an AM/PM marker, using the default
                    // locale and time zone.
                    SimpleDateFormat formatter = new SimpleDateFormat("h:mm aa");
                    String time = formatter.format(new Date(millis));
                    VERIFY_MESSAGE = "User Successfully Registered!!\nPlease Try Today After " + time + ".";
                } else {
                    if (SMS_FLAG.equalsIgnoreCase("Generic failure")) {
                        VERIFY_MESSAGE = "Failed to Register USer\nPlease try again later";
                    } else {
                        if (SMS_FLAG.equalsIgnoreCase("No service")) {
                            VERIFY_MESSAGE = "No service\nPlease Try later";
                        }
                    }
                }

                CustomAlertDailog.getInstance().showMsg(SplashScreenActivity.this, VERIFY_MESSAGE, new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, CustomAlertDailog.ALERT_OK);
            }
        };


        try {

            DatabaseHandler dHandler = new DatabaseHandler(SplashScreenActivity.this);
            DBUserDetail dUser = dHandler.getData(DBDATA.KEY_ARRAY[0]);
            // The flag is kept as the string "true" or "false". It reflects only whether the
            // disclaimer row exists, not whether an auth row exists.
            if (dUser != null && dUser.getId() != null)
                Constants.FIRST_INSTALLATION = "false";
            else
                Constants.FIRST_INSTALLATION = "true";


            if (Constants.FIRST_INSTALLATION.equals("true")) {
                // Blocks the calling thread for two seconds before the disclaimer route. On the
                // main thread, this freezes the UI for that time.
                Thread.sleep(2000);
                Constants.FIRST_INSTALLATION = "false";
                VERIFY_MESSAGE = " Your downloading and use of Example Assurers Group (EAG) software and or using the systems and obtaining or providing by you of the information, documents and use of website of EAG through the use of this software constitutes unconditional acceptance of the terms and conditions whereby you hereby agree and undertake for the proper and rightful use of software only for the purpose of solicitation and servicing of the customers as licensed agent of EAG, as stated herein below or as amended by EAG from time to time. Any changes made by EAG to this declaration shall be deemed to be part and parcel of this declaration and undertaking by you without any necessity of any specific approval by you." +
                        " Upon completion of the process of downloading and installation of the software on your mobile phone you are given a limited, non-exclusive, non transferable, non assignable, revocable license to use software application on your mobile phone so long as you are the licensed agent of EAG." +
                        " You agree and acknowledge that the software is provided by EAG on as is and what is basis and EAG does not make any warranty about the software or its utility or suitability of software for any specific purpose. All assurances, accuracies, usability for a particular purpose, or other warranties of whatsoever nature, whether express or implied warranties with respect to the software are specifically excluded and disclaimed by EAG." +
                        " All software provided by EAG to you shall be treated as Confidential Information of EAG and shall be returned back to EAG once your license to act as agent of EAG is terminated or expired and or not renewed." +
                        " You shall use the software on your mobile phone at your own risk and agree not to blame or make EAG liable or responsible for any malfunction/s, non-function or improper function that might be developed on your phone at any time now upon downloading or uploading this software, attempt to download or upload this software or at any time subsequently at a later time." +
                        " In no event will EAG be liable to you or to any of your customers or to any third parties for any direct, indirect, incidental, consequential, special or exemplary damages or loss of profit resulting from any use or misuse of this software." +
                        " You shall have no rights or entitlements to the software except a limited, revocable, non-transferable and non-exclusive license to use the same during the continuance of your licenses or till such time as EAG may direct or inform otherwise. The ownership of all software and all components and modules thereof (including all intellectual property rights therein) provided by EAG to you shall always be exclusively owned and vested with EAG. No part of this work may be copied, reproduced, or translated in any form or medium without the prior written consent of EAG." +
                        " The access provided through use of the software on your mobile are provided for your personal use only for your soliciting the business for EAG and you shall not use the software in relation to or to process business activities or products of any third party, including any other insurer." +
                        " You shall be liable to use the software in compliance with and subject to the provisions of Information Technology Act [IT Act] and any amendments thereof, from time to time, and any misuse, wrongful use or any other acts, commissions and omissions of you shall be as per liabilities, duties and obligations under IT Act apart from other terms and conditions mentioned hereinabove and hereinbelow and undertakings and assurances given by you." +
                        " You shall not:" +
                        "\n\n (i) use the software to run time-sharing or rental or bureau services at any time," +
                        "\n\n (ii) reverse compile or otherwise attempt to arrive at the source code of the software provided by EAG, " +
                        "\n\n (iii) assign, sub-license, license, lease or otherwise alienate, assign, convey retransmit redistribute or transfer the software to any person at any time and shall be strictly used and utilized solely and only for the purposes mentioned in this MOU," +
                        "\n\n (iv) upload any of this software or any other components and modules thereof or EAG's site information or material to any public server, on-line service, tle up, or other interest in EAG trademarks, artwork, logo, graphics, application or copyrights by downloading, installing, copying, or otherwise using the software licensed to You." +
                        "\n\n You assume the entire risk related to your use of this software.";
                handleDisclaimer();
            } else
                authenticate();

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * If all four permissions are already held, it moves on to routing. Otherwise it asks for all
     * four in one batch with request code 100. The reply arrives in onRequestPermissionsResult,
     * and the same code 100 marks the return from the settings screen in onActivityResult.
     */
    private void requestPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                && PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.hasPermission(this, Manifest.permission.SEND_SMS)
                && PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            authenticateAndVersionCheck();
        } else {
            PermissionUtil.requestPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * Sends one text message with two broadcast PendingIntents, for the "SMS_SENT" and
     * "SMS_DELIVERED" actions, and registers a new receiver for each action on every call.
     */
    private void sendSMS(String phoneNumber, String message) {
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        //when the SMS has been sent
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Each known send result sets SMS_FLAG and then posts to smsHandler. Null PDU and
                // radio-off both become "Unknown Error", which smsHandler does not match, so the
                // earlier VERIFY_MESSAGE is shown. An unlisted code returns early and shows no
                // alert.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), "Registering User", Toast.LENGTH_SHORT).show();
                        SMS_FLAG = "SMS sent";
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
                        SMS_FLAG = "Generic failure";
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
                        SMS_FLAG = "No service";
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
                        SMS_FLAG = "Unknown Error";
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
                        SMS_FLAG = "Unknown Error";
                        break;
                    default:
                        return;
                }

                // Needs smsHandler, which exists only after handleMessage() has run.
                smsHandler.sendEmptyMessage(MSG_AUTHENTICATE);
            }
        }, new IntentFilter(SENT));

        //when the SMS has been delivered
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Only RESULT_OK changes state, by setting the static flag to 1. RESULT_CANCELED
                // only shows a toast, and other codes are ignored.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), "SMS delivered",
                                Toast.LENGTH_SHORT).show();
                        flag = 1;
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), "SMS not delivered",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    /**
     * Inserts the disclaimer row only when it is absent. The row has id KEY_ARRAY[0], value
     * VAL_ARRAY[0] and value1 "Y", so repeated calls are harmless. Errors are logged and then
     * rethrown so the caller sees them.
     */
    public static void setDislaimerDataInDB(Context mContext) throws Exception {

        try {
            DatabaseHandler dbHandler = new DatabaseHandler(mContext);//Initialized DatabaseHandler ..

            DBUserDetail Detail = dbHandler.getData(DBDATA.KEY_ARRAY[0]);

            if (Detail == null || Detail.getId() == null) {
                Detail = new DBUserDetail();
                Detail.setID(DBDATA.KEY_ARRAY[0]);
                Detail.setValue(DBDATA.VAL_ARRAY[0]);
                Detail.setValue1("Y");
                dbHandler.addData(Detail);//Save into db ..
                dbHandler.close();
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
            throw e;
        }

    }

    /**
     * Shows a snackbar that stays until acted on. Its action opens this app's details page in
     * system settings, with request code 100, so onActivityResult re-checks permissions when the
     * user comes back.
     */
    private void snackBarRedirectToSettings() {

        Snackbar.make(constraintLayout_SplashScreen,
                getResources().getString(R.string.required_permission_settings),
                Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(settingIntent, 100);
            }
        }).show();
    }

    /**
     * The "request again" action re-runs requestPermission, which checks all four permissions
     * again rather than only the phone-state one.
     */
    private void snackBarRequestPermission() {
        Snackbar.make(constraintLayout_SplashScreen,
                getResources().getString(R.string.required_permission_phone_state),
                Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        }).show();
    }

    /**
     * Uses the same storage message as snackBarRequestStoragePermission.
     * onRequestPermissionsResult uses it when the read-storage rationale applies.
     */
    private void snackBarRequestReadStoragePermission() {
        Snackbar.make(constraintLayout_SplashScreen,
                getResources().getString(R.string.required_permission_external_storage),
                Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        }).show();
    }

    /**
     * Shown when the SMS rationale applies. Its action repeats the full four-permission request.
     */
    private void snackBarRequestSendSMSPermission() {
        Snackbar.make(constraintLayout_SplashScreen,
                getResources().getString(R.string.required_permn_send_sms),
                Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        }).show();
    }

    /**
     * Shown when the write-storage rationale applies. Its action repeats the full four-permission
     * request.
     */
    private void snackBarRequestStoragePermission() {
        Snackbar.make(constraintLayout_SplashScreen,
                getResources().getString(R.string.required_permission_external_storage),
                Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        }).show();
    }

    /**
     * Runtime permission requests exist only from API 23. Below that, permissions are granted at
     * install time, so it goes straight to callStartApp.
     */
    private void startApp() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermission();
        } else {
            callStartApp();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Landscape and portrait both re-inflate the same layout. Any other orientation value leaves
     * the current views in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setContentView(R.layout.activity_splash_screen);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            setContentView(R.layout.activity_splash_screen);
        }
    }

    /**
     * Turns on crash collection and starts a performance trace before inflating the layout. A
     * failure while reading the version text is printed and does not stop startup. A rooted device
     * gets an alert whose OK dismisses it and finishes the activity. Otherwise routing continues,
     * through the permission request from API 23 and directly below it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        IPinApplication.addFabric(this, this.getClass().toString());
        myTrace = FirebasePerformance.getInstance().newTrace("test_trace");
        myTrace.start();

        setContentView(R.layout.activity_splash_screen);
        try {
            appversion_name_ss = (TextView) findViewById(R.id.appversion_name_ss);
            String mVersionNumber = Functionalities.getInstance().currentVersion(SplashScreenActivity.this);
            appversion_name_ss.setText(mVersionNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        constraintLayout_SplashScreen = (ConstraintLayout) findViewById(R.id.constraintLayout_SplashScreen);
        imageview_splash_screen = (ImageView) findViewById(R.id.imageview_splash_screen);
        // Root detection here comes from the RootShell library, not from findBinary.
        boolean isRooted = RootShell.isRootAvailable();

        if (!isRooted) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Posting to a new main-thread Handler runs the permission request 200 ms later,
                // after onCreate has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermission();
                    }
                }, 200);

            } else {
                authenticateAndVersionCheck();
            }
        } else {
            CustomAlertDailog.getInstance().showMsg(this
                    , getString(R.string.app_name) + " will not work on Rooted device."
                    , new CustomAlertDailog.CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            CustomAlertDailog.getInstance().dismisDailog();
                            finish();
                        }
                    }
                    , CustomAlertDailog.ALERT_OK);
        }

    }

    /**
     * Handles only request code 100. When all four results are granted, it calls requestPermission
     * again, which re-checks and moves on to routing. The indexes 0 to 3 follow the order of the
     * request array. An empty result array falls into the else branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
                requestPermission();
            } else {
                // Picks the first permission for which a rationale should be shown, in the order
                // phone state, write storage, SMS, read storage. If none applies, as after a
                // denial with "don't ask again", only the settings snackbar is left.
                if (PermissionUtil.showRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    snackBarRequestPermission();
                } else if (PermissionUtil.showRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    snackBarRequestStoragePermission();
                } else if (PermissionUtil.showRationale(this, Manifest.permission.SEND_SMS)) {
                    snackBarRequestSendSMSPermission();
                } else if (PermissionUtil.showRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    snackBarRequestReadStoragePermission();
                } else {
                    snackBarRedirectToSettings();
                }
            }
        }
    }

    /**
     * Saves the device id into Constants.MOB_IMEI at once, then routes after 2000 ms on the main
     * thread. It reads the auth row and the disclaimer state together when the delay ends, not
     * when the method is called.
     */
    public void authenticateAndVersionCheck() {
        TelephonyManager telephonyManager = (TelephonyManager) SplashScreenActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        Constants.MOB_IMEI = telephonyManager.getDeviceId();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                DatabaseHandler dbHandler = new DatabaseHandler(SplashScreenActivity.this);
                DBUserDetail dAuthUser = dbHandler.getData(DBDATA.KEY_ARRAY[1]);//Get Auth ID from DB
                int disclaimer_flag = EventHandler.getInstance().disclaimerScreenShown(SplashScreenActivity.this);
                // STATE_DISCLAIMER_NOT_SHOWN always routes to DisclaimerActivity, even when a stored
                // auth row exists. Any other value goes on to login or authentication.
                if (disclaimer_flag == EventHandler.STATE_DISCLAIMER_NOT_SHOWN) {
                    Functionalities.getInstance().launchScreen(SplashScreenActivity.this, DisclaimerActivity.class);
                } else {
                    if (dAuthUser == null || dAuthUser.getId() == null) {
                        // Unlike authenticate(), this login intent has no NO_HISTORY flag.
                        Intent loginIntent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(loginIntent);

                    } else {
                        Constants.USER_ID = dAuthUser.getValue();
                        Constants.VALIDATION_KEY = dAuthUser.getValue1();
                        new AuthenticateOneMinApp(SplashScreenActivity.this, Constants.USER_ID, Constants.VALIDATION_KEY, onAuthListener);
                        // The return skips the finish() below, so the activity stays alive for the
                        // chain callbacks, which use it as their context. The rights-denied alert
                        // later finishes it through clickListener.
                        return;
                    }
                }
                // Reached after launching either the disclaimer or the login screen, so the splash
                // screen is removed from the back stack.
                SplashScreenActivity.this.finish();
            }
        }, 2000);


    }

    /**
     * Checks for an "su" file in the fixed directory list. This is separate from, and not combined
     * with, the RootShell check in onCreate.
     */
    public boolean getRootedOrNot() {
        return findBinary("su");
    }

    /**
     * Handles the return from the settings page opened with code 100. It checks phone state first
     * and write storage second. If one is missing and no rationale applies, it shows the settings
     * snackbar again. If a rationale applies, nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                if (PermissionUtil.showRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                } else {
                    snackBarRedirectToSettings();
                }
            } else if (!PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (PermissionUtil.showRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                } else {
                    snackBarRedirectToSettings();
                }
            } else {
                // Permission has already been granted
                requestPermission();
            }
        }
    }

    /**
     * Uses mobNO and messageBody as filled in by getPhoneState, so it only has real values after
     * that method has run.
     */
    public void sendSMSPriv() {
        sendSMS(mobNO, messageBody);
    }

    /**
     * show is a static ProgressDialog method, so calling it through the field works even while the
     * field is still null. The dialog cannot be dismissed with back or an outside tap.
     */
    public void startProgressDialog() {
        progressDialog = progressDialog.show(this, "", "Starting App...");
        progressDialog.setCancelable(false);
    }
}
