/*
 * Exercises PendingImageDatabase, the upload queue. Photos are queued per PIN and count as pending
 * until marked uploaded; after that they leave the listings but still count in the totals. The
 * delete tests check that each delete touches only what it names. The upgrade test writes version
 * 1 and version 2 table layouts by hand and reads them through the current class. queue and
 * markUploaded assert that every write succeeds, so a failed insert or update stops the test at
 * that point.
 */
package com.evlenex.preinsp.database;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PendingImageDatabaseTest {

    private static final String PIN = "4301-10000001", OTHER = "4301-10000002";
    private final Context context = RuntimeEnvironment.getApplication();
    private final PendingImageDatabase db = new PendingImageDatabase(context);

    private static ImageInfo photo(String pin, String file) {
        // The photo is built with the flag "Y", yet the first test expects the queue to hold it as
        // "N".
        return new ImageInfo(pin, file, "Y", "18.5", "73.8", "10:00", null, "Front", "/p/" + file);
    }

    private void queue(String pin, String... files) {
        for (String file : files) {
            assertTrue(db.AddImage(photo(pin, file)));
        }
    }

    private void markUploaded(String file) {
        ContentValues uploaded = new ContentValues();
        uploaded.put("ImageUploaded", "Y");
        // The true result is asserted, so an update that matches no row fails here, not in a later
        // count.
        assertTrue(db.updateImageDetails(uploaded, photo(PIN, file)));
    }

    @Test
    public void queuedPhotosStayPendingUntilMarkedUploaded() {
        queue(PIN, "front.jpg", "rear.jpg");
        queue(OTHER, "front.jpg");
        // A queued photo is pending whatever flag it came with.
        assertEquals("N", db.getAllImages(PIN).get(0).get_imageUploaded());
        // Both of PIN's photos are pending, and OTHER's photo is not counted.
        assertEquals(2, db.getPendingImageCount(PIN));
        // Three photos lie under two distinct PINs, so there are two pending PIN numbers.
        assertEquals(2, db.getAllPendingPinNumbers().size());
        assertEquals("/p/rear.jpg", PendingImageDatabase.getImagebyFileName(context, "rear.jpg").getImagePath());

        markUploaded("rear.jpg");
        // After rear.jpg is marked uploaded, the pending count and the listings drop by one: 1 for
        // PIN and 2 overall.
        assertEquals(1, db.getPendingImageCount(PIN));
        assertEquals(1, db.getAllImages(PIN).size());
        assertEquals(2, db.getAllImages().size());
        assertNull(PendingImageDatabase.getImagebyFileName(context, "rear.jpg"));
        // getImageCount still includes the uploaded row: 2 for PIN and 3 overall.
        assertEquals(2, db.getImageCount(PIN));
        assertEquals(3, db.getImageCount());
    }

    @Test
    public void eachDeleteRemovesOnlyWhatItNames() throws Exception {
        queue(PIN, "front.jpg", "rear.jpg", "left.jpg");
        queue(OTHER, "left.jpg");
        // The files sit under the same ".iPin/<pin>" layout that ImageDatabase uses.
        File folder = new File(Environment.getExternalStorageDirectory(), ".iPin/" + PIN);
        File front = new File(folder, "front.jpg");
        assertTrue(folder.mkdirs() && front.createNewFile());

        // An uploaded photo goes with its file; a pending one keeps its row.
        markUploaded("front.jpg");
        assertTrue(db.DeleteImg(photo(PIN, "front.jpg")));
        assertFalse(front.exists());
        // rear.jpg is still pending, so DeleteImg returns false and keeps it; the count of 2 is
        // rear.jpg and left.jpg.
        assertFalse(db.DeleteImg(photo(PIN, "rear.jpg")));
        assertEquals(2, db.getImageCount(PIN));

        // deleteLog removes by file name across PINs: PIN drops to 1 and OTHER to 0.
        db.deleteLog("left.jpg");
        assertEquals(1, db.getImageCount(PIN));
        assertEquals(0, db.getImageCount(OTHER));
        db.deleteAllImg(PIN);
        assertEquals(0, db.getImageCount());
    }

    @Test
    public void photosQueuedByAnOlderVersionAreReadAfterTheUpgrade() {
        String columns = "PinNo TEXT, FileName TEXT, ImageUploaded TEXT, IMGEXTCOL1 TEXT, IMGEXTCOL2 TEXT, IMGEXTCOL3 TEXT, Imagebytes BLOB";
        // Version 1 has no ImageType column; version 2 adds it.
        String[] tables = {columns, columns + ", ImageType TEXT"};
        for (int version = 1; version <= 2; version++) {
            // Deleted first so each pass opens its own hand-built file, not the one the previous
            // pass upgraded.
            context.deleteDatabase("iPinImageDB2");
            File file = context.getDatabasePath("iPinImageDB2");
            file.getParentFile().mkdirs();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            old.execSQL("CREATE TABLE iPinImageDBTable (" + tables[version - 1] + ")");
            // The old layout kept the path in ImageUploaded; the assertion below expects it back
            // as the image path.
            old.execSQL("INSERT INTO iPinImageDBTable (PinNo, FileName, ImageUploaded) VALUES (?, 'front.jpg', '/old/front.jpg')", new Object[]{PIN});
            // The stored version is set below the current one, so opening the database through the
            // helper runs its upgrade.
            old.setVersion(version);
            old.close();

            List<ImageInfo> queued = new PendingImageDatabase(context).getAllImages(PIN);
            assertEquals("from version " + version, 1, queued.size());
            assertEquals("/old/front.jpg", queued.get(0).getImagePath());
        }
    }
}
