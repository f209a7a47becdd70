package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;
import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.data.PreferenceConnector;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.webservice_utils.GetPinRegDtls;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreInspectionActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener{
    public static String vehicleTypeFlag = MenuItemData.VEHICLE_PRODUCT_CODE[0];

    /**
     * Starts as a single null entry, so getVehicleTypeList yields one item with a null label until
     * this array is replaced.
     */
    static String[] actualVehicleTypes = new String[1];

    private static TextInputEditText edittext_vehicle_classification;

    private AlertDialog alertDialog = null;

    private static ProgressDialog pDialog;

    private ArrayList<SpinnerData> vehicleTypeList;

    private List<SpinnerData> previousPolYearsList;

    private TextInputEditText edittext_policy_no_part1;
    private TextInputEditText edittext_policy_no_part2;
    private TextInputEditText edittext_policy_no_part3;
    private TextInputEditText edittext_policy_no_part4;
    private TextInputEditText edittext_policy_no_part5;

    private TextView textview_policy_number;

    private String part1,part2,part3,part4,part5 = "";

    private TextInputEditText edittext_vehicle_policy_no;
    private TextInputLayout til_vehicle_policy_no;

    private String validPolicyNo = "Y";

    private List<SpinnerData> productTypeList;

    private ArrayList<SpinnerData> inspectionTypeList;


    /**
     * Builds the five-part policy number dialog and fills the main policy field only when all
     * parts pass getClaimNumberValues.
     */
    private void launchPolcicyNumberDialog(Context context, View layout, String mPolicyNumber) {
        textview_policy_number = (TextView) layout.findViewById(R.id.textview_policy_number);


        edittext_policy_no_part1 = layout.findViewById(R.id.edittext_policy_no_part1);
        edittext_policy_no_part1.setFocusable(false);
        // Part 1 is fixed to "OG" and cannot be edited.
        edittext_policy_no_part1.setText("OG");
        edittext_policy_no_part2 = layout.findViewById(R.id.edittext_policy_no_part2);
        edittext_policy_no_part3 = layout.findViewById(R.id.edittext_policy_no_part3);
        edittext_policy_no_part4 = layout.findViewById(R.id.edittext_policy_no_part4);
        edittext_policy_no_part5  = layout.findViewById(R.id.edittext_policy_no_part5);

        // Part 2 defaults to the entry at index 2, so at least three years are needed for a
        // default.
        if(previousPolYearsList != null && previousPolYearsList.size() > 2) {
            edittext_policy_no_part2.setText(previousPolYearsList.get(2).getValue());
            edittext_policy_no_part3.requestFocus();
        }

        if(productTypeList != null && productTypeList.size()>0) {
            edittext_policy_no_part4.setText(productTypeList.get(0).getValue());
        }

        edittext_policy_no_part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                SpinnerAdapter productTypesAdapter = new SpinnerAdapter(PreInspectionActivity.this, previousPolYearsList);
                showListDialog("Select Year", productTypesAdapter, R.id.edittext_policy_no_part2);
            }
        });
        edittext_policy_no_part4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                SpinnerAdapter productTypesAdapter = new SpinnerAdapter(PreInspectionActivity.this, productTypeList);
                showListDialog("Select Product Type", productTypesAdapter, R.id.edittext_policy_no_part4);
            }
        });

        // The watchers are added after the defaults above are set, so filling parts 2 and 4 on
        // open does not reset part 5; moving these above those lines would.
        edittext_policy_no_part3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String policyNoPart3 = StringHelper2.getTrimmedText(edittext_policy_no_part3);
                if(!FieldsValidation.getInstance().isEmpty(edittext_policy_no_part3) && policyNoPart3.length() > 3) {
                    edittext_policy_no_part5.setText(getResources().getString(R.string.text_hint_0000));
                    // setSelection(4) needs the reset text to be at least four characters long,
                    // otherwise it throws.
                    edittext_policy_no_part5.setSelection(4);
                    edittext_policy_no_part5.requestFocus();
                }
            }
        });
        edittext_policy_no_part4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any later change leaving part 4 longer than three characters clears part 5 back
                // to the hint text, so part 5 must be re-entered after part 4 changes.
                String policyNoPart4 = StringHelper2.getTrimmedText(edittext_policy_no_part4);
                if(!FieldsValidation.getInstance().isEmpty(edittext_policy_no_part4) && policyNoPart4.length() > 3) {
                    edittext_policy_no_part5.setText(getResources().getString(R.string.text_hint_0000));
                    edittext_policy_no_part5.setSelection(4);
                    edittext_policy_no_part5.requestFocus();
                }
            }
        });

        Button btn_search_cancel = (Button) layout.findViewById(R.id.btn_policy_search_dialog_cancel);
        btn_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                    // Clearing the reference lets the next launch build a fresh dialog.
                    alertDialog = null;
                }
            }
        });


        Button btn_submit = (Button) layout.findViewById(R.id.button_policy_search);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getClaimNumberValues()) {
                    // For example "OG", "22", "1234", "1801" and "00012345" give
                    // "OG-22-1234-1801-00012345".
                    String ftnPol = part1 + "-" + part2 + "-" + part3+ "-" + part4 + "-" + part5 ;
                    if(alertDialog!=null && alertDialog.isShowing()){
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    edittext_vehicle_policy_no.setText(ftnPol);
                    til_vehicle_policy_no.setError(null);
                    til_vehicle_policy_no.setErrorEnabled(false);
                }else if(validPolicyNo != null && !validPolicyNo.equals("") && validPolicyNo.equalsIgnoreCase("Y")){
                    CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter valid Policy Number", Toast.LENGTH_SHORT);
                }

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        // Back and outside taps do not close it, so the dialog ends only through cancel or a
        // successful submit.
        builder.setCancelable(false);
        // A new dialog is created and shown only when none is held, so an open dialog is never
        // duplicated.
        if(alertDialog == null) {
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Copies the trimmed parts into part1 to part5 and returns whether they form a valid policy
     * number, setting validPolicyNo as a side effect.
     */
    private boolean getClaimNumberValues(){
        part1 = StringHelper2.getTrimmedText(edittext_policy_no_part1);
        part2 = StringHelper2.getTrimmedText(edittext_policy_no_part2);
        part3 = StringHelper2.getTrimmedText(edittext_policy_no_part3);
        part4 = StringHelper2.getTrimmedText(edittext_policy_no_part4);
        part5 = StringHelper2.getTrimmedText(edittext_policy_no_part5);

        // Rules: part 3 must be present and not a four-character value starting with "0", and part
        // 5 must not be eight characters ending in "0000". Failing either sets the flag to "N" and
        // shows its own toast.
        if(part3 != null && !part3.equals("")) {
            if(part3 != null && part3.length() == 4 && part3.startsWith("0")) {
                validPolicyNo = "N";
                CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter valid Policy Number Part 3", Toast.LENGTH_SHORT);
                return false;
            }else if(part5 != null && part5.length() == 8 && part5.endsWith("0000")) {
                CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter valid Policy Number Part 5", Toast.LENGTH_SHORT);
                validPolicyNo = "N";
                return false;
            }else {
                validPolicyNo = "Y";
                // Reaching here sets the flag to "Y" even when a length check fails, which the
                // caller uses to show the generic toast. Minimum lengths are 2, 2, 4, 4 and 8.
                return (!part1.equals("") && part1.length() >= 2 && !part2.equals("") && part2.length() >= 2
                        && !part3.equals("") && part3.length() >= 4 && !part4.equals("") && part4.length() >= 4
                        && !part5.equals("") && part5.length() >= 8);
            }
        }else {
            validPolicyNo = "N";
            CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter Policy Number Part 3", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Does nothing for an empty number. The progress dialog is created before the lookup starts.
     */
    private void getFLADtls(String ftnPol) {
        if (ftnPol.length() > 0) {
            pDialog = new ProgressDialog(this);
            new GetPinRegDtls(this, ftnPol, iOnGetPinRegDtls);
        }
    }


    /**
     * Loads the vehicle makes when the phone state permission is granted, otherwise requests it.
     */
    private void requestPermission(){

        if(PermissionUtil.hasPermission(PreInspectionActivity.this, Manifest.permission.READ_PHONE_STATE)){
            callWebserviceForVehicleMake();
        }else {
            // Request code 100 identifies this request when the permission result is delivered.
            PermissionUtil.requestPermission(PreInspectionActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    public static String getLoggedInUsr(Context ctx) {
        // Keeps two spaces after "As" before the id.
        return StringHelper2.newStringBuilder("Logged In As  ").append(getUserIdDB(ctx)).toString();
    }

    public static String getUserIdDB(Context ctx) {
        DatabaseHandler db = new DatabaseHandler(ctx);
        // A missing or blank stored user id triggers exitApplication, and "" is returned instead
        // of null.
        String strtest = db.getData(DBDATA.KEY_ARRAY[1]).getValue();
        if (strtest == null || strtest.trim().length() == 0) {
            exitApplication(ctx, "Due to technical issue we are not able to proceed. \nPlease try again.");
            strtest = "";
        }
        return strtest;
    }

    /**
     * Also overwrites the static vehicleTypeFlag. When the type matches neither entry, the passed
     * list is returned unchanged and the flag is left as it was.
     */
    public static ArrayList<BjazWapDataObjWsUser> getVehiclMakeFromDb(String PLCVEHTYP, ArrayList<BjazWapDataObjWsUser> vehList, GenUtiDAO rs) {
        String vehType = MenuItemData.getVehicleTypeCode(PLCVEHTYP);
        if (vehType.equals(MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[0]))) {
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[0]);
            // Type index 0 reads key 5 and type index 1 reads key 4.
            vehList = rs.getDataFromKey(DBDATA.GEN_UTILS_KEY[5]);
        } else if (vehType.equals(MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[1]))) {
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[1]);
            vehList = rs.getDataFromKey(DBDATA.GEN_UTILS_KEY[4]);
        }
        return vehList;
    }


    /**
     * Commercial vehicle class codes with their names.
     */
    private static ArrayList<BjazWapDataObjWsUser> getCommercialList(){
        ArrayList<BjazWapDataObjWsUser> list = new ArrayList<>();
        list.add(new BjazWapDataObjWsUser("23","Goods Carrying"));
        list.add(new BjazWapDataObjWsUser("25","Goods Carrying  - 3 Wheel"));
        list.add(new BjazWapDataObjWsUser("27","Taxi"));
        list.add(new BjazWapDataObjWsUser("28","Passenger Carrying - 3 Wheel"));
        list.add(new BjazWapDataObjWsUser("29","Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17"));
        list.add(new BjazWapDataObjWsUser("31","Passenger Carrying - 2 Wheeler"));
        list.add(new BjazWapDataObjWsUser("34","Miscellaneous & Special Types Of Vehicles"));
        list.add(new BjazWapDataObjWsUser("35","Tractor"));
        list.add(new BjazWapDataObjWsUser("38","E Rickshaw - Passenger Carrying"));
        list.add(new BjazWapDataObjWsUser("39","E Cart - Goods Carrying  - 3 Wheel"));
        return list;
    }

    public static String getFourDigitProductCode(TextInputEditText vlcty){
        String productCode = null;
        AtomicBoolean isItemSelected = new AtomicBoolean(false);
        StringBuffer selectedProductCode = new StringBuffer();
        // checkCommercial runs on every call, but its result is used only when the text matches
        // neither vehicle type exactly. Returns null when nothing matches.
        boolean reuslt = MenuItemData.checkCommercial(isItemSelected, selectedProductCode, vlcty, null);
        if(StringHelper2.getTrimmedText(vlcty).equals(MenuItemData.VEHICLE_TYPE[0])) {
            productCode = MenuItemData.VEHICLE_PRODUCT_CODE[0];
        }else  if(StringHelper2.getTrimmedText(vlcty).equals(MenuItemData.VEHICLE_TYPE[1])) {
            productCode = MenuItemData.VEHICLE_PRODUCT_CODE[1];
        }else  if(reuslt && isItemSelected.get()) {
            productCode = selectedProductCode.toString();
        }
        return productCode;
    }

    private List<SpinnerData> getPreviousPolYearList(){
        String[] arrPrevPolYears = Functionalities.getPrevPolYears();

        // Built once and cached. Reads indices 0 to 3, so the year array needs at least four
        // entries.
        if(previousPolYearsList == null && arrPrevPolYears!=null && arrPrevPolYears.length > 0){
            previousPolYearsList = new ArrayList<SpinnerData>();
            previousPolYearsList.add(new SpinnerData(0, arrPrevPolYears[0]));
            previousPolYearsList.add(new SpinnerData(1, arrPrevPolYears[1]));
            previousPolYearsList.add(new SpinnerData(2, arrPrevPolYears[2]));
            previousPolYearsList.add(new SpinnerData(3, arrPrevPolYears[3]));
        }
        return previousPolYearsList;
    }

    private List<SpinnerData> getProductTypeList(){
        if(productTypeList == null){
            // Needs at least fourteen entries. While the source array is null or empty the list
            // stays null and is retried on the next call.
            if(MenuItemData.dropValsMotor!=null && MenuItemData.dropValsMotor.length > 0){
                productTypeList = new ArrayList<SpinnerData>();
                productTypeList.add(new SpinnerData(0, MenuItemData.dropValsMotor[0]));
                productTypeList.add(new SpinnerData(1, MenuItemData.dropValsMotor[1]));
                productTypeList.add(new SpinnerData(2, MenuItemData.dropValsMotor[2]));
                productTypeList.add(new SpinnerData(3, MenuItemData.dropValsMotor[3]));
                productTypeList.add(new SpinnerData(4, MenuItemData.dropValsMotor[4]));
                productTypeList.add(new SpinnerData(5, MenuItemData.dropValsMotor[5]));
                productTypeList.add(new SpinnerData(6, MenuItemData.dropValsMotor[6]));
                productTypeList.add(new SpinnerData(7, MenuItemData.dropValsMotor[7]));
                productTypeList.add(new SpinnerData(8, MenuItemData.dropValsMotor[8]));
                productTypeList.add(new SpinnerData(9, MenuItemData.dropValsMotor[9]));
                productTypeList.add(new SpinnerData(10, MenuItemData.dropValsMotor[10]));
                productTypeList.add(new SpinnerData(11, MenuItemData.dropValsMotor[11]));
                productTypeList.add(new SpinnerData(12, MenuItemData.dropValsMotor[12]));
                productTypeList.add(new SpinnerData(13, MenuItemData.dropValsMotor[13]));
            }
        }
        return productTypeList;
    }


    private List<SpinnerData> getInspectionTypeList(){
        if(inspectionTypeList == null){
            inspectionTypeList = new ArrayList<SpinnerData>();
            // Ids here start at 1, unlike the other lists, which start at 0.
            inspectionTypeList.add(new SpinnerData(1, Constants.INSPECTION_TYPE[0]));
            inspectionTypeList.add(new SpinnerData(2, Constants.INSPECTION_TYPE[1]));
            inspectionTypeList.add(new SpinnerData(3, Constants.INSPECTION_TYPE[2]));
            inspectionTypeList.add(new SpinnerData(4, Constants.INSPECTION_TYPE[3]));
            inspectionTypeList.add(new SpinnerData(5, Constants.INSPECTION_TYPE[4]));
            inspectionTypeList.add(new SpinnerData(6, Constants.INSPECTION_TYPE[5]));
            inspectionTypeList.add(new SpinnerData(7, Constants.INSPECTION_TYPE[6]));
        }
        return inspectionTypeList;
    }


    /**
     * Returns the name of the first entry whose key equals the trimmed text, compared
     * case-sensitively, and "" for an empty list, empty text or no match.
     */
    private static String getVehicleTypeCode(TextInputEditText vlcValue, ArrayList<BjazWapDataObjWsUser> vehList){
        if(vehList!=null && vehList.size() > 0) {
            String vehType = StringHelper2.getTrimmedText(vlcValue);
            if (vehType != null && !vehType.equals("")) {

                for(int i=0; i<vehList.size(); i++){
                    BjazWapDataObjWsUser vList = vehList.get(i);
                    if(vList.getKeyValue().equals(vehType)){
                        return vList.getKeyName();
                    }
                }

            }
        }
        return "";
    }


    /**
     * Returns "" when no two-digit code is found for the current classification.
     */
    private String getVlcType(){
        StringBuffer selectedProductCode = new StringBuffer();
        MenuItemData.checkTwoDigitCode(selectedProductCode, edittext_vehicle_classification, null);
        return selectedProductCode.toString();
    }

    public static void removePreference(Context ctx) {
        // commit writes synchronously before the validate flag is cleared.
        PreferenceConnector.getEditor(ctx).remove("WEBCALL").commit();
        PreInspectionActivity.setPreferenceValidateFalse(ctx);
    }


    private List<SpinnerData> getVehicleTypeList(){
        // Rebuilt on every call, with ids equal to positions. When the source array is null the
        // previous list, possibly null, is returned.
        if(actualVehicleTypes != null){
            vehicleTypeList = new ArrayList<SpinnerData>();

            for(int i=0; i<actualVehicleTypes.length; i++)
                vehicleTypeList.add(new SpinnerData(i, actualVehicleTypes[i]));

        }
        return vehicleTypeList;
    }

}
