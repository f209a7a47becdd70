/*
 * Shows a contact screen built from a static list and turns taps on its rows into an email chooser
 * or a phone call. onCreate builds the list view from aboutUsDataList and fills in the app
 * version. onItemClick picks the action from the tapped row's position, so the order of that list
 * decides what each row does. On Android 6.0 and later, calling first checks the CALL_PHONE
 * permission. The permission result comes back into requestPermission, which dials once the
 * permission is granted, or shows a snackbar to ask again after a denial.
 */
package com.evlenex.preinsp.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.AboutUsAdapter;
import com.evlenex.preinsp.generic.ApplicationContext;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.AboutUsDataModel;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.utilities.CommonFiledValidation;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AboutUsActivity extends AppCompatActivity implements AboutUsAdapter.RecyclerItemClickListener {

    /**
     * Static, so every instance shares it. onItemClick treats index 1 as the email row and index 2
     * as the call row, so inserting or reordering entries changes which row triggers which action.
     * Index 0, the head office, has no action.
     */
    static public ArrayList<AboutUsDataModel> aboutUsDataList = new ArrayList<AboutUsDataModel>() {
        {
            add(new AboutUsDataModel(R.drawable.icon_email, "Head Office:","Sample Assurance Corp.","Example Tower, 1 Sample Street, Example City 100001"));
          add(new AboutUsDataModel(R.drawable.icon_email_us, "Email:", ApplicationContext.IT_SUPPORT_DESK_EMAIL,""));
            add(new AboutUsDataModel(R.drawable.icon_call_us, "Contact:","1800-000-0000",""));
        }
    };
    private TextView appversion_name_cs;
    private RecyclerView recyclerview_about_us;
    private AboutUsAdapter aboutUsAdapter;
    private CoordinatorLayout rootlayout_about_us;

    /**
     * Places a phone call to the given number
     *
     * @param mobileSellerNumber: number to call
     */
    private void performDial(String mobileSellerNumber) {
        // An empty number skips the call without any message.
        if (!mobileSellerNumber.equals("")) {
            Uri number = Uri.parse("tel:" + mobileSellerNumber);
            // ACTION_CALL places the call straight away instead of opening the dialer, which is
            // why callers check CALL_PHONE first on API 23 and later.
            startActivity(new Intent(Intent.ACTION_CALL, number));
        }
    }

    /**
     * Dials Constants.CALL_ON, not the number text shown on the row. The request code 109 must
     * match the one checked in onRequestPermissionsResult, or the answer is ignored.
     */
    private void requestPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            performDial(Constants.CALL_ON);
        } else {
            PermissionUtil.requestPermission(this, new String[]{android.Manifest.permission.CALL_PHONE}, 109);
        }
    }

    private void snackBarRequestPhoneCallPermission() {
        // The indefinite snackbar stays until it is dismissed or its action is tapped; the action
        // runs requestPermission again.
        Snackbar.make(rootlayout_about_us,
                getResources().getString(R.string.required_permission_phone_call),
                Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.action_request_again),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                }).show();
    }

    public void backButtonContactUs(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this, getClass().toString());
        setContentView(R.layout.activity_about_us);
        rootlayout_about_us = findViewById(R.id.rootlayout_about_us);

        recyclerview_about_us = (RecyclerView) findViewById(R.id.recyclerview_about_us);

        // The adapter is attached only when the list has entries; otherwise the list view stays
        // empty.
        if (aboutUsDataList != null && aboutUsDataList.size() > 0) {
            aboutUsAdapter = new AboutUsAdapter(this, aboutUsDataList, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerview_about_us.setLayoutManager(mLayoutManager);
            recyclerview_about_us.setItemAnimator(new DefaultItemAnimator());
            recyclerview_about_us.setAdapter(aboutUsAdapter);
        }

        // Any failure while reading or showing the version is printed and ignored, so the screen
        // still opens with the label as laid out.
        try {
            appversion_name_cs = findViewById(R.id.appversion_name_cs);
            String currentApplicationVersion = Functionalities.getInstance().currentVersion(this);
            appversion_name_cs.setText(currentApplicationVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AboutUsDataModel aboutUsDataModel, int position) {
        // Position 1 emails the address held in the row's name field; position 2 calls; position 0
        // does nothing.
        if (position == 1) {
            String customerSubportDeskEmailId = aboutUsDataModel.getName();
            if(customerSubportDeskEmailId!=null && !customerSubportDeskEmailId.equals("")){
            sendEmail(customerSubportDeskEmailId);
            }
        }
        if (position == 2) {
            // Below API 23 permissions are granted at install time, so the app dials directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
            } else {
                performDial(Constants.CALL_ON);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 109) {
            // After a grant, calling requestPermission again finds the permission and dials, so
            // the call goes through without a second tap.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            }
            // After a denial, the ask-again snackbar appears only when
            // PermissionUtil.showRationale says so; otherwise the denial ends silently.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && PermissionUtil.showRationale(this, Manifest.permission.CALL_PHONE)) {
                snackBarRequestPhoneCallPermission();
            }
        }
    }

    /**
     * Send Email
     */
    public void sendEmail(String emailId) {
        if(emailId!=null && !emailId.equals("")){
            // An address that fails validation shows an alert instead of the chooser; a null or
            // empty address does nothing.
            if(CommonFiledValidation.validateEmail(emailId)){
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                //need this to prompts email client only
                email.setType("message/rfc822");
                // The chooser asks the user to pick an app each time instead of using a default
                // handler.
                startActivity(Intent.createChooser(email, "Choose an Email client :"));
            }else {
                CustomAlertDailog.getInstance().showMsg(this,"Please enter valid Email Address",null,CustomAlertDailog.ALERT_OK);
            }

        }
    }

    public void signOutAboutUs(View view) {
        Functionalities.getInstance().signoutFromApplication(this);
    }
}
