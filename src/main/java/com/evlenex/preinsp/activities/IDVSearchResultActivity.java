/*
 * Shows the vehicle description passed in as Intent extras and a list of capacity and age-band
 * values parsed from the static GetIDVDetailsResponce SOAP response. Both must exist before
 * onCreate runs: the caller sets GetIDVDetailsResponce and launches with an extras Bundle, since
 * getExtras() is dereferenced without a null check. onCreate binds the text fields, copies each
 * non-empty extra into a matching static Constants field and displays that field, then parses the
 * response into serachResultList and hands the list to IDVDetailsAdapter in a RecyclerView. Back
 * navigation and sign-out are the only other actions.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.IDVDetailsAdapter;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class IDVSearchResultActivity extends AppCompatActivity {

    private TextInputEditText edittext_idv_det_vehicle_type, edittext_idv_details_vehicle_make, edittext_idv_details_vehicle_model, edittext_idv_details_sub_type, edittext_idv_details_state, edittext_idv_details_fuel;
    private com.evlenex.preinsp.adapters.IDVDetailsAdapter idvDetailsAdapter;
    private RecyclerView recyclerview_idv_results;
    /**
     * Static and public so the launching screen can store the response before starting this
     * activity; here it is read only in parseGetIDVDetailsResponce, and it outlives any single
     * instance.
     */
    public static SoapResponseInfo GetIDVDetailsResponce;
    private String vehTypeStr, vehMakeStr, vehModelStr, vehsubtypeStr, stateStr, ccStr, fuelStr = "", seatcapStr;
    private String ageNotExceed6MonthStr, ageExceed6Month1yearStr, ageExceed1Year2YearStr, ageExceed2Year3YearStr, ageExceed3Year4YearStr, ageExceed4Year5YearStr, ageExceed5Year6YearStr, ageExceed6Year7YearStr, ageExceed7Year8YearStr, ageExceed8Year9YearStr, ageExceed9Year10YearStr,
            ageExceed10Year11YearStr, ageExceed11Year12YearStr, ageExceed12Year13YearStr, age13yearsandAboveStr = "";
    /**
     * Rows for the RecyclerView, rebuilt on each parse; indexes 0 to 16 follow the order of the
     * addSpinnerData calls.
     */
    private ArrayList<SpinnerData> serachResultList;

    private void parseGetIDVDetailsResponce() {
        // Only the first element of the vehDtls_out array is used; the response must hold at least
        // one, or the [0] index throws before any row is built.
        SoapObject objvehDtlsSoapObject = (SoapObject) GetIDVDetailsResponce.getListObject("vehDtls_out", GetIDVDetailsResponce.getSoapObject())[0];
        serachResultList = new ArrayList<>();
        // stringval4 holds the fuel text, which goes to its own field at the end of the method
        // rather than into the list.
        fuelStr = GetIDVDetailsResponce.getParam("stringval4", objvehDtlsSoapObject);

        ccStr = GetIDVDetailsResponce.getParam("stringval5", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(0, "Cubic Capacity", ccStr, serachResultList);

        seatcapStr = GetIDVDetailsResponce.getParam("stringval6", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(1, "Seating Capacity", seatcapStr, serachResultList);


        // The age bands do not follow the stringval numbering: index 2 comes from stringval3,
        // indexes 3 to 11 from stringval7 to stringval15, and indexes 12 to 16 from stringval21 to
        // stringval25.
        ageNotExceed6MonthStr = GetIDVDetailsResponce.getParam("stringval3", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(2, "Age Not Exceeding 6 months", ageNotExceed6MonthStr, serachResultList);

        ageExceed6Month1yearStr = GetIDVDetailsResponce.getParam("stringval7", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(3, "Age Exceeding 6 Months But Not 1 Year", ageExceed6Month1yearStr, serachResultList);

        ageExceed1Year2YearStr = GetIDVDetailsResponce.getParam("stringval8", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(4, "Age Exceeding 1 Year But Not 2 Years", ageExceed1Year2YearStr, serachResultList);
        ageExceed2Year3YearStr = GetIDVDetailsResponce.getParam("stringval9", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(5, "Age Exceeding 2 Years But Not 3 Years", ageExceed2Year3YearStr, serachResultList);
        ageExceed3Year4YearStr = GetIDVDetailsResponce.getParam("stringval10", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(6, "Age Exceeding 3 Years But Not 4 Years", ageExceed3Year4YearStr, serachResultList);
        ageExceed4Year5YearStr = GetIDVDetailsResponce.getParam("stringval11", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(7, "Age Exceeding 4 Years But Not 5 Years", ageExceed4Year5YearStr, serachResultList);
        ageExceed5Year6YearStr = GetIDVDetailsResponce.getParam("stringval12", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(8, "Age Exceeding 5 Years But Not 6 Years", ageExceed5Year6YearStr, serachResultList);
        ageExceed6Year7YearStr = GetIDVDetailsResponce.getParam("stringval13", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(9, "Age Exceeding 6 Years But Not 7 Years", ageExceed6Year7YearStr, serachResultList);
        ageExceed7Year8YearStr = GetIDVDetailsResponce.getParam("stringval14", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(10, "Age Exceeding 7 Years But Not 8 Years", ageExceed7Year8YearStr, serachResultList);
        ageExceed8Year9YearStr = GetIDVDetailsResponce.getParam("stringval15", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(11, "Age Exceeding 8 Years But Not 9 Years", ageExceed8Year9YearStr, serachResultList);
        ageExceed9Year10YearStr = GetIDVDetailsResponce.getParam("stringval21", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(12, "Age Exceeding 9 Years But Not 10 Years", ageExceed9Year10YearStr, serachResultList);
        ageExceed10Year11YearStr = GetIDVDetailsResponce.getParam("stringval22", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(13, "Age Exceeding 10 Years But Not 11 Years", ageExceed10Year11YearStr, serachResultList);
        ageExceed11Year12YearStr = GetIDVDetailsResponce.getParam("stringval23", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(14, "Age Exceeding 11 Years But Not 12 Years", ageExceed11Year12YearStr, serachResultList);
        ageExceed12Year13YearStr = GetIDVDetailsResponce.getParam("stringval24", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(15, "Age Exceeding 12 Years But Not 13 Years", ageExceed12Year13YearStr, serachResultList);
        age13yearsandAboveStr = GetIDVDetailsResponce.getParam("stringval25", objvehDtlsSoapObject);
        StringHelper2.addSpinnerData(16, "Age 13 Years and Above", age13yearsandAboveStr, serachResultList);

        // The fuel field is written only for a non-empty value, so an empty or missing stringval4
        // leaves whatever the layout shows; this line also needs edittext_idv_details_fuel bound,
        // which is why onCreate finds the views before parsing.
        if (fuelStr != null && !fuelStr.equals("")) {
            edittext_idv_details_fuel.setText(fuelStr);
        }
    }

    public void backButtonIDVDetailsResult(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then finish(), so the screen closes and the previous
        // activity in the back stack returns.
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this,this.getClass().toString());
        setContentView(R.layout.activity_idv_search_result);
        edittext_idv_det_vehicle_type = (TextInputEditText) findViewById(R.id.edittext_idv_det_vehicle_type);
        edittext_idv_details_vehicle_make = (TextInputEditText) findViewById(R.id.edittext_idv_details_vehicle_make);
        edittext_idv_details_vehicle_model = (TextInputEditText) findViewById(R.id.edittext_idv_details_vehicle_model);
        edittext_idv_details_sub_type = (TextInputEditText) findViewById(R.id.edittext_idv_details_sub_type);
        edittext_idv_details_state = (TextInputEditText) findViewById(R.id.edittext_idv_details_state);
        edittext_idv_details_fuel = (TextInputEditText) findViewById(R.id.edittext_idv_details_fuel);
        // Each extra that is non-null and non-empty overwrites the matching static Constants
        // value; otherwise that value is left as it was. For example, a first launch with veh_make
        // "A" stores "A", and a later launch with an empty veh_make still shows "A".
        vehTypeStr = getIntent().getExtras().getString("veh_Type");
        if (vehTypeStr != null && !vehTypeStr.equals("")) {
            Constants.STRING_IDV_RES_VEH_TYPE = vehTypeStr;
        }
        // setText runs either way, so the field shows the stored Constants value even when this
        // launch supplied none.
        edittext_idv_det_vehicle_type.setText(Constants.STRING_IDV_RES_VEH_TYPE);
        vehMakeStr = getIntent().getExtras().getString("veh_make");
        if (vehMakeStr != null && !vehMakeStr.equals("")) {
            Constants.STRING_IDV_RES_VEH_MAKE = vehMakeStr;
        }
        edittext_idv_details_vehicle_make.setText(Constants.STRING_IDV_RES_VEH_MAKE);
        vehModelStr = getIntent().getExtras().getString("veh_model");
        if (vehModelStr != null && !vehModelStr.equals("")) {
            Constants.STRING_IDV_RES_VEH_MODEL = vehModelStr;
        }
        edittext_idv_details_vehicle_model.setText(Constants.STRING_IDV_RES_VEH_MODEL);
        vehsubtypeStr = getIntent().getExtras().getString("veh_subType");
        if (vehsubtypeStr != null && !vehsubtypeStr.equals("")) {
            Constants.STRING_IDV_RES_VEH_SUB_TYPE = vehsubtypeStr;
        }
        edittext_idv_details_sub_type.setText(Constants.STRING_IDV_RES_VEH_SUB_TYPE);
        stateStr = getIntent().getExtras().getString("state");
        if (stateStr != null && !stateStr.equals("")) {
            Constants.STRING_IDV_RES_STATE = stateStr;
        }
        edittext_idv_details_state.setText(Constants.STRING_IDV_RES_STATE);

        // Parsing runs after every text field is bound because it writes the fuel field, and
        // before the RecyclerView setup because that reads serachResultList.
        parseGetIDVDetailsResponce();
        recyclerview_idv_results = (RecyclerView) findViewById(R.id.recyclerview_idv_results);
        // The adapter, layout manager and animator are attached only when the list has rows; with
        // an empty list the RecyclerView is left with no adapter.
        if (serachResultList != null && serachResultList.size() > 0) {
            idvDetailsAdapter = new com.evlenex.preinsp.adapters.IDVDetailsAdapter(IDVSearchResultActivity.this, serachResultList);
            // A LinearLayoutManager built with just a context lays rows out in a single vertical
            // column.
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerview_idv_results.setLayoutManager(gridLayoutManager);
            recyclerview_idv_results.setItemAnimator(new DefaultItemAnimator());
            recyclerview_idv_results.setAdapter(idvDetailsAdapter);
            // Turning off nested scrolling stops the RecyclerView from taking part in nested
            // scrolling with its parents.
            ViewCompat.setNestedScrollingEnabled(recyclerview_idv_results, false);
        }
    }

    public void signOutIDVSearchResult(View view) {
        Functionalities.getInstance().signoutFromApplication(this);
    }
}
