package com.evlenex.preinsp.util_custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The registration number in four parts as the PIN screens use it (RegistrationNumberValidattion,
 * not its New or _backup copies): the parts joined, the first failing part named, and the
 * watchers that send the user back to a part that breaks the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationNumberValidattionTest {

    private final TextInputEditText[] part = new TextInputEditText[4];
    private RegistrationNumberValidattion registration;

    @Before
    public void fields() {
        Application app = RuntimeEnvironment.getApplication();
        // The state codes stored at login (RTO_STATE: name, code).
        GenUtiDAO dao = new GenUtiDAO(app);
        dao.initParm();
        dao.insertDB_GEN_STATE_2_CHAR_CODE(new ArrayList<>(List.of(new BjazWapDataObjWsUser("MAHARASHTRA", "MH"),
                new BjazWapDataObjWsUser("KARNATAKA", "KA"))));
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        for (int i = 0; i < 4; i++) {
            part[i] = new TextInputEditText(context);
        }
        registration = new RegistrationNumberValidattion(app);
        registration.applyTextswitcher(part[0], part[1], part[2], part[3]);
    }

    private String type(String p1, String p2, String p3, String p4) {
        String[] values = {p1, p2, p3, p4};
        for (int i = 0; i < 4; i++) {
            part[i].setText(values[i]);
        }
        return registration.validateRegstrationNo();
    }

    @Test
    public void partsJoinOrTheFirstBadPartIsNamed() {
        assertEquals("MH12AB1234", type("MH", "12", "AB", "1234"));
        assertEquals("KA011234", type("KA", "01", "", "1234"));
        assertEquals("Error", type("M", "12", "AB", "1234"));
        assertEquals("Please Enter Valid Registration No Part 1", ShadowToast.getTextOfLatestToast());
        assertEquals("Error", type("MH", "", "", "1234"));
        assertEquals("Please Enter Valid Registration No Part 2", ShadowToast.getTextOfLatestToast());
        assertEquals("Error", type("MH", "12", "AB", "0000"));
        assertEquals("Please Enter Valid Registration No Part 4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchersSendTheUserBack() {
        part[1].setText("12");
        part[2].setText("AB");
        // Two letters in part 1 start a new number: parts 2 and 3 are emptied.
        part[0].setText("MH");
        assertEquals("", part[1].getText().toString());
        assertEquals("", part[2].getText().toString());
        // Part 3 before part 2 is not kept.
        part[2].setText("AB");
        assertEquals("", part[2].getText().toString());
        assertEquals("Only Two Digits Are Allowed In Registration No Part 2", ShadowToast.getTextOfLatestToast());
        // A state code the login did not list is refused once part 2 is typed.
        part[0].setText("ZZ");
        part[1].setText("12");
        assertEquals("", part[0].getText().toString());
        assertEquals("", part[1].getText().toString());
        assertEquals("Please Enter Valid Registration No Part 1", ShadowToast.getTextOfLatestToast());
        part[0].setText("KA");
        part[1].setText("01");
        assertEquals("KA", part[0].getText().toString());
        assertTrue(part[1].isEnabled());
    }
}
