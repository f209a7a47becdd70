/*
 * Shows the outcome of a pre-inspection PIN request, read entirely from static Constants fields
 * rather than from the launching Intent. onCreate binds the views and calls
 * setPinGenerationResults, which fills the PIN number and, when Constants.objPreinspectionDetails
 * is set, splits its stringval38 text into a heading and a status. Leaving by the back key or the
 * back button asks for confirmation first, while the home button goes straight to
 * HomeScreenGridActivity.
 */
package com.evlenex.preinsp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.google.android.material.textfield.TextInputEditText;

public class GeneratePinOnlyResultActivity extends AppCompatActivity {
    private TextInputEditText edittext_pin_result, edittext_pin_status, edittext_pin_number;
    private TextView textview_pin_result_heading;
    private Button button_pin_search_home;
    private String pinHeading;

    private String pinNoString, pinStatusString,pinStatusStringmain = "";

    /**
     * Returns true for null, the empty string, or the text "null" in any letter case, such as
     * "NULL"; a string of spaces counts as valid.
     */
    public boolean invalidData(String pollStr) {

        if (pollStr == null || pollStr.equals("") || pollStr.equalsIgnoreCase("null")) {
            return true;
        }else
            return false;
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the screen directly;
        // only the OK path of the dialog dismisses it and launches the home screen.
        CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?", new CustomAlertDailog
                .CustomAlertViewListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDailog.getInstance().dismisDailog();
                callHomeScreen();
            }
        }, CustomAlertDailog.ALERT_OK_CANCEL);
    }

    private void callHomeScreen() {
        Functionalities.getInstance().launchScreen(GeneratePinOnlyResultActivity.this, HomeScreenGridActivity.class);
    }

    public void backButtonPinGenResult(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this,this.getClass().toString());
        setContentView(R.layout.activity_search_pin_result);
        edittext_pin_result = (TextInputEditText) findViewById(R.id.edittext_pin_result);
        edittext_pin_status = (TextInputEditText) findViewById(R.id.edittext_pin_status);
        edittext_pin_number = (TextInputEditText) findViewById(R.id.edittext_pin_number);
        textview_pin_result_heading = (TextView) findViewById(R.id.textview_pin_result_heading);
        button_pin_search_home = (Button) findViewById(R.id.button_pin_search_home);
        button_pin_search_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callHomeScreen();
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }
        });
        setPinGenerationResults();
    }

    /**
     * String.replace swaps every literal occurrence of replace for one space, so
     * "<strong>Done.</strong>" becomes " Done. " after both calls; a null search throws, which
     * setPinGenerationResults catches.
     */
    public String replaceString(String search, String replace) {
        return search.replace(replace, " ");
    }

    public void setPinGenerationResults() {
        try {
            pinNoString=Constants.PREINSPECTION_NO_OUT;
            pinStatusString=Constants.PREINSPECTION_STATUS_OUT;
            // pinStatusStringmain is still "" on the first call, so the status field is cleared
            // until the details below are parsed.
            edittext_pin_status.setText(pinStatusStringmain);
            edittext_pin_number.setText(pinNoString);
            if(Constants.objPreinspectionDetails!=null) {
                pinHeading=Constants.objPreinspectionDetails.getStringval38();
                pinHeading=replaceString(pinHeading,"<strong>");
                pinHeading=replaceString(pinHeading,"</strong>");
                pinStatusStringmain=pinHeading.trim();
                // heading is the first sentence, status is the text after the first '-'
                pinHeading=pinHeading.substring(0,pinHeading.indexOf('.')+1);
                pinStatusStringmain=pinStatusStringmain.substring(pinStatusStringmain.indexOf('-')+1,pinStatusStringmain.length()).trim();
                edittext_pin_status.setText(pinStatusStringmain);
                edittext_pin_result.setText(pinHeading);

            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    public void signOutGeneratePinOnlyResult(View view) {
        Functionalities.getInstance().signoutFromApplication(this);
    }
}
