/*
 * Runs the local database helpers against the Robolectric application context. One test walks the
 * single stored login through a repeated login, a direct insert, a delete and a table drop. The
 * other fills the master pick lists through GenUtiDAO, reads them back by key, clears every key
 * and checks the two update flags. Each test builds its helpers on the same context, so the order
 * of calls inside a test carries stored rows from one assertion to the next.
 */
package com.evlenex.preinsp.database;

import static org.junit.Assert.*;

import android.content.Context;

import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.DBUserDetail;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.model.GenUtiDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stored login and the master lists kept for the pick lists. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStorageTest {

    /**
     * Both helpers open their storage through this context, so a row written through DBTableData
     * is seen by GenUtiDAO within the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The login row's key is the second entry of DBDATA.KEY_ARRAY, and every getData call in the
     * first test reads by it.
     */
    private static final String LOGIN = DBDATA.KEY_ARRAY[1];

    @Test
    public void storedLoginIsTheLastLoginAndGoesOnSignOut() throws Exception {
        DatabaseHandler db = new DatabaseHandler(context);
        // A fresh database has no login row, yet getData still returns an object whose id is null
        // rather than returning null itself.
        assertNull(db.getData(LOGIN).getId());
        // insertUserDetail is the login screen's path, and calling it twice for one user must keep
        // only the second password.
        LoginActivity.insertUserDetail(context, "inspector@mail.example", "Old@1234");
        // The silent re-login failed (the password was changed), so the user logs in again.
        LoginActivity.insertUserDetail(context, "inspector@mail.example", "Insp@1234");
        // A direct addData after a login does not replace it: the row must still hold the
        // inspector's second login, and the count must stay at one.
        db.addData(new DBUserDetail(LOGIN, "agent@mail.example", "Agent@1234"));
        DBUserDetail stored = db.getData(LOGIN);
        assertEquals("inspector@mail.example", stored.getValue());
        assertEquals("Insp@1234", stored.getValue1());
        assertEquals(1, db.getDataCount());
        // Deleting the row just read removes the only login, after which getData reports a null id
        // again.
        db.deleteData(stored);
        assertNull(db.getData(LOGIN).getId());
        // Dropping the table leaves it empty and in use.
        db.addData(stored);
        // deleteTableUSERINFO must leave the table usable, because the addData after it has to
        // succeed and be read back.
        db.deleteTableUSERINFO();
        assertNull(db.getData(LOGIN).getId());
        db.addData(new DBUserDetail(LOGIN, "agent@mail.example", "Agent@1234"));
        assertEquals("agent@mail.example", db.getData(LOGIN).getValue());
    }

    /**
     * Builds a GenParamClass with two filled lists, six empty ones and an IMD code. The state
     * argument changes the first state name, so a refresh can be told apart from the first insert.
     */
    private static GenParamClass masters(String imdCode, String state) {
        // The same empty list is handed to the six setters whose lists these tests never read
        // back.
        ArrayList<BjazWapDataObjWsUser> none = new ArrayList<>();
        GenParamClass lists = new GenParamClass();
        // The serial numbers are null, the text "null" and 7, and the test expects them back as 1,
        // 2 and 7. So a row's 1-based position takes the place of a serial that reads as unset,
        // and a real serial is kept.
        lists.setGEN_STATE_2_CHAR_CODE_LIST(new ArrayList<>(Arrays.asList(new BjazWapDataObjWsUser(null, "MH", state, "N"),
                new BjazWapDataObjWsUser("null", "KA", "Karnataka", "N"), new BjazWapDataObjWsUser("7", "DL", "Delhi", "Y"))));
        lists.setGEN_1801_VEHICLE_MAKE_LIST(new ArrayList<>(Arrays.asList(new BjazWapDataObjWsUser("1", "MARUTI", "Maruti", "N"))));
        lists.setGEN_PREV_NEW_NCB_LIST(none);
        lists.setGEN_PREV_PRE_COMP_LIST(none);
        lists.setGEN_REGIST_LOCATION_LIST(none);
        lists.setGEN_1801_VOLEX_LIST(none);
        lists.setGEN_1802_VEHICLE_MAKE_LIST(none);
        lists.setGEN_1802_VOLEX_LIST(none);
        lists.set_GEN_IMD_CODE(imdCode);
        return lists;
    }

    @Test
    public void masterListsAreStoredWithTheirDateAndClearedUnderAllElevenKeys() {
        GenUtiDAO dao = new GenUtiDAO(context);
        dao.initParm();
        // A fresh store has no update stamp, so the lists count as not updated and as still due
        // their first update.
        assertFalse(dao.isDataUdated());
        assertTrue(dao.isFirstTimeUpdate());

        dao.insertCall(masters("IMD1", "Maharashtra"));
        // GEN_UTILS_KEY[0] holds the state list, and GEN_UTILS_KEY[5] below holds the vehicle
        // makes.
        List<BjazWapDataObjWsUser> states = dao.getDataFromKey(DBDATA.GEN_UTILS_KEY[0]);
        assertEquals(Arrays.asList("1", "2", "7"), Arrays.asList(states.get(0).getSrNo(), states.get(1).getSrNo(), states.get(2).getSrNo()));
        assertEquals("MH", states.get(0).getKeyName());
        assertEquals("Maharashtra", states.get(0).getKeyValue());
        assertEquals("Maruti", dao.getDataFromKey(DBDATA.GEN_UTILS_KEY[5]).get(0).getKeyValue());
        // insertCall also writes the update stamp, so afterwards the lists read as current and the
        // first update as done.
        assertTrue(dao.isDataUdated());
        assertFalse(dao.isFirstTimeUpdate());

        // A refresh: everything under the eleven keys goes, then the new lists and IMD code come in.
        DBTableData table = new DBTableData(context);
        // One extra row goes under GEN_UTILS_KEY[8], written straight through DBTableData, so the
        // clear below also has rows of its own making to remove there.
        table.insertInto_GEN_INFO(new BjazWapDataObjWsUser("1", "MH", "Maharashtra", "N"), DBDATA.GEN_UTILS_KEY[8]);
        dao.deleteCall();
        // The check covers all eleven keys, including the IMD code under index 10 and the update
        // stamp under index 9.
        for (String key : DBDATA.GEN_UTILS_KEY) {
            assertEquals(key, 0, table.getDataCount(key));
        }
        dao.insertCall(masters("IMD2", "MAHARASHTRA"));
        // The first row under GEN_UTILS_KEY[10] must hold the refreshed IMD code, not the one from
        // the first insert.
        assertEquals("IMD2", dao.getDataFromKey(DBDATA.GEN_UTILS_KEY[10]).get(0).getKeyValue());
        assertEquals("MAHARASHTRA", dao.getDataFromKey(DBDATA.GEN_UTILS_KEY[0]).get(0).getKeyValue());

        // A stamp from an earlier day: the lists are out of date, but this is no first update.
        dao.deleteDB_LAST_UPDATE();
        // The stamp is a row named LAST_UPDATE with its date as the value, under GEN_UTILS_KEY[9].
        // A date that is not today makes isDataUdated false, while the mere presence of a stamp
        // keeps isFirstTimeUpdate false.
        table.insertInto_GEN_INFO(new BjazWapDataObjWsUser("1", "LAST_UPDATE", "01-JAN-2020", "Y"), DBDATA.GEN_UTILS_KEY[9]);
        assertFalse(dao.isDataUdated());
        assertFalse(dao.isFirstTimeUpdate());
    }
}
