package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlenex.preinsp.activities.IDVDetailsActivity;
import com.evlenex.preinsp.activities.IDVSearchResultActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        pick(R.id.edittext_idv_vehicle_type, "Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17");
        pick(R.id.edittext_idv_vehicle_make, "FORCE MOTORS");
        pick(R.id.edittext_idv_vehicle_model, "TRAVELLER 26");
        pick(R.id.edittext_idv_sub_type, "26 SEATER");
        pick(R.id.edittext_idv_select_state, "KARNATAKA");
        IDVSearchResultActivity result = search();
        assertEquals("26", row(result, "Seating Capacity"));
        // 1890000 x 103% (Karnataka) = 1946700, less 74% at 9 to 10 years.
        assertEquals("506142", row(result, "Age Exceeding 9 Years But Not 10 Years"));
    }

    private IDVSearchResultActivity search() {
        idv.findViewById(R.id.button_idv_search).performClick();
        phone.waitFor(IDVSearchResultActivity.class, 60);
        phone.run(300);
        return (IDVSearchResultActivity) phone.current();
    }

    /** Taps the field, waits for its list and taps the item, then waits for the work it starts. */
    private void pick(int field, String item) {
        idv.findViewById(field).performClick();
        phone.waitUntil(() -> list(item) != null, 60);
        ListView list = list(item);
        for (int i = 0; i < list.getCount(); i++) {
            if (((SpinnerData) list.getItemAtPosition(i)).getValue().equals(item)) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
            }
        }
        phone.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && (d instanceof ProgressDialog || list(item) != null)), 60);
    }

    /** The list of the pick dialog on screen, when it holds the item. */
    private ListView list(String item) {
        for (Fragment f : idv.getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof SpinnerAutoCompleteDialogFragment ? ((SpinnerAutoCompleteDialogFragment) f).getDialog() : null;
            ListView list = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView()) : null;
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (((SpinnerData) list.getItemAtPosition(i)).getValue().equals(item)) {
                    return list;
                }
            }
        }
        return null;
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(IDVSearchResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /** The value shown beside a label of the IDV table. */
    private static String row(IDVSearchResultActivity result, String label) {
        ViewGroup rows = result.findViewById(R.id.recyclerview_idv_results);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textview_idv_details)).getText().toString().equals(label)) {
                return ((TextView) row.findViewById(R.id.edittext_idv_details)).getText().toString();
            }
        }
        throw new AssertionError("No row " + label);
    }
}
