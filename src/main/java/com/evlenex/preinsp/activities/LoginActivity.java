/*
 * Drives sign-in: the login button validates the two text fields, copies the trimmed user name and
 * password into Constants, and starts AuthenticateOneMinApp. Its onAuthListener callback then
 * starts CheckPinRightsXML for Constants.USER_ID. onRightsCheck either stores the user with
 * insertUserDetail and runs the version check, or shows a refusal dialog that closes the screen.
 * Text watchers keep each field's error message on its TextInputLayout in step with the input. The
 * field text survives recreation through the instance-state bundle.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DataBaseManager;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.generic.ApplicationContext;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.VersionCheckJSON;
import com.evlenex.preinsp.model.DBUserDetail;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.web_service_specific.AuthenticateOneMinApp;
import com.evlenex.preinsp.web_service_specific.CheckPinRightsXML;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity extends AppCompatActivity {

    /**
     * Key under which checkResponseforLogin stores the trimmed user name through DataBaseManager.
     */
    private static final String DB_LOGIN_KEY_EMP_ID = "EmpID";
    /**
     * Used twice: as the value that pErrorMesg_out must match, ignoring case, for a successful
     * login, and as the DataBaseManager key for the stored password.
     */
    private static final String DB_LOGIN_PASSWORD = "SUCCESS";
    private TextInputEditText edittext_user_name, edittext_password;
    private Context mContext;
    private TextInputLayout til_edittext_user_name, til_edittext_password;
    private TextView appVersion_Name;
    /**
     * Counts taps on the version label; it is never reset, so only the fifth tap triggers the
     * database export.
     */
    int app_version_clicked=0;

    /**
     * Reads onRightsCheck only when onAuthenticate runs, after construction, so the later field
     * declaration is already set by then. The userId and response arguments are ignored; the
     * rights check uses Constants.USER_ID, which loginButtonClick set before authenticating.
     */
    private AuthenticateOneMinApp.IOnAuthentication onAuthListener = new AuthenticateOneMinApp.IOnAuthentication() {

        @Override
        public void onAuthenticate(String userId, String response) {
            new CheckPinRightsXML(LoginActivity.this, Constants.USER_ID, onRightsCheck);
        }
    };

    private CheckPinRightsXML.IOnRightsCheck onRightsCheck = new CheckPinRightsXML.IOnRightsCheck() {

        @Override
        public void onRightsCheck(String userId, boolean hasRight) {
            // On success the user row is written first; a failure there is logged and the version
            // check still runs.
            if (hasRight) {
                // store the use first..
                try {
                    insertUserDetail(LoginActivity.this, Constants.USER_ID, Constants.VALIDATION_KEY);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
                new VersionCheckJSON(LoginActivity.this, "IPIN").check();
            } else {
                // Without rights the only way out is the OK button, whose listener finishes this
                // activity.
                CustomAlertDailog.getInstance().showMsg(LoginActivity.this, "You are not authorized to use this application." , new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View v) {
                        doForMemoryOptimization(LoginActivity.this);
                    }
                },CustomAlertDailog.ALERT_OK);
            }
        }
    };

    /**
     * Clears the error only on layouts that FieldsValidation reports as non-empty, leaving any
     * other error in place.
     */
    private void ResetErrorMessage() {
        if (FieldsValidation.getInstance().isNonEmptyTIL(til_edittext_user_name)) {
            disableTILErrorMessage(til_edittext_user_name);
        }
        if (FieldsValidation.getInstance().isNonEmptyTIL(til_edittext_password)) {
            disableTILErrorMessage(til_edittext_password);
        }
    }

    /**
     * Sends the trimmed user name and password; the result arrives later in onAuthListener.
     */
    private void authenticate() {
        new AuthenticateOneMinApp(this, StringHelper2.getTrimmedText(edittext_user_name),
                StringHelper2.getTrimmedText(edittext_password), onAuthListener);
    }

    /**
     * On a match, the text before the first '@' becomes USER_NAME (the whole input when there is
     * no '@') and the full trimmed input becomes USER_ID. The password is kept untrimmed in
     * ApplicationContext but trimmed in DataBaseManager. Then the home grid opens and this screen
     * finishes. Any other value shows an invalid-credentials alert and leaves the fields as they
     * are.
     */
    private void checkResponseforLogin(SoapResponseInfo response) {
        if (response.getParam("pErrorMesg_out").equalsIgnoreCase(DB_LOGIN_PASSWORD)) {
            ApplicationContext.USER_NAME = edittext_user_name.getText().toString().trim().split("@")[0];
            ApplicationContext.USER_ID = StringHelper2.getTrimmedText(edittext_user_name);
            ApplicationContext.USER_PASSWORD = edittext_password.getText().toString();
            DataBaseManager.getInstance(mContext).addData(DB_LOGIN_KEY_EMP_ID, edittext_user_name.getText().toString().trim());
            DataBaseManager.getInstance(mContext).addData(DB_LOGIN_PASSWORD, edittext_password.getText().toString().trim());
            Functionalities.getInstance().launchScreen(LoginActivity.this, HomeScreenGridActivity.class);
            finish();
        } else {
            CustomAlertDailog.getInstance().showMsg(mContext, "Invalid Credentials.", null, CustomAlertDailog.ALERT_OK);
        }
    }

    /**
     * Does nothing for a null layout or one without an error, so repeated calls have no further
     * effect.
     */
    private void disableTILErrorMessage(TextInputLayout text_input_layout) {
        if (text_input_layout != null) {
            if (text_input_layout.getError() != null) {
                text_input_layout.setError(null);
                text_input_layout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Must run after setContentView, since every findViewById here depends on the inflated
     * activity_login layout. A failure while setting up the version label is printed and the rest
     * of the setup still runs.
     */
    private void initialize() {

        mContext = this;

        try {
            String versionName = Functionalities.getInstance().currentVersion(this);
            appVersion_Name = findViewById(R.id.appversion_name);
            appVersion_Name.setText(versionName);
            appVersion_Name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Each tap increments the counter;
                        // HomeScreenGridActivity.exportAllDatabases runs when it reaches exactly
                        // five, and any exception it throws is ignored.
                        app_version_clicked++;
                        if(app_version_clicked==5){
                            HomeScreenGridActivity.exportAllDatabases(LoginActivity.this);
                        }
                    }catch(Exception e){}
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        edittext_user_name = (TextInputEditText) findViewById(R.id.edittext_user_name);
        edittext_password = (TextInputEditText) findViewById(R.id.edittext_password);

        til_edittext_user_name = findViewById(R.id.til_edittext_user_name);
        til_edittext_password= findViewById(R.id.til_edittext_password);

        edittext_user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        edittext_user_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Shows the error as soon as the field becomes empty and clears it when any text
                // is present, so the message follows each edit.
                if (s == null || s.equals("") || s.length() <= 0) {
                    til_edittext_user_name.setErrorEnabled(true);
                    til_edittext_user_name.setError("Enter User Name");
                } else {
                    til_edittext_user_name.setError(null);
                    til_edittext_user_name.setErrorEnabled(false);
                }
            }
        });
        try {
            edittext_password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    try {
                        // A non-empty password also turns on the visibility toggle; an empty one
                        // shows the error.
                        if (s.length() == 0) {
                            til_edittext_password.setErrorEnabled(true);
                            til_edittext_password.setError("Enter Password");
                        }else{
                            til_edittext_password.setPasswordVisibilityToggleEnabled(true);
                            til_edittext_password.setError(null);
                            til_edittext_password.setErrorEnabled(false);
                        }
                    } catch (Exception nfe) {
                        nfe.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            String err = "initialize: " + e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the activity with IPinApplication.addFabric under its class name before the
        // layout is set.
        IPinApplication.addFabric(this, this.getClass().toString());

        setContentView(R.layout.activity_login);
        initialize();
    }

    /**
     * Upserts one DBUserDetail row keyed by DBDATA.KEY_ARRAY[1]: updateData is tried first and
     * addData runs only when it changed zero rows, so repeated logins keep a single row. Errors
     * are logged and rethrown to the caller.
     */
    public static void insertUserDetail(Context ctx, String val1, String val2) throws Exception {
        try {
            DatabaseHandler db = new DatabaseHandler(ctx);
            DBUserDetail model = new DBUserDetail();
            model.setID(DBDATA.KEY_ARRAY[1]);
            model.setValue(val1);
            model.setValue1(val2);

            int updateRow = db.updateData(model);
            if (updateRow == 0) {
                db.addData(model);
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
            throw e;
        }
    }

    /**
     * Marks a field as failed: makes it focusable in touch mode, moves focus to it and shows the
     * message on its layout. It returns nothing; callers return false themselves.
     */
    private void setErrorAndReturn(TextInputEditText et, TextInputLayout til, String msg) {
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        til.setErrorEnabled(true);
        til.setError(msg);
    }

    /**
     * Checks the user name before the password, so with both empty only the user name error is
     * shown and focused. Returns true only when FieldsValidation finds neither field empty.
     */
    private boolean validateLogin() {
        ResetErrorMessage();
        if (FieldsValidation.getInstance().isEmpty(edittext_user_name)) {
            setErrorAndReturn(edittext_user_name, til_edittext_user_name, "Enter User Name");
            return false;
        } else if (FieldsValidation.getInstance().isEmpty(edittext_password)) {
            setErrorAndReturn(edittext_password, til_edittext_password, "Enter Password");
            return false;
        } else {
            ResetErrorMessage();
        }
        return true;
    }

    /**
     * Acts only on an Activity context: finishes it, then asks the runtime to collect garbage; any
     * other context is ignored.
     */
    public void doForMemoryOptimization(Context ctx) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Hides the keyboard first. On valid input it stores the trimmed credentials in Constants,
     * where the authentication callbacks read them, before authenticating.
     */
    public void loginButtonClick(View view) {
        WidgetsUtils.getInstance().hideKeyboard(LoginActivity.this);
        if (validateLogin()) {
            Constants.USER_ID = StringHelper2.getTrimmedText(edittext_user_name);
            Constants.VALIDATION_KEY = StringHelper2.getTrimmedText(edittext_password);
            authenticate();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts back the values saved by onSaveInstanceState; both were trimmed when saved.
        if (savedInstanceState != null) {
            edittext_user_name.setText(savedInstanceState.getString("user_name"));
            edittext_password.setText(savedInstanceState.getString("password"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both fields are saved trimmed under the keys that onRestoreInstanceState reads.
        outState.putString("user_name", edittext_user_name.getText().toString().trim());
        outState.putString("password", edittext_password.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
