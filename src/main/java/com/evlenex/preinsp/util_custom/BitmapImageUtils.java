package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.os.Environment;

import com.evlenex.preinsp.database.ImageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Files of the captured photos, kept under {@code <external storage>/.iPin/<PIN>/<file name>},
 * and the copy of the image database in the export folder.
 */
public class BitmapImageUtils {

    /**
     * The pending-image database, the file the login screen exports.
     */
    private static final String IMAGE_DB_NAME = "iPinImageDB2";

    private static BitmapImageUtils globalObj = new BitmapImageUtils();

    private BitmapImageUtils() {
    }

    public static BitmapImageUtils getInstance() {
        return globalObj;
    }

    private static File getPhotoRoot() {
        return new File(Environment.getExternalStorageDirectory(), ".iPin");
    }

    /**
     * Copies the image database to <cache>/iPin/iPinImageDB2.db, the file
     * HomeScreenGridActivity.exportAllDatabases writes and shares.
     */
    public void backupDatabase(Context context) throws IOException {
        File exportDir = new File(context.getCacheDir(), "iPin");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        File data = context.getDatabasePath(IMAGE_DB_NAME);
        File backupDB = new File(exportDir, data.getName() + ".db");
        try (FileChannel src = new FileInputStream(data).getChannel();
             FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
            dst.transferFrom(src, 0, src.size());
        }
    }

    /**
     * Deletes the photo's file in its PIN folder.
     * @return 1 when a file was deleted, else 0
     */
    public int deteleImageFromFolder(ImageInfo imageInfo) {
        File file = new File(new File(getPhotoRoot(), imageInfo.get_pinNo()), imageInfo.get_fileName());
        return file.delete() ? 1 : 0;
    }

    /**
     * Removes the PIN folders under .iPin that hold no files.
     */
    public static void deleteEmptyFolders() {
        File[] pinFolders = getPhotoRoot().listFiles();
        if (pinFolders == null) {
            return;
        }
        for (File folder : pinFolders) {
            if (folder.isDirectory() && folder.list().length == 0) {
                folder.delete();
            }
        }
    }
}
