/*
 * Shows the pre-inspection PIN held in Constants.PREINSPECTION_NO_OUT with two photo instructions,
 * and opens the image-capture flow when the proceed button is tapped and automatic date/time is
 * enabled. The public static callNextScreen lets other screens start capture directly: it resets
 * the shared Constants capture fields, then callCamera picks GoPrivateCarOrTwoWheelerVehicle or
 * GoForCommercialVehicle by comparing type codes derived from
 * PreInspectionActivity.vehicleTypeFlag. The PIN is written to the saved-instance bundle under
 * "pinNumber" and read back into the shared constant when the activity is recreated.
 */
package com.evlenex.preinsp.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.capture_images.GoForCommercialVehicle;
import com.evlenex.preinsp.capture_images.GoPrivateCarOrTwoWheelerVehicle;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.util_custom.DateTimeValidation;
import com.evlenex.preinsp.util_custom.Functionalities;

public class PinGenerationResultActivity extends AppCompatActivity {

    /**
     * Intent extra key read only on the commercial branch of callCamera; a missing or blank value
     * falls back to PreInspectionActivity.vehicleTypeFlag.
     */
    public static final String EXTRA_VEHICLE_TYPE_CODE = "EXTRA_VEHICLE_TYPE_CODE";

    public void backButtonPinGenerationResult(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private TextView textview_pin_number;
    private TextView textview_instruction_first;
    private TextView textview_instruction_second;
    private Button button_pin_proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this,this.getClass().toString());
        //show layout of this activity
        setContentView(R.layout.activity_pin_generation_result);
        textview_pin_number = findViewById(R.id.textview_pin_number);
        textview_instruction_first = findViewById(R.id.textview_instruction_first);
        textview_instruction_second = findViewById(R.id.textview_instruction_second);


        // The PIN comes from shared static state set before this screen starts; when it is null
        // the text view keeps its layout default.
        if(Constants.PREINSPECTION_NO_OUT!=null)
        {
            textview_pin_number.setText(Constants.PREINSPECTION_NO_OUT);
        }

        String htmlInstructionFirst =  "<html>" + "<body>"
                + "1. Park your vehicle in open space with ample sunlight, preferably between 8am to 5pm. Clicking pictures in low light can hamper image quality and clarity."
                + "</body>" + "</html>";

        // The one-argument Html.fromHtml is deprecated on newer API levels, hence the suppression;
        // it turns the markup into styled text for the TextView.
        @SuppressWarnings("deprecation")
        Spanned afterHTMLFirst = Html.fromHtml(htmlInstructionFirst);
        textview_instruction_first.setText(afterHTMLFirst);

        String htmlInstructionSecond =  "<html>" + "<body>"
                + "3. Click pictures of your vehicle based on the visual instructions provided below. Ensure that there is a " +
                "minimum distance of 8 to 10 feet between the camera and the vehicle."
                + "</body>" + "</html>";

        @SuppressWarnings("deprecation")
        Spanned afterHTMLSecond = Html.fromHtml(htmlInstructionSecond);
        textview_instruction_second.setText(afterHTMLSecond);

        button_pin_proceed = (Button)findViewById(R.id.button_pin_proceed);
        button_pin_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture starts only when the device uses automatic date/time; if the check
                // returns false, the click does nothing more here.
                boolean isAutoDateTime = DateTimeValidation.getInstance().isAutomaticDateTimeEnabled(PinGenerationResultActivity.this);
                if(isAutoDateTime) {
                    // The screen title is cleared for the capture flow, and finish() keeps this
                    // screen out of the back stack.
                    Constants.CURRENT_SREEN_TITLE = "";
                    callNextScreen(PinGenerationResultActivity.this);
                    finish();
                }
            }
        });
    }

    public void signOutPinGenerationResult(View view)
    {
        Functionalities.getInstance().signoutFromApplication(this);
    }

    /**
     * Product codes at index 0 and 1 both go to the private car or two-wheeler handler with the
     * flag, and every other code goes to the commercial handler. Any exception in the routing,
     * including the Activity cast when mcontext is not an Activity, is passed to fabricLog and
     * swallowed, so no capture screen opens.
     */
    private static void callCamera(Context mcontext) {
        try {
            if (MenuItemData.getVehicleTypeCode(PreInspectionActivity.vehicleTypeFlag).equals(MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_PRODUCT_CODE[0]))) {
                new GoPrivateCarOrTwoWheelerVehicle(mcontext).initTypes().handle(PreInspectionActivity.vehicleTypeFlag);

            } else if (MenuItemData.getVehicleTypeCode(PreInspectionActivity.vehicleTypeFlag).equals(MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_PRODUCT_CODE[1]))) {
                new GoPrivateCarOrTwoWheelerVehicle(mcontext).initTypes().handle(PreInspectionActivity.vehicleTypeFlag);

            } else {
                // The intent is read from whichever activity was passed in, so when the search
                // screen calls callNextScreen, this reads that screen's intent.
                String vehicleType = ((Activity) mcontext).getIntent().getStringExtra(EXTRA_VEHICLE_TYPE_CODE);
                if (vehicleType == null || vehicleType.trim().length() == 0) {
                    vehicleType = PreInspectionActivity.vehicleTypeFlag;
                }
                new GoForCommercialVehicle(mcontext).initTypes().handle(vehicleType);
            }
        } catch (Exception exp) {
            IPinApplication.fabricLog(exp);
        }
    }

    /**
     * Zeroing the counters and blanking the times before routing keeps a new capture session from
     * inheriting counts from an earlier one.
     */
    public static void callNextScreen(Context mcontext)
    {
        Constants.CURRENT_INDEX_OF_IMAGE = 0;
        Constants.TOTAL_NO_OF_IMAGES = 0;
        Constants.CAPTURED_NO_OF_IMAGES = 0;
        Constants.CAPTURE_STRAT_TIME = "";
        Constants.CAPTURE_END_TIME = "";
        callCamera(mcontext);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved value overrides the shared constant; a null saved
        // value sets the constant to null and leaves the shown text unchanged.
        Constants.PREINSPECTION_NO_OUT = savedInstanceState.getString("pinNumber");
        if(Constants.PREINSPECTION_NO_OUT!=null)
        {
            textview_pin_number.setText(Constants.PREINSPECTION_NO_OUT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pinNumber", Constants.PREINSPECTION_NO_OUT);
    }
}
