/*
 * Singleton that sends one image's bytes through WebServiceCaller.uploadImageByte and reports the
 * outcome as a status flag; this method only ever returns FAIL or SUCCESS.
 */
package com.evlenex.preinsp.services;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.web_service.WebServiceCaller;

public class ImageUploadService {
    private static ImageUploadService instance = new ImageUploadService();

    public final static int FLAG_IMAGE_UPLOAD_FAIL = 0;
    public final static int FLAG_IMAGE_UPLOAD_BYPASS = 1;
    public final static int FLAG_IMAGE_UPDATE_FAIL = 2;
    public final static int FLAG_IMAGE_UPLOAD_SUCCESS = 3;

    private ImageUploadService() {
        super();
    }

    public static ImageUploadService getInstance() {
        return instance;
    }

    public int uploadImages(byte[] byteImage, String fileName, String pinNo) {
        // Status becomes SUCCESS only if the upload call returns without throwing, so any
        // exception is logged and yields 0.
        int status = FLAG_IMAGE_UPLOAD_FAIL;
        try {
            WebServiceCaller.getInstance().uploadImageByte(byteImage, fileName, pinNo);
            status = FLAG_IMAGE_UPLOAD_SUCCESS;
        } catch (Exception e) {
            IPinApplication.fabricLog(e);

        } finally {

            System.gc();
        }
        return status;
    }
}
