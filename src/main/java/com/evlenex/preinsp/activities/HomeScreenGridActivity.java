/*
 * Home dashboard of the inspection app. onCreate loads the stored login, binds the dashboard views
 * and registers a receiver for its own broadcast action. It then finalizes offline pin records
 * whose pending images are all gone and prunes old log rows. State is shared mostly through static
 * fields in Constants and ApplicationContext, which this class writes before starting other
 * screens or PinConnWithService. Starting a pre-inspection goes through the READ_PHONE_STATE
 * permission flow, IDV goes through a data fetch whose callback runs UpdateTask, and sign-out
 * deletes the stored credential before opening the login screen. Tapping the version label five
 * times copies the image database to the cache and offers it through a share intent.
 */
package com.evlenex.preinsp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.asynctask.UpdateTask;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.date_utils.DateUtils;
import com.evlenex.preinsp.generic.ApplicationContext;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.UploadDocBackgroundService;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.WapAfterLoginGetAllDataJSON;
import com.evlenex.preinsp.model.DBUserDetail;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.BottomNavigationViewHelper;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.evlenex.preinsp.webservice_utils.PinLatitudeLongitudeXML;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Several listener interfaces are implemented, but their overrides here either return a fixed
 * value or have empty bodies; the real click handling lives in the bottom-navigation listener
 * field, the anonymous listeners set in initialize and logoutDialog, and the public methods taking
 * a View.
 */
public class HomeScreenGridActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener, Animation.AnimationListener, View.OnClickListener {
    private View inc_home_nested_Scrollview;
    private CoordinatorLayout main_content;
    private Toolbar toolbar;
    private AlertDialog alertDialog = null;
    private ImageView imageview_sign_out;
    private TextView textview_welcome_user_name;
    private BottomNavigationView bottom_navigation_home;
    private TextView textview_user_id;
    private CardView card_view_claims_bucket;
    private CardView card_view_view_report;
    private CardView card_view_new_survey;
    private CardView card_view_document_upload;
    private DatabaseHandler dbHandler;
    private NestedScrollView home_nested_scrollview_new;
    /**
     * Written as "IDV" by idvOptionClicked and read by callActivity; while it stays empty,
     * callActivity opens nothing.
     */
    private String flagPreInspectionOrIDV = "";
    private ImageView imageview_pending_image_upload;
    private TextView textview_pending_images;
    private String Ipin_no = "";
    private ImageDatabase imageDatabase = null;
    private PendingImageDatabase pendingImageDatabase = null;
    private ArrayList<String> pendingPinsList;
    /**
     * Overwritten on every pass of the loop in checkforpendingpincases, so any code that runs
     * after that loop must not rely on these holding the record it started with.
     */
    String latitude, longitude, Pin_no, Reg_no;
    private PinConnWithService connWebServ;
    private RegistrationNumberValidattion Registration;
    private TextView appversion_name_hs;

    public interface ConnectionLostCallback {
        void connectionLost(Context context, Intent intent);
    }

    /* iPin Logs*/
    int app_version_clicked = 0;
    /* iPin Logs*/

