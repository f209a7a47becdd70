package com.evlenex.preinsp;

import static com.evlenex.preinsp.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evlenex.preinsp.activities.IDVDetailsActivity;
import com.evlenex.preinsp.activities.IDVSearchResultActivity;
import com.evlenex.preinsp.home.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 17: from Home's IDV option, pick the vehicle level by level and a state, search, and read
 * the IDV table the server computed (ex-showroom x state factor x (100 - depreciation of the band)).
 */
@RunWith(RobolectricTestRunner.class)
public class IDVJobTest {

    private Phone phone;
    private IDVDetailsActivity idv;

    @Before
    public void openIdv() throws Exception {
        phone = new Phone();
        phone.home().findViewById(R.id.card_view_claims_bucket).performClick();
        phone.waitFor(IDVDetailsActivity.class, 60);
        idv = (IDVDetailsActivity) phone.current();
    }

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void privateCarTableByAgeBand() {
        pick(R.id.edittext_main_vehicle_type, "Private Car");
        pick(R.id.edittext_idv_vehicle_make, "MARUTI SUZUKI");
        pick(R.id.edittext_idv_vehicle_model, "SWIFT");
        pick(R.id.edittext_idv_sub_type, "LXI");
        // Searching before a state is chosen: the state field tells so, and nothing is asked.
        idv.findViewById(R.id.button_idv_search).performClick();
        assertEquals("Please Select State", ((TextInputLayout) idv.findViewById(R.id.til_idv_select_state)).getError().toString());
        assertTrue(phone.server.calls().stream().noneMatch(c -> c.endsWith("getIdvDetails")));

        pick(R.id.edittext_idv_select_state, "MAHARASHTRA");
        IDVSearchResultActivity result = search();
        assertEquals("MARUTI SUZUKI", text(result, R.id.edittext_idv_details_vehicle_make));
        assertEquals("Petrol", text(result, R.id.edittext_idv_details_fuel));
        // 599000 x 100% (Maharashtra) less 5% and less 30%.
        assertEquals("569050", row(result, "Age Not Exceeding 6 months"));
        assertEquals("419300", row(result, "Age Exceeding 2 Years But Not 3 Years"));
    }

    @Test
    public void classCiiMakesAskedUnderItsOwnProductCode() {
        pick(R.id.edittext_main_vehicle_type, "Commercial Vehicle - Class C(ii)");
        pickPassengerCarrier();
        // A vehicle type picked anew asks for the make and what follows it anew: nothing picked before is searched.
        pick(R.id.edittext_idv_vehicle_type, "Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17");
        idv.findViewById(R.id.button_idv_search).performClick();
        assertEquals("Please Select Vehicle Make", ((TextInputLayout) idv.findViewById(R.id.til_idv_vehicle_make)).getError().toString());
        assertTrue(phone.server.calls().stream().noneMatch(c -> c.endsWith("getIdvDetails")));

        pickPassengerCarrier();
        IDVSearchResultActivity result = search();
        assertEquals("26", row(result, "Seating Capacity"));
        // 1890000 x 103% (Karnataka) = 1946700, less 74% at 9 to 10 years.
        assertEquals("506142", row(result, "Age Exceeding 9 Years But Not 10 Years"));
    }

    private void pickPassengerCarrier() {
        pick(R.id.edittext_idv_vehicle_type, "Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17");
        pick(R.id.edittext_idv_vehicle_make, "FORCE MOTORS");
        pick(R.id.edittext_idv_vehicle_model, "TRAVELLER 26");
        pick(R.id.edittext_idv_sub_type, "26 SEATER");
        pick(R.id.edittext_idv_select_state, "KARNATAKA");
    }

    private IDVSearchResultActivity search() {
        idv.findViewById(R.id.button_idv_search).performClick();
        phone.waitFor(IDVSearchResultActivity.class, 60);
        phone.run(300);
        return (IDVSearchResultActivity) phone.current();
    }

    /** Picks the item from the list the field opens, then waits for the work it starts. */
    private void pick(int field, String item) {
        phone.pick(idv.findViewById(field), item);
    }

    /** The value shown beside a label of the IDV table. */
    private static String row(IDVSearchResultActivity result, String label) {
        ViewGroup rows = result.findViewById(R.id.recyclerview_idv_results);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text(row, R.id.textview_idv_details).equals(label)) {
                return text(row, R.id.edittext_idv_details);
            }
        }
        throw new AssertionError("No row " + label);
    }
}
