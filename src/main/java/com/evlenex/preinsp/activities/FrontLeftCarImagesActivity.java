/*
 * Shows the activity_front_left_car_images layout after passing the activity and its class string
 * to IPinApplication.addFabric; it keeps no state and has no handlers.
 */
package com.evlenex.preinsp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.home.R;

public class FrontLeftCarImagesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.activity_front_left_car_images);
    }
}