    private final BroadcastReceiver mHandleMessageReceiver =
            new BroadcastReceiver() {
                // Refreshes the pending-pin banner for any broadcast on the registered action that
                // carries at least one extra; broadcastIntent always adds one, so its own
                // broadcasts qualify.
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        pendingListUpdate();
                    }
                }
            };

    // Keeps only letters and digits from the entered text.
    InputFilter filter = new InputFilter() {
        // Returns the source with every non letter-or-digit character removed, for example "AB-12
        // C" becomes "AB12C".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source instanceof SpannableStringBuilder) {
                SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
                // Walks backward from end - 1 so each delete leaves the indexes still to be
                // checked unchanged; the same builder is edited in place and returned.
                for (int i = end - 1; i >= start; i--) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        sourceAsSpannableBuilder.delete(i, i + 1);
                    }
                }
                return source;
            } else {
                // Any other CharSequence cannot be edited in place, so the kept characters are
                // copied into a new string that replaces the input range.
                StringBuilder filteredStringBuilder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (Character.isLetterOrDigit(currentChar)) {
                        filteredStringBuilder.append(currentChar);
                    }
                }
                return filteredStringBuilder.toString();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses whatever Constants.USER_ID holds at this moment; validateLogin, which assigns it
        // from the stored login, runs a few lines later.
        FirebaseCrashlytics.getInstance().setUserId(Constants.USER_ID);
        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.app_bar_home_screen_grid_new);
        dbHandler = new DatabaseHandler(this);
        imageDatabase = new ImageDatabase(this);
        pendingImageDatabase = new PendingImageDatabase(this);
        // When no login is stored, validateLogin starts the login screen and calls finish(), yet
        // onCreate still runs the rest of these steps on this instance.
        validateLogin();
        // Must follow the database setup above, because initialize calls pendingListUpdate, which
        // reads pendingImageDatabase.
        initialize();
        IntentFilter intentFilter = new IntentFilter("com.evlenex.preinsp.home.android.action.broadcast");
        // Registered before checkforpendingpincases, because that method broadcasts on this action
        // and the banner refresh depends on this receiver getting it; onDestroy unregisters it.
        registerReceiver(mHandleMessageReceiver, intentFilter);
        checkforpendingpincases();
        // The no-argument overload prunes the log table using a 30 threshold, not the 7 used for
        // images in the two-argument overload.
        deleteOldImagesGreaterThanSevenDays();
    }

    /**
     * Getting data according the data captured offline and uploading to server.
     */
    public void checkforpendingpincases() {
        String pinDetailsLog = "checkforpendingpincases: " + imageDatabase.printallpindetails();
        ArrayList<JsonObject> list_pindata = imageDatabase.getAllPinDetails();
        // Each stored pin record is checked on its own; records that still have pending images are
        // left untouched for a later launch.
        if (imageDatabase != null && list_pindata != null && list_pindata.size() > 0) {
            for (JsonObject obj : list_pindata) {
                // Gson's toString on a string element keeps the JSON quotes, so the regex strips
                // one leading and one trailing quote, for example "\"AB12\"" becomes AB12.
                Reg_no = obj.get("RegNo").toString().replaceAll("^\"|\"$", "");
                Pin_no = obj.get("PinNo").toString().replaceAll("^\"|\"$", "");
                longitude = imageDatabase.getPinDetails("PinUserLongitude", Pin_no);
                latitude = imageDatabase.getPinDetails("PinUserLatitude", Pin_no);

                ArrayList<ImageInfo> list_t = pendingImageDatabase.getAllImages(Pin_no);
                String imageCountLog = list_t.size() + "checkforpendingpincases: " + list_pindata;
                // A pin is finalized only once the pending-image table holds no images for it.
                if (list_t.size() == 0) {
                    // Copied into a final local because the lambda and the upload callback may run
                    // after Reg_no has been overwritten by a later record.
                    final String regNo = Reg_no; // the reply comes after the loop has moved on
                    // Only when both StatusUpdated and LocationUpdated are "N" (case-insensitive)
                    // is the location sent first, with finalizing deferred to the upload callback;
                    // any other combination is finalized at once in the else branch.
                    if (obj.get("StatusUpdated").toString().replaceAll("^\"|\"$", "").equalsIgnoreCase("N") && obj.get("LocationUpdated").toString().replaceAll("^\"|\"$", "").equalsIgnoreCase("N")) {
                         /*
                            Updating Latitude and Longitude
                         * */
                        PinLatitudeLongitudeXML pinLatitudeLongitudeXML = new PinLatitudeLongitudeXML(this, Pin_no, latitude, longitude, new PinLatitudeLongitudeXML.IOnUpload() {
                            @Override
                            public void onUpload(Context context) {

                            }

                            // Marks LocationUpdated and AllMandatoryImageUploaded as "Y" for the
                            // pin the uploader reports, prepares the shared request with the
                            // captured registration number, starts the pin-generation service call
                            // and broadcasts so the banner refreshes.
                            @Override
                            public void onUpload(Context context, String Pin_No, String latitude, String longitude) {
                                try {
                                    ContentValues updateData = new ContentValues();
                                    ImageDatabase exd_data = new ImageDatabase(context);
                                    updateData.put("LocationUpdated", "Y");
                                    updateData.put("AllMandatoryImageUploaded", "Y");
                                    exd_data.UpdatePinDetails(updateData, Pin_No);
                                    Functionalities.getInstance().getSP_REG_PIN(context, regNo);
                                    // Searches run one at a time and read this shared request when their turn comes.
                                    AsyncTask.SERIAL_EXECUTOR.execute(() -> setWebServiceCallParam_RegNO(regNo));
                                    // Sets WEBSERVICE_CALL_COUNTER to the pin-generation service
                                    // and starts a fresh PinConnWithService.
                                    callWebService(WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN);
                                    broadcastIntent(regNo);

                                } catch (Exception w) {
                                    w.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Same steps as the upload callback, skipping the location upload; Reg_no
                        // and regNo still agree here because this branch runs synchronously inside
                        // the loop.
                        ContentValues updateData = new ContentValues();
                        ImageDatabase exd_data = new ImageDatabase(this);
                        updateData.put("LocationUpdated", "Y");
                        updateData.put("AllMandatoryImageUploaded", "Y");
                        exd_data.UpdatePinDetails(updateData, Pin_no);
                        Functionalities.getInstance().getSP_REG_PIN(this, Reg_no);
                        AsyncTask.SERIAL_EXECUTOR.execute(() -> setWebServiceCallParam_RegNO(regNo));
                        callWebService(WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN);
                        broadcastIntent(Reg_no);
                    }
                }


            }
        }

    }

    /**
     * Sends on the same action registered in onCreate, so this activity's receiver refreshes the
     * pending-pin banner; the registration number travels under the extra key "pin_no".
     */
    public void broadcastIntent(String regNo) {
        try {
            Intent broadCastIntent = new Intent();
            broadCastIntent.setAction("com.evlenex.preinsp.home.android.action.broadcast");
            broadCastIntent.putExtra("pin_no", regNo);
            sendBroadcast(broadCastIntent);
        } catch (Exception io) {
            io.printStackTrace();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-runs the view setup so the welcome text, version label and pending-pin banner reflect
        // changes made on other screens; app_version_clicked is not reset.
        initialize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Builds a custom dialog offering exit, cancel or sign out. Each button dismisses the dialog
     * and nulls alertDialog, so the next call builds a new one.
     */
    private void logoutDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dailog_layout = inflater.inflate(R.layout.custom_dialog_two_buttons, null);
        LinearLayout ll_choose_dialog_two = (LinearLayout) dailog_layout.findViewById(R.id.ll_choose_dialog_two);
        // Hides the two-choice section and shows the three-choice section of the shared two-button
        // layout.
        ll_choose_dialog_two.setVisibility(View.GONE);
        LinearLayout ll_choose_dialog_three = (LinearLayout) dailog_layout.findViewById(R.id.ll_choose_dialog_three);
        ll_choose_dialog_three.setVisibility(View.VISIBLE);
        TextView textview_dialog_heading = (TextView) dailog_layout.findViewById(R.id.textview_dialog_heading);
        textview_dialog_heading.setText("iPin");
        TextView textview_custom_dailog_message = (TextView) dailog_layout.findViewById(R.id.textview_custom_dailog_message);
        textview_custom_dailog_message.setText(getResources().getString(R.string.logout_cofirmarion));
        Button btn_choose_dialog_cancel = (Button) dailog_layout.findViewById(R.id.btn_choose_dialog_cancel);
        btn_choose_dialog_cancel.setVisibility(View.VISIBLE);
        btn_choose_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
        TextView btn_custom_dailog = (TextView) dailog_layout.findViewById(R.id.btn_custom_dailog_exit);
        btn_custom_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                // FINISH APPLICATION
                finish();
            }
        });
        TextView btn_custom_dailog_cancel = (TextView) dailog_layout.findViewById(R.id.btn_custom_dailog_cancel_home);
        btn_custom_dailog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });

        TextView btn_custom_dailog_signout = (TextView) dailog_layout.findViewById(R.id.btn_custom_dailog_signout);
        btn_custom_dailog_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                // The stored credential is deleted before navigating, so validateLogin on a later
                // home launch finds no user and redirects to login.
                invalidateCredentials();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(HomeScreenGridActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog.Builder dailogBuilder = new AlertDialog.Builder(this);
        dailogBuilder.setView(dailog_layout);
        // Not cancelable, so back presses and outside taps leave the dialog showing until one of
        // its buttons is pressed.
        dailogBuilder.setCancelable(false);

        // Skips creating a second dialog while one is already held, for example when back is
        // pressed again while the dialog is up.
        if (alertDialog == null) {
            alertDialog = dailogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it opens the exit/sign-out dialog instead.
        logoutDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is caught and ignored.
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception h) {
            h.getMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onSpinnerDataSelected(SpinnerData selectedData, int spinnerIds) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    public void preInspectionSearchClicked(View view) {
        Constants.FOR_CUSTOMER_DTLS_FLAG = "N";
        startActivity(new Intent(this, SearchPreInspectionActivity.class));
    }

    /**
     * Below Marshmallow, permissions are granted at install, so the screen opens directly; from
     * Marshmallow up, the runtime check in requestPermission runs first.
     */
    public void preInspectionClicked(View view) {
        // check for the READ_PHONE_STATE permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            redirectToPreInspectionScreen();
        } else {
            requestPermission();
        }

    }

    /**
     * Reads the device id, which needs READ_PHONE_STATE, into Constants.MOB_IMEI, then requests
     * the after-login data; getAllDataCallback later hands the result to UpdateTask.
     */
    private void callWebserviceForVehicleMake() {

        try {
            String MOBILE_IMEI_NO;
            TelephonyManager MyIMEIManager = (TelephonyManager) HomeScreenGridActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
            MOBILE_IMEI_NO = MyIMEIManager.getDeviceId();
            System.out.println(">>> imei Homescreen :-" + MOBILE_IMEI_NO);

            Constants.MOB_IMEI = MOBILE_IMEI_NO;
            Constants.GEN_WEB_SERV_FLAG = MenuItemData.GEN_WEB_SERV_FLAG[0];
            // GEN_WEB_SERV_FLAG was just assigned the first entry of
            // MenuItemData.GEN_WEB_SERV_FLAG, so the reference comparison is true and "ANYTHING"
            // is passed as the last text argument.
            WapAfterLoginGetAllDataJSON wapAfterLoginGetAllDataJSON = new WapAfterLoginGetAllDataJSON(HomeScreenGridActivity.this, Constants.SAMPLE_USER_ID, Constants.SAMPLE_PASSWORD, "352816052576496", Constants.GEN_WEB_SERV_FLAG, Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0] ? "ANYTHING" : Constants.GEN_REQ_PIN_CODE, getAllDataCallback, null);
            wapAfterLoginGetAllDataJSON.getDetails();

        } catch (SecurityException e) {
            IPinApplication.fabricLog(e);
            CustomToastMessage.getInstance().showToastMessage(this, getResources().getString(R.string.required_permission_phone_state), Toast.LENGTH_LONG);
        }
    }

    private void checkApplicationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code that requestPermission uses.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, requestPermission now finds the permission held and opens the
                // pre-inspection screen.
                requestPermission();
            } else {
                // Depending on PermissionUtil.showRationale, a snackbar either offers to ask again
                // or sends the user to this app's system settings page.
                boolean showRationale = PermissionUtil.showRationale(this, Manifest.permission.READ_PHONE_STATE);
                if (showRationale) {
                    snackBarRequestPermission();
                } else {
                    snackBarRedirectToSettings();
                }
            }
        }
    }

    /**
     * Runs from onCreate and again from onRestart, looking up the views each time and reattaching
     * their listeners.
     */
    private void initialize() {
        main_content = (CoordinatorLayout) findViewById(R.id.main_content);
        toolbar = (Toolbar) findViewById(R.id.home_screen_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tranparent));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        CollapsingToolbarLayout ctl = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar_home);
        ctl.setTitle("iPin");
        home_nested_scrollview_new = (NestedScrollView) findViewById(R.id.home_nested_scrollview_new);
        // Looks up the same view id as the line above; the four cards are searched inside that
        // scroll view.
        inc_home_nested_Scrollview = findViewById(R.id.home_nested_scrollview_new);
        card_view_claims_bucket = (CardView) inc_home_nested_Scrollview.findViewById(R.id.card_view_claims_bucket);
        card_view_claims_bucket.setBackgroundColor(getResources().getColor(R.color.tranparent));
        card_view_view_report = (CardView) inc_home_nested_Scrollview.findViewById(R.id.card_view_view_report);
        card_view_view_report.setBackgroundColor(getResources().getColor(R.color.tranparent));
        card_view_new_survey = (CardView) inc_home_nested_Scrollview.findViewById(R.id.card_view_new_survey);
        card_view_new_survey.setBackgroundColor(getResources().getColor(R.color.tranparent));
        card_view_document_upload = (CardView) inc_home_nested_Scrollview.findViewById(R.id.card_view_document_upload);
        card_view_document_upload.setBackgroundColor(getResources().getColor(R.color.tranparent));
        try {
            String version = Functionalities.getInstance().currentVersion(this);
            appversion_name_hs = findViewById(R.id.appversion_name_hs);
            appversion_name_hs.setText(version);

            /* iPin Logs*/
            appversion_name_hs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Pre-increment means the export fires only when the count reaches exactly
                        // 5; the counter is never reset, so later taps (6, 7, ...) do not export
                        // again during this activity's lifetime.
                        if (++app_version_clicked == 5) {
                            exportAllDatabases(HomeScreenGridActivity.this);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            /* iPin Logs*/
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageview_pending_image_upload = findViewById(R.id.imageview_pending_image_upload);
        imageview_sign_out = (ImageView) findViewById(R.id.imageview_sign_out);
        textview_welcome_user_name = findViewById(R.id.textview_welcome_user_name);
        bottom_navigation_home = (BottomNavigationView) findViewById(R.id.bottom_navigation_home);
        BottomNavigationViewHelper.removeShiftMode(bottom_navigation_home);
        bottom_navigation_home.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // USER_NAME is the part of the stored login before the first '@'; digits are removed and
        // the rest is uppercased, for example "abc12" shows as "Welcome: ABC".
        if (ApplicationContext.USER_NAME != null) {
            String userName = ApplicationContext.USER_NAME.replaceAll("[0-9]", "").toUpperCase();
            textview_welcome_user_name.setText("Welcome: " + userName);
        }
        Registration = new RegistrationNumberValidattion(this);
        textview_pending_images = (TextView) findViewById(R.id.textview_pending_images);
        // Must come after textview_pending_images is looked up, because pendingListUpdate writes
        // to that view.
        pendingListUpdate();
        textview_pending_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScreenGridActivity.this, PendingImageUploadActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Returning true marks the home item as selected; any other item returns false and is not
     * shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            switch (itemId) {
                case R.id.navigation_home: {
                    return true;
                }
            }
            return false;

        }
    };

    /**
     * If READ_PHONE_STATE is already held, the pre-inspection screen opens at once; otherwise the
     * permission is requested with code 100 and onRequestPermissionsResult continues the flow.
     */
    private void requestPermission() {
        boolean readPhoneStatePermission = PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (readPhoneStatePermission) {
            redirectToPreInspectionScreen();
        } else {
            String[] permissionArray = new String[1];
            permissionArray[0] = Manifest.permission.READ_PHONE_STATE;
            PermissionUtil.requestPermission(this, permissionArray, 100);
        }
    }

    public void menuOptionClicked(View view) {
    }

    public void contactUsClicked(View view) {
        Constants.FOR_CUSTOMER_DTLS_FLAG = "N";
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    private void snackBarRedirectToSettings() {
        // An indefinite snackbar stays until acted on; its action opens this package's
        // application-details settings page with request code 100.
        Snackbar.make(main_content, getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 100);
                    }
                }).show();

    }

    private void snackBarRequestPermission() {
        // The action re-enters requestPermission, so a grant or a further denial goes back through
        // onRequestPermissionsResult.
        Snackbar.make(main_content, getResources().getString(R.string.required_permission_phone_state), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                }).show();
    }

    private void showListDialog(String title, SpinnerAdapter spinnerAdapter) {
        // The fragment reports the choice through onSpinnerDataSelected on this activity, whose
        // body is empty.
        SpinnerAutoCompleteDialogFragment sp = SpinnerAutoCompleteDialogFragment.newInstance(title, spinnerAdapter, this, R.id.edittext_claim_no_part2);
        sp.show(getSupportFragmentManager(), "dialog");
    }


    private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {

        @Override
        public void onGetAllData(GenParamClass gpc) {
            callUpdateTask(gpc);
        }
    };

    private void callUpdateTask(GenParamClass gpc) {
        // Runs UpdateTask with the device id stored by callWebserviceForVehicleMake.
        new UpdateTask(this, gpc).execute(Constants.MOB_IMEI);
    }


    private void validateLogin() {
        DatabaseHandler db = new DatabaseHandler(this);
        DBUserDetail user = db.getData(DBDATA.KEY_ARRAY[1]);
        if (user != null && user.getId() != null) {
            Constants.USER_ID = user.getValue();
            Constants.VALIDATION_KEY = user.getValue1();
            ApplicationContext.USER_NAME = user.getValue().split("@")[0];
            ApplicationContext.USER_ID = user.getValue();
        } else {
            // With no stored login, the login screen is started and this activity finishes.
            Functionalities.getInstance().launchScreen(this, LoginActivity.class);
            finish();
        }
    }

    private void invalidateCredentials() {
        // Looks up the same record that validateLogin reads, so deleting it forces a fresh login
        // next time.
        DBUserDetail user = dbHandler.getData(DBDATA.KEY_ARRAY[1]);
        dbHandler.deleteData(user);
    }

    public void signOutButtonClicked(View view) {
        logoutDialog();
    }

    /**
     * Resets the static capture progress (type, image index, counts and start/end times) so the
     * pre-inspection screen starts from zero, not from a previous session's values.
     */
    public void redirectToPreInspectionScreen() {
        Constants.FLAG_PRE_INSPECTION_OR_IDV = "PREINS";
        Constants.FOR_CUSTOMER_DTLS_FLAG = "Y";
        Constants.INSPECTION_TYPE_VALUE = "";
        Constants.CURRENT_INDEX_OF_IMAGE = 0;
        Constants.TOTAL_NO_OF_IMAGES = 0;
        Constants.CAPTURED_NO_OF_IMAGES = 0;
        Constants.CAPTURE_STRAT_TIME = "";
        Constants.CAPTURE_END_TIME = "";
        Intent startPreInspectionIntent = new Intent(HomeScreenGridActivity.this, PreInspectionActivity.class);
        startActivity(startPreInspectionIntent);
    }

    public void idvOptionClicked(View view) {
        flagPreInspectionOrIDV = "IDV";
        Constants.FOR_CUSTOMER_DTLS_FLAG = "N";
        // The IDV screen is not opened here; callActivity reads the flag set above to decide
        // whether to open it.
        callWebserviceForVehicleMake();
    }

    public void callActivity() {
        // Opens the IDV screen only when the flag equals "IDV" (case-insensitive); any other value
        // does nothing.
        if (flagPreInspectionOrIDV != null) {
            if (flagPreInspectionOrIDV.equalsIgnoreCase("IDV")) {
                Constants.FOR_CUSTOMER_DTLS_FLAG = "N";
                Intent startIDVIntent = new Intent(HomeScreenGridActivity.this, IDVDetailsActivity.class);
                startActivity(startIDVIntent);
            }
        }
    }


    public void setWebServiceCallParam_RegNO(String paramValue) {
        // Replaces the shared request with a fresh one: process flag from the second entry of
        // PREINSPECTION_REQUEST_TYPE, the given registration number, and the other keys empty. A
        // new details model and an empty list replace whatever a previous search left.
        Constants.objIpinRequestParm = new IpinRequestParmModel();
        Constants.objIpinRequestParm.setpProcessFlag(MenuItemData.PREINSPECTION_REQUEST_TYPE[1]);
        Constants.objIpinRequestParm.setpTransId("");
        Constants.objIpinRequestParm.setpUniqueKey("");
        Constants.objIpinRequestParm.setpRegNo(paramValue);
        Constants.objIpinRequestParm.setpExpiryDate("");
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        Constants.PinDtlsList_INOUT = new ArrayList<>();
    }

    public void callWebService(int callCounter) {
        // Only the pin-generation id updates WEBSERVICE_CALL_COUNTER; any other value leaves the
        // counter as it was before the service starts.
        if (callCounter == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN) {
            Constants.WEBSERVICE_CALL_COUNTER = WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN;
        }
        // A new PinConnWithService is created on every call, and the field keeps only the latest
        // one.
        connWebServ = new PinConnWithService(this, null, null, true);
        connWebServ.execute(Constants.MOB_IMEI);
    }


    public void uploadPendingImages(View view) {
        uploadCaptruedImages();
    }

    /**
     * Removes stale entries from imgList, deletes the pending images of every pin that had one,
     * and runs callback either right away or after the user acknowledges an alert listing those
     * pins.
     */
    private void deleteOldImagesGreaterThanSevenDays(ArrayList<ImageInfo> imgList, Runnable callback) {
        try {
            HashMap<String, String> map = new HashMap<>();
            Iterator<ImageInfo> i = imgList.iterator();
            while (i.hasNext()) {
                try {
                    ImageInfo s = i.next();
                    String time = s.get_extCol3();
                    Date c = Calendar.getInstance().getTime();
                    // Stored times must match this pattern (day, month, four-digit year, a dash,
                    // then hours, minutes and seconds joined by dots); an entry that does not
                    // parse is logged and kept in the list.
                    SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
                    String formattedDate = df.format(c);
                    // An image counts as stale when DateUtils.DateDiffrence between its stored
                    // time and now is greater than 7.
                    if (DateUtils.DateDiffrence(df.parse(time), c) > 7) {
                        // Keying the map by pin number keeps each pin only once, however many of
                        // its images are stale.
                        map.put(s.get_pinNo(), s.get_pinNo());
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the loop walks the same list.
                        i.remove();
                    }

                } catch (ParseException e) {
                    IPinApplication.fabricLog(e);
                }
            }
            StringBuffer pins = new StringBuffer();
            for (Map.Entry<String, String> keyValue : map.entrySet()) {
                pins.append(keyValue.getKey()).append(", ");
                // Deletes through deleteAllImg for the whole pin, not only the stale image that
                // flagged it.
                new PendingImageDatabase(this).deleteAllImg(keyValue.getKey());
            }

            if (map.entrySet().size() > 0) {
                // Each pin is followed by ", ", so two pins give "Images for the pin no: A, B,
                // would not be uploaded..."; HashMap iteration order decides the order of the
                // pins.
                CustomAlertDailog.getInstance().showMsg(this, "Images for the pin no: " + pins.toString() + "would not be uploaded since these images are older.",
                        new CustomAlertDailog.CustomAlertViewListener() {
                            @Override
                            public void onClick(View view) {
                                CustomAlertDailog.getInstance().dismisDailog();
                                // Checked after the removals above, so when every image was stale
                                // no upload starts and a toast is shown instead.
                                if (imgList.size() > 0) {
                                    callback.run();
                                } else {
                                    Toast.makeText(HomeScreenGridActivity.this, "No image to upload", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, CustomAlertDailog.ALERT_OK);
            } else {
                //Upload Images
                callback.run();
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }


    /**
     * Works on the log table: rows whose InsertedOn differs from now by more than 30 are deleted
     * by FileName; rows with an unparsable time are logged and kept.
     */
    private void deleteOldImagesGreaterThanSevenDays() {
        try {
            ArrayList<JsonObject> list = pendingImageDatabase.getAllLogs();
            for (Iterator<JsonObject> i = list.iterator(); i.hasNext(); ) {
                try {
                    JsonObject s = i.next();
                    String time = s.get("InsertedOn").getAsString();
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
                    String formattedDate = df.format(c);
                    if (DateUtils.DateDiffrence(df.parse(time), c) > 30) {
                        pendingImageDatabase.deleteLog(s.get("FileName").getAsString());
                        i.remove();
                    }

                } catch (ParseException e) {
                    IPinApplication.fabricLog(e);
                }
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * The banner shows the number of entries from getAllPendingPinNumbers, for example 3 gives
     * "Pending PIN Image to Upload : 3 Click here to Upload", and is hidden when the list is null
     * or empty; it runs from initialize and from the broadcast receiver.
     */
    private void pendingListUpdate() {
        if (pendingImageDatabase != null) {
            pendingPinsList = pendingImageDatabase.getAllPendingPinNumbers();
            if (pendingPinsList != null && pendingPinsList.size() > 0) {
                String pinStr = "Pending PIN Image to Upload : " + pendingPinsList.size() + " Click here to Upload";
                textview_pending_images.setVisibility(View.VISIBLE);
                textview_pending_images.setText(pinStr);
            } else {
                textview_pending_images.setText("Pending PIN Image to Upload : " + 0);
                textview_pending_images.setVisibility(View.GONE);
            }

        }
    }

    public void uploadCaptruedImages() {
        if (pendingImageDatabase != null) {
            // Only runs when a helper already exists, then replaces it with a new instance before
            // counting.
            pendingImageDatabase = new PendingImageDatabase(this);
            int countData = pendingImageDatabase.getImageCount();
            Toast.makeText(this, "Total :" + countData + " File To Be Uploaded.", Toast.LENGTH_SHORT).show();
            // With images to send, an internet connection is checked first, then stale images are
            // filtered out, and only then is upload work handed to UploadDocBackgroundService with
            // FLAG set to "ACTIVITY".
            if (countData > 0) {
                ArrayList<ImageInfo> list = pendingImageDatabase.getAllImages();
                ConnectionDetector conn = ConnectionDetector.getInstance();
                if (conn.isInternetConnAvailable(this)) {
                    deleteOldImagesGreaterThanSevenDays(list, new Runnable() {
                        @Override
                        public void run() {
                            Intent imageUpload = new Intent(HomeScreenGridActivity.this, UploadDocBackgroundService.class);
                            imageUpload.putExtra("FLAG", "ACTIVITY");
                            UploadDocBackgroundService.enqueueWork(HomeScreenGridActivity.this, imageUpload);
                        }
                    });


                } else {
                    CustomToastMessage.getInstance().showToastMessage(this, ConnectionDetector.INTERNET_CONN_REQD, Toast.LENGTH_SHORT);
                }
            } else {
                // A count of zero or less skips the connection check and upload and only asks the
                // user to capture images.
                Toast.makeText(this, "Please capture images ", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*iPin Logs*/
    static void exportAllDatabases(Context mContext) {
        File sd = new File(mContext.getCacheDir() + "/iPin");

        if (!sd.exists()) {
            // mkdir creates only the last folder, which is enough because the cache directory
            // already exists.
            sd.mkdir();
        }
        // When the folder cannot be written, nothing is copied and no message is shown.
        if (sd.canWrite()) {
            File data = new File(mContext.getFilesDir().getParentFile().getPath()
                    + "/databases/iPinImageDB2");
            String backupDBPath = data.getName();
            backupDBPath = backupDBPath + ".db";
            File backupDB = new File(sd, backupDBPath);
            FileChannel src = null;
            FileChannel dst = null;
            boolean copied = false;
            try {
                String msg = "Backing up: " + data + " to file: " + backupDB;
                src = new FileInputStream(data.getAbsolutePath()).getChannel();
                dst = new FileOutputStream(backupDB).getChannel();
                // Copies starting at position 0 of the destination, for as many bytes as the
                // source size reports.
                dst.transferFrom(src, 0, src.size());
                copied = true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (src != null) {
                    try {
                        src.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (dst != null) {
                    try {
                        dst.close();
                        // Sharing happens after the output channel is closed, and only when the
                        // copy finished without an exception.
                        if (copied) {
                            CustomToastMessage.getInstance().showToastMessage(mContext, "Logs Stored", Toast.LENGTH_SHORT);
                            // FileProvider throws IllegalArgumentException unless this authority
                            // matches a provider whose paths cover the cache folder.
                            Uri fileUri = FileProvider.getUriForFile(mContext, "com.evlenex.preinsp.home.provider", backupDB);
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "iPin Logs");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "PFA");
                            // Grants the receiving app read access to the content URI, which it
                            // could not open otherwise.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Called here with the activity as context, so no new-task flag is
                            // needed to start the chooser target.
                            mContext.startActivity(emailIntent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }
        } else {
            sd.toString();
        }
    }
    /*iPin Logs*/

}
