/*
 * Calls the two photo-step handlers on a bare Robolectric activity and inspects the intent each
 * one starts, without running the capture screens. steps takes the next started intent, checks
 * which capture screen it targets, and reads the list of CommercialCollection steps from the named
 * extra. privateSteps and commercialSteps then check the step count, the first step's image and
 * the last step's title. A code a handler does not know starts nothing and shows a toast.
 */
package com.evlenex.preinsp.capture_images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evlenex.preinsp.activities.CommercialVehicleImagesActivity;
import com.evlenex.preinsp.activities.TwoWheelerImagesActivity;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.pin_generation.CommercialCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The photo steps handed to the capture screen for a vehicle type code: private car and
 * two-wheeler codes through GoPrivateCarOrTwoWheelerVehicle, the others through
 * GoForCommercialVehicle, one code of each group.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoStepsTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity and an empty
     * queue of started intents.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    private ArrayList<CommercialCollection> steps(Class<?> capture, String extra) {
        // Robolectric removes the intent from its queue, so each call sees the next start, or null
        // when nothing was started.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(capture.getName(), started.getComponent().getClassName());
        // The two handlers put their steps under different extra keys, which is why the key is
        // passed in.
        return started.getParcelableArrayListExtra(extra);
    }

    private void privateSteps(String code, int count, int firstImage, String lastTitle) {
        new GoPrivateCarOrTwoWheelerVehicle(screen).initTypes().handle(code);
        ArrayList<CommercialCollection> steps = steps(TwoWheelerImagesActivity.class, Constants.EXTRA_IMA_ARR);
        // The code is the assertion message, so a failure names the type code that broke.
        assertEquals(code, count, steps.size());
        assertEquals(code, firstImage, steps.get(0).getResourceId());
        assertEquals(code, lastTitle, steps.get(count - 1).getTitle());
    }

    private void commercialSteps(String code, int count, int firstImage) {
        new GoForCommercialVehicle(screen).initTypes().handle(code);
        ArrayList<CommercialCollection> steps = steps(CommercialVehicleImagesActivity.class, CommercialVehicleImagesActivity.EXTRA_IMA_ARR);
        assertEquals(code, count, steps.size());
        assertEquals(code, firstImage, steps.get(0).getResourceId());
        assertEquals(code, "RC Card /RC Book", steps.get(count - 1).getTitle());
    }

    @Test
    public void carAndTwoWheeler() {
        privateSteps("22", 13, R.mipmap.car_front, "RC Card /RC Book");
        privateSteps("21", 7, R.mipmap.fronttwowheeeler, "RC Card /RC Book");
        // "1801", the product code MenuItemData gives for Private Car, is not a type code this
        // handler accepts.
        new GoPrivateCarOrTwoWheelerVehicle(screen).initTypes().handle("1801");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Commercial Vehicle Type not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commercialTypes() {
        commercialSteps("23", 11, R.mipmap.truck_front);
        commercialSteps("25", 9, R.mipmap.tempo_front);
        commercialSteps("28", 9, R.mipmap.rickshaw_front);
        commercialSteps("29", 11, R.mipmap.bus_front);
        commercialSteps("35", 11, R.mipmap.tractor_front);
        commercialSteps("38", 9, R.mipmap.e_rickshaw_front);
        // "27" and "31" go through the commercial handler but get the car and two-wheeler steps:
        // 13 and 7, the same counts as "22" and "21".
        commercialSteps("27", 13, R.mipmap.car_front);
        commercialSteps("31", 7, R.mipmap.fronttwowheeeler);
        // An unknown code such as "99" starts no screen.
        new GoForCommercialVehicle(screen).initTypes().handle("99");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Commercial Vehicle Type not found", ShadowToast.getTextOfLatestToast());
    }
}
