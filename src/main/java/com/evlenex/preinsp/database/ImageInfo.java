package com.evlenex.preinsp.database;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * One stored photo of a PIN: the row shape of PendingImageDatabase and ImageDatabase. extCol3
 * holds the capture time, latitude and longitude are kept as text.
 */
public class ImageInfo {

    private static final int THUMBNAIL_DIMENSION = 80;

    private String _pinNo;
    private String _fileName;
    private String _imageUploaded;
    private String _latitude;
    private String _longitude;
    private String _extCol3;
    private byte[] _imgByte;
    private String sectionHeading;
    private String imagePath;

    public ImageInfo(String pinNo, String fileName, String imageUploaded, String latitude, String longitude,
                     String extCol3, byte[] imgByte, String sectionHeading, String imagePath) {
        this._pinNo = pinNo;
        this._fileName = fileName;
        this._imageUploaded = imageUploaded;
        this._latitude = latitude;
        this._longitude = longitude;
        this._extCol3 = extCol3;
        this._imgByte = imgByte;
        this.sectionHeading = sectionHeading;
        this.imagePath = imagePath;
    }

    public String get_pinNo() {
        return _pinNo;
    }

    public String get_fileName() {
        return _fileName;
    }

    public String get_imageUploaded() {
        return _imageUploaded;
    }

    public String get_latitude() {
        return _latitude;
    }

    public String get_longitude() {
        return _longitude;
    }

    public String get_extCol3() {
        return _extCol3;
    }

    public void set_extCol3(String extCol3) {
        this._extCol3 = extCol3;
    }

    public byte[] get_imgByte() {
        return _imgByte;
    }

    public String getSectionHeading() {
        return sectionHeading;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * An 80 by 80 centre crop of the picture, decoded from the stored bytes, or from the file at
     * imagePath when there are no bytes. Null when neither decodes.
     */
    public Bitmap getThumbnail() {
        Bitmap bitmap;
        if (_imgByte != null) {
            bitmap = BitmapFactory.decodeByteArray(_imgByte, 0, _imgByte.length);
        } else {
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_DIMENSION, THUMBNAIL_DIMENSION);
    }
}
