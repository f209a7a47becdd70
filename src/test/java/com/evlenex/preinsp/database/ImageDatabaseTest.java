/*
 * Exercises ImageDatabase on the Robolectric application context. It holds PIN detail rows built
 * as JSON objects, and photo rows tied to a PIN whose files sit under ".iPin/<pin>" on external
 * storage. The first test writes rows through both add methods, reads single columns, applies a
 * partial update, and inserts a PIN again to show its row is replaced. The second adds photos and
 * checks listing and counting, overall and per PIN. It then deletes one photo with DeleteImg and
 * one with DeleteImg2, which also removes the photo from PendingImageDatabase and deletes its
 * file.
 */
package com.evlenex.preinsp.database;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;

import com.evlenex.preinsp.models.ImageData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageDatabaseTest {

    /**
     * Two PINs let each check show that a change to one leaves the other alone.
     */
    private static final String PIN = "4301-10000001", OTHER = "4301-00000002";
    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageDatabase db = new ImageDatabase(context);

    private static JsonObject pin(String pin, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("PinNo", pin);
        row.addProperty("RegNo", "MH12AB1234");
        row.addProperty("UploadBtnClick", "N");
        row.addProperty("LocationUpdated", "N");
        row.addProperty("PinCurrentStatus", status);
        return row;
    }

    @Test
    public void pinDetailsAreStoredReadUpdatedAndReplacedPerPin() {
        db.AddPinDetails(pin(PIN, "PGNR_ALTD"));
        // Both entry points store a row that getPinDetails reads the same way.
        db.insertPinDetailstodb(context, pin(OTHER, "PIN_RJTD"));
        assertEquals("MH12AB1234", db.getPinDetails("RegNo", PIN));
        assertEquals("PIN_RJTD", db.getPinDetails("PinCurrentStatus", OTHER));

        ContentValues update = new ContentValues();
        update.put("LocationUpdated", "Y");
        update.put("PinUserLatitude", "18.52");
        // Only the columns in the update change: UploadBtnClick keeps "N", and the other PIN's
        // LocationUpdated stays "N".
        db.UpdatePinDetails(update, PIN);
        assertEquals("Y", db.getPinDetails("LocationUpdated", PIN));
        assertEquals("18.52", db.getPinDetails("PinUserLatitude", PIN));
        assertEquals("N", db.getPinDetails("UploadBtnClick", PIN));
        assertEquals("N", db.getPinDetails("LocationUpdated", OTHER));

        // A PIN taken up again replaces its row; an unknown PIN is neither read nor created.
        db.insertPinDetailstodb(context, pin(PIN, "DOC_PNDNG"));
        // Updating an unknown PIN does not create a row, so the read below is null.
        db.UpdatePinDetails(update, "4301-99999999");
        assertNull(db.getPinDetails("RegNo", "4301-99999999"));
        List<JsonObject> all = db.getAllPinDetails();
        // There are still two rows, so inserting PIN again replaced its row instead of adding one.
        assertEquals(2, all.size());
        // The test does not rely on row order here; it picks PIN's row by PinNo.
        JsonObject row = all.get(0).get("PinNo").getAsString().equals(PIN) ? all.get(0) : all.get(1);
        assertEquals("DOC_PNDNG", row.get("PinCurrentStatus").getAsString());
        // The replacement keeps only the new object's fields: LocationUpdated is back to "N".
        // PinUserLongitude, never given, comes back as JSON null.
        assertEquals("N", row.get("LocationUpdated").getAsString());
        assertTrue(row.get("PinUserLongitude").isJsonNull());
    }

    @Test
    public void photosAreListedCountedAndDeletedWithTheirFile() throws Exception {
        db.AddImage(new ImageInfo(PIN, "front.jpg", "Y", "18.5", "73.8", "10:00", new byte[]{1, 2}, "Front", "/p/front.jpg"));
        // A photo with null bytes and empty strings is accepted.
        db.AddImage(new ImageInfo(PIN, "rear.jpg", "N", "", "", "", null, "Rear", ""));
        db.AddImage(new ImageInfo(OTHER, "front.jpg", "Y", "", "", "", null, "Front", ""));
        // Counts and the plain listing span all PINs; getAllImages(PIN) filters to one PIN.
        assertEquals(3, db.getImageCount());
        assertEquals(3, db.getAllImages().size());
        List<ImageInfo> ofPin = db.getAllImages(PIN);
        assertEquals(2, ofPin.size());
        // Index 0 is taken as front.jpg, the first photo added for PIN, so this relies on
        // insertion order.
        ImageInfo front = ofPin.get(0);
        // One string compares four fields at once: uploaded flag, longitude, section heading and
        // path.
        assertEquals("Y 73.8 Front /p/front.jpg", front.get_imageUploaded() + " " + front.get_longitude() + " "
                + front.getSectionHeading() + " " + front.getImagePath());
        assertArrayEquals(new byte[]{1, 2}, front.get_imgByte());

        // The file is expected in the folder built from the PIN and the file name, even though the
        // row's path is "/p/front.jpg".
        File folder = new File(Environment.getExternalStorageDirectory(), ".iPin/" + PIN);
        File frontFile = new File(folder, "front.jpg"), rearFile = new File(folder, "rear.jpg");
        // mkdirs and createNewFile each return true only when they create something, so the folder
        // must not already exist.
        assertTrue(folder.mkdirs() && frontFile.createNewFile() && rearFile.createNewFile());
        db.DeleteImg(front);
        assertFalse(frontFile.exists());
        // Only PIN's front.jpg row is gone; OTHER's photo with the same file name stays.
        assertEquals(1, db.getAllImages(PIN).size());
        assertEquals(1, db.getAllImages(OTHER).size());

        // Deleting from a PIN's photo list also takes the photo out of the upload queue.
        PendingImageDatabase pending = new PendingImageDatabase(context);
        pending.AddImage(new ImageInfo(PIN, "rear.jpg", "N", "", "", "", null, "Rear", rearFile.getPath()));
        // The ImageData carries only the path and the file name; its other fields are null.
        db.DeleteImg2(context, PIN, new ImageData(null, rearFile.getPath(), "rear.jpg", null));
        assertFalse(rearFile.exists());
        assertEquals(0, pending.getImageCount(PIN));
        // The total falls from 2 to 1: rear.jpg left this database too, leaving OTHER's photo.
        assertEquals(1, db.getImageCount());
    }
}
