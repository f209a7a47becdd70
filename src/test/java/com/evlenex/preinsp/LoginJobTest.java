/*
 * Logs in on the screen the splash screen leads to, with no login stored, and checks what each
 * outcome leads to. On success it checks the exact server calls, their order and the stored login.
 * On blank fields and a wrong password it checks the errors and the absence of later calls. For a
 * user without rights it checks the refusal.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.activities.SplashScreenActivity;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DataBaseManager;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.home.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 2: logging in on the login screen the launcher leads to. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private Phone phone;
    /**
     * The login screen reached in setUp; every logIn call types into it.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // Marks the disclaimer as accepted, so the splash screen moves on to login.
        DataBaseManager.getInstance(phone.app).addData(SplashScreenActivity.DB_DISCLAIMER_KEY, SplashScreenActivity.DB_DISCLAIMER_KEY);
        phone.start(SplashScreenActivity.class);
        phone.waitFor(LoginActivity.class, 30);
        login = (LoginActivity) phone.current();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void inspectorLogsInAndReachesHome() {
        logIn(Phone.INSPECTOR, Phone.INSPECTOR_PASSWORD);
        phone.waitFor(HomeScreenGridActivity.class, 60);

        // Exact order: authentication, then the PIN rights check, then the app version; an extra
        // or reordered call fails this.
        assertEquals(List.of("soap bjazAuthUserOnemin", "soap checkPinRights", "get bjazAppVersion"), phone.server.calls());
        TextView welcome = phone.current().findViewById(R.id.textview_welcome_user_name);
        assertEquals("Welcome: INSPECTOR", welcome.getText().toString());
        // The KEY_ARRAY[1] row now holds the typed user name.
        assertEquals(Phone.INSPECTOR, new DatabaseHandler(phone.app).getData(DBDATA.KEY_ARRAY[1]).getValue());
    }

    @Test
    public void emptyFieldThenWrongPasswordStayOnLogin() {
        logIn("", "");
        TextInputLayout user = login.findViewById(R.id.til_edittext_user_name);
        assertEquals("Enter User Name", String.valueOf(user.getError()));
        logIn(Phone.INSPECTOR, "");
        TextInputLayout password = login.findViewById(R.id.til_edittext_password);
        assertEquals("Enter Password", String.valueOf(password.getError()));
        // Half a second of running lets any request the blank fields might start reach the server
        // before checking that none did.
        phone.run(500);
        assertTrue(phone.server.calls().isEmpty());

        logIn(Phone.INSPECTOR, "Wrong@1234");
        // Both conditions are needed because the toast comes only after the server answers.
        phone.waitUntil(() -> phone.server.calls().contains("soap bjazAuthUserOnemin") && ShadowToast.shownToastCount() > 0, 30);
        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        phone.run(500);
        // A failed authentication stops before the rights check.
        assertFalse(phone.server.calls().contains("soap checkPinRights"));
        assertTrue(phone.current() == login && !login.isFinishing());
        // Nothing is stored for a failed login.
        assertNull(new DatabaseHandler(phone.app).getData(DBDATA.KEY_ARRAY[1]).getId());
    }

    @Test
    public void traineeWithoutRightsIsNotAuthorized() {
        logIn("trainee@mail.example", "Trainee@1234");
        // Waits for a dialog shown after this call that carries exactly this message.
        Dialog alert = phone.alert("You are not authorized to use this application.");
        // Refused rights end the flow before the version check.
        assertFalse(phone.server.calls().contains("get bjazAppVersion"));
        alert.findViewById(R.id.btn_single_ok_button).performClick();
        // OK closes the app: every activity finishes.
        phone.waitUntil(() -> phone.current() == null, 30);
    }

    private void logIn(String user, String password) {
        ((TextView) login.findViewById(R.id.edittext_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.edittext_password)).setText(password);
        // Fails unless exactly one view shows the text "Login".
        Phone.button(login, "Login").performClick();
    }
}
