/*
 * Drives the Home screen under Robolectric through a fresh Phone per test, with a new local server
 * for each test. Before Home starts, tests seed the app's stores directly: queued photos and
 * stored PIN rows. Home reads these as it opens. Each test then taps views and lets Phone step the
 * main looper, the started activities and enqueued work. Finally it checks the screen text, the
 * intents and broadcasts the app sent, and what the server recorded.
 */
package com.evlenex.preinsp;

import static com.evlenex.preinsp.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.AboutUsActivity;
import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.home.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** Job 4: Home's welcome line, pending count, sign-out dialog, contact us and the refresh of stored PINs. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Made anew in setUp; it holds the local server and the activity stack that current() reads.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // Restores the default time zone, clears the server setting and stops the server, so the
        // next test's Phone starts on its own server.
        phone.stop();
    }

    @Test
    public void welcomePendingCountAndSignOutDialog() throws Exception {
        // Queued before home() so Home counts it when it first draws; the count line below expects
        // exactly 1.
        queuePhoto("4301-00000003");
        // Stores the inspector's login, starts from the splash screen and waits up to 60 seconds
        // for Home.
        HomeScreenGridActivity home = phone.home();
        assertEquals("Welcome: INSPECTOR", text(home, R.id.textview_welcome_user_name));
        assertEquals("Pending PIN Image to Upload : 1 Click here to Upload", text(home, R.id.textview_pending_images));

        home.findViewById(R.id.imageview_sign_out).performClick();
        // The dialog the tap above just showed, since it is the most recently shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to sign out or exit the application?", text(dialog, R.id.textview_custom_dailog_message));
        dialog.findViewById(R.id.btn_custom_dailog_cancel_home).performClick();
        // Cancel only closes the dialog: Home is still on top of Phone's stack and is not
        // finishing.
        assertTrue(!dialog.isShowing() && phone.current() == home && !home.isFinishing());

        // Opened again because cancel closed the first dialog.
        home.findViewById(R.id.imageview_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dailog_signout).performClick();
        phone.waitFor(LoginActivity.class, 30);
        // A null id for the KEY_ARRAY[1] row means no login is left stored after sign-out; the
        // exit test expects the opposite.
        assertNull(new DatabaseHandler(phone.app).getData(DBDATA.KEY_ARRAY[1]).getId());
    }

    @Test
    public void exitClosesTheAppAndKeepsTheLogin() throws Exception {
        HomeScreenGridActivity home = phone.home();
        home.findViewById(R.id.imageview_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dailog_exit).performClick();
        // Phone's step destroys each finishing activity, so current() is null only once every
        // screen has closed.
        phone.waitUntil(() -> phone.current() == null, 30);
        // Exit keeps the stored login: the row still holds the inspector's user name.
        assertEquals(Phone.INSPECTOR, new DatabaseHandler(phone.app).getData(DBDATA.KEY_ARRAY[1]).getValue());
    }

    @Test
    public void contactUsOffersEmailAndCall() throws Exception {
        HomeScreenGridActivity home = phone.home();
        // This card opens the contact-us screen, AboutUsActivity.
        home.findViewById(R.id.card_view_document_upload).performClick();
        phone.waitFor(AboutUsActivity.class, 30);
        RecyclerView list = phone.current().findViewById(R.id.recyclerview_about_us);

        // Child 1 is the e-mail row and child 2 the call row, as the checks on their intents show.
        list.getChildAt(1).performClick();
        // Read straight from the shadow application with no Phone step in between, so the intent
        // is still queued. Phone's launch would drop it anyway, since it has no component.
        Intent email = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        list.getChildAt(2).performClick();
        Intent call = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18000000000", call.getDataString());
    }

    @Test
    public void startSendsLocationAndRefreshesStatusOfStoredPins() throws Exception {
        // The server allots the number for this PIN. Its stored row is the only one marked with
        // its location already sent ("Y").
        String added = phone.server.addPin("TN09EF2468", "23", "", "", "2018", Phone.INSPECTOR).number;
        storePin("4301-00000001", "MH12AB1234", "18.5204", "73.8567", "N");
        storePin("4301-00000002", "KA01CD5678", "12.9716", "77.5946", "N");
        storePin("4301-00000003", "DL08CA4321", "28.6139", "77.2090", "N");
        storePin(added, "TN09EF2468", "13.0827", "80.2707", "Y");
        // The checks below expect this PIN's location to stay unsent, and its row to stay "N".
        queuePhoto("4301-00000003");
        // No tap follows: starting Home alone is what sends the locations and refreshes the
        // statuses.
        phone.home();
        ImageDatabase stored = new ImageDatabase(phone.app);
        // Waits only on the three PINs whose status changes; 4301-00000003 is not awaited.
        phone.waitUntil(() -> "PIN_APPRD".equals(stored.getPinDetails("PinCurrentStatus", "4301-00000001"))
                && "PIN_RJTD".equals(stored.getPinDetails("PinCurrentStatus", "4301-00000002"))
                && "PGNR_ALTD".equals(stored.getPinDetails("PinCurrentStatus", added)), 30);

        assertEquals("18.5204 73.8567", location("4301-00000001"));
        assertEquals("12.9716 77.5946", location("4301-00000002"));
        // " " means the server holds empty latitude and longitude for this PIN; location() joins
        // the two with a space.
        assertEquals(" ", location("4301-00000003"));
        assertEquals(" ", location(added));
        assertEquals("Y", stored.getPinDetails("LocationUpdated", "4301-00000001"));
        assertEquals("Y", stored.getPinDetails("LocationUpdated", "4301-00000002"));
        assertEquals("N", stored.getPinDetails("LocationUpdated", "4301-00000003"));
        // Keeps only the app's own action and maps each broadcast to its pin_no extra, which
        // carries the registration number. Sorting makes the order of sending irrelevant.
        List<String> broadcasts = shadowOf(phone.app).getBroadcastIntents().stream()
                .filter(i -> "com.evlenex.preinsp.home.android.action.broadcast".equals(i.getAction()))
                .map(i -> i.getStringExtra("pin_no")).sorted().collect(Collectors.toList());
        // One broadcast for each PIN whose status came back; 4301-00000003 has none.
        assertEquals(List.of("KA01CD5678", "MH12AB1234", "TN09EF2468"), broadcasts);
    }

    private String location(String pin) {
        return phone.server.pin(pin).latitude + " " + phone.server.pin(pin).longitude;
    }

    /**
     * Writes one row into ImageDatabase with StatusUpdated "N"; locationSent decides whether the
     * coordinates count as already sent.
     */
    private void storePin(String pin, String regNo, String latitude, String longitude, String locationSent) {
        JsonObject row = new JsonObject();
        row.addProperty("PinNo", pin);
        row.addProperty("RegNo", regNo);
        row.addProperty("StatusUpdated", "N");
        row.addProperty("LocationUpdated", locationSent);
        row.addProperty("PinUserLatitude", latitude);
        row.addProperty("PinUserLongitude", longitude);
        new ImageDatabase(phone.app).AddPinDetails(row);
    }

    /**
     * Queues one photo for the PIN: name PIN_FRONT.jpg, a one-byte body, the phone's current time
     * as ddMMyyyy-hh.mm.ss (12-hour clock), and fixed coordinates.
     */
    private void queuePhoto(String pin) {
        new PendingImageDatabase(phone.app).AddImage(new ImageInfo(pin, pin + "_FRONT.jpg", "N", "28.6", "77.2",
                new SimpleDateFormat("ddMMyyyy-hh.mm.ss").format(new Date()), new byte[]{1}, "Front", ""));
    }
}
