package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.SearchPreInspectionActivity;
import com.evlenex.preinsp.activities.TwoWheelerImagesActivity;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 13: search PINs by registration number from Home, then capture or more information. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.home().findViewById(R.id.card_view_view_report).performClick();
        phone.waitFor(SearchPreInspectionActivity.class, 30);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    /** Types the four parts, clicks search and waits for the listed rows (PIN, status, remark). */
    static List<String[]> search(Phone phone, String... parts) {
        Activity search = phone.current();
        int[] ids = {R.id.edittext_search_reg_no_part1, R.id.edittext_search_reg_no_part2,
                R.id.edittext_search_reg_no_part3, R.id.edittext_search_reg_no_part4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) search.findViewById(ids[i])).setText(parts[i]);
        }
        RecyclerView list = search.findViewById(R.id.recyclerview_pin_list);
        RecyclerView.Adapter<?> before = list.getAdapter();
        search.findViewById(R.id.button_search_pin).performClick();
        phone.waitUntil(() -> list.getAdapter() != before && list.getChildCount() == list.getAdapter().getItemCount(), 30);
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView remark = row.findViewById(R.id.textview_pin_reject_remark);
            rows.add(new String[]{text(row, R.id.textview_searched_pin_number), text(row, R.id.textview_searched_pin_status),
                    remark.getVisibility() == View.VISIBLE ? remark.getText().toString() : "",
                    row.findViewById(R.id.linear_capture_image).getVisibility() == View.VISIBLE ? "capture" : ""});
        }
        return rows;
    }

    /** Clicks a view of the listed row of this PIN. */
    static void clickRow(Phone phone, String pin, int viewId) {
        RecyclerView list = phone.current().findViewById(R.id.recyclerview_pin_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.textview_searched_pin_number).equals(pin)) {
                list.getChildAt(i).findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError("No row for " + pin);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheServersPinsWithTheirStatus() {
        List<String[]> rows = search(phone, "MH", "12", "AB", "1234");
        assertEquals(1, rows.size());
        assertEquals("4301-00000001", rows.get(0)[0]);
        assertEquals("PIN Approved", rows.get(0)[1]);
        assertEquals("", rows.get(0)[3]);

        rows = search(phone, "DL", "08", "CA", "4321");
        assertEquals("4301-00000003", rows.get(0)[0]);
        assertEquals("* Chassis number not visible, please retake", rows.get(0)[2]);
        assertEquals("capture", rows.get(0)[3]);
    }

    @Test
    public void newestPinFirstAndCaptureOpensTheCameraSteps() {
        String added = phone.server.addPin("KA01CD5678", "21", "2002", "20021", "2021", Phone.INSPECTOR).number;
        List<String[]> rows = search(phone, "KA", "01", "CD", "5678");
        assertEquals(2, rows.size());
        assertEquals(added, rows.get(0)[0]);
        assertEquals("capture", rows.get(0)[3]);
        assertEquals("4301-00000002", rows.get(1)[0]);
        assertEquals("* Odometer photo not clear", rows.get(1)[2]);
        assertEquals("", rows.get(1)[3]);

        clickRow(phone, added, R.id.textview_capture_images);
        phone.waitFor(TwoWheelerImagesActivity.class, 30);
        assertEquals("Two Wheeler Front", text(phone.current().getWindow().getDecorView(), R.id.textview_image_type));
    }

    @Test
    public void incompleteRegistrationNumberIsNotSearched() {
        int calls = phone.server.calls().size();
        Activity search = phone.current();
        ((EditText) search.findViewById(R.id.edittext_search_reg_no_part1)).setText("MH");
        search.findViewById(R.id.button_search_pin).performClick();
        phone.run(500);
        assertEquals("Please Enter Valid Registration No Part 2", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, phone.server.calls().size());
        assertFalse(search.findViewById(R.id.linear_search_result).getVisibility() == View.VISIBLE);
        assertTrue(search == phone.current());
    }
}
