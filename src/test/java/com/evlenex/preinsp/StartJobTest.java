/*
 * Covers what the splash screen leads to on each start, using Phone to launch activities and to
 * read the local server's call log. The disclaimer shows until it is accepted. Acceptance is
 * remembered, so the next start goes straight to login, while declining closes the app and the
 * disclaimer returns. With a stored login, the splash screen signs in silently and reaches Home. A
 * stored password the server rejects leads to login with a toast, and the rights check never runs.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evlenex.preinsp.activities.DisclaimerActivity;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.activities.SplashScreenActivity;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 1: the launcher leads to the disclaimer, the login or, with a stored login, Home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void firstRunShowsDisclaimerThenAcceptLeadsToLoginAndIsRemembered() {
        phone.start(SplashScreenActivity.class);
        phone.waitFor(DisclaimerActivity.class, 30);
        TextView rules = phone.current().findViewById(R.id.textview_disclaimer_rules);
        // A phrase from the rules is checked, so the disclaimer text itself must have loaded, not
        // just the screen.
        assertTrue(rules.getText().toString().contains("unconditional acceptance"));

        Phone.button(phone.current(), "Accept").performClick();
        phone.waitFor(LoginActivity.class, 30);
        // Kept so the second start can be shown to open a new login screen rather than reuse this
        // one.
        Activity firstLogin = phone.current();

        // The next start skips the disclaimer and, with no login stored, asks for it.
        phone.start(SplashScreenActivity.class);
        // waitUntil is used here because the test accepts whatever screen follows the splash
        // screen; the assertion below then requires login.
        phone.waitUntil(() -> !(phone.current() instanceof SplashScreenActivity), 30);
        assertTrue(phone.current() instanceof LoginActivity && phone.current() != firstLogin);
        // No silent sign-in is tried, because no credentials were stored.
        assertFalse(phone.server.calls().contains("soap bjazAuthUserOnemin"));
    }

    @Test
    public void declineLeavesTheAppAndTheDisclaimerComesBack() {
        phone.start(SplashScreenActivity.class);
        phone.waitFor(DisclaimerActivity.class, 30);

        Phone.button(phone.current(), "Decline").performClick();
        // A null current activity means every screen of the app was finished.
        phone.waitUntil(() -> phone.current() == null, 30);

        phone.start(SplashScreenActivity.class);
        phone.waitFor(DisclaimerActivity.class, 30);
    }

    @Test
    public void storedLoginLogsInSilentlyAndReachesHome() throws Exception {
        phone.home();

        // The silent sign-in, the rights check and the version fetch must be the first three
        // calls, in exactly this order.
        assertEquals(List.of("soap bjazAuthUserOnemin", "soap checkPinRights", "get bjazAppVersion"),
                phone.server.calls().subList(0, 3));
    }

    @Test
    public void storedLoginThatNoLongerWorksGoesToLogin() throws Exception {
        // The server does not accept this password for the inspector.
        phone.storeLogin(Phone.INSPECTOR, "Old@1234");
        phone.start(SplashScreenActivity.class);
        phone.waitFor(LoginActivity.class, 30);

        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        // The failed sign-in ends the start before the rights check.
        assertFalse(phone.server.calls().contains("soap checkPinRights"));
    }
}
