/*
 * Wraps one image as raw bytes plus claim and document metadata, and can decode those bytes into a
 * full Bitmap or an 80×80 thumbnail on demand. The document identity arrives as a single string in
 * the form docID~shortCode. At construction it is split into _docID and _docShortCode using
 * Functionalities.distinguishElements, and createImageDataString builds that same string. Decoding
 * happens on every getBitmap or getThumbnail call and nothing is cached, so repeated calls decode
 * the bytes again. changeBitmapContrastBrightness is a separate static helper that returns an
 * adjusted copy of any bitmap.
 */
package com.evlenex.preinsp.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.Functionalities;

public class ImageInfo {

    /**
     * Joins and splits the document ID and short code inside imageData. Changing it breaks parsing
     * of any strings built with the old separator.
     */
    private static final String DATA_SEPARATOR = "~";
    private static final int THUMBNAIL_DIMENSION = 80;
    private String _docShortCode;
    private String _docID;
    private String _fileName;
    private String _id;
    private String _claimRefNo;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean _selected;
    private byte[] _imgByte;
    private String _imageData;
    public String imagePath;
    private String imageType;
    private String logedInUserID;

    public ImageInfo(String claimRefNo, String fileName, String id, String imageData,
                     String imagePath, String logedInUserID, byte[] imgByte, String imageType) throws Exception {
        // Takes the full set of values and parses imageData at once. An exception from that
        // parsing is thrown out of the constructor, so no half-built instance is returned.
        createObject(claimRefNo, fileName, id, imagePath, logedInUserID, imgByte, imageData, imageType);
    }

    public ImageInfo(String claimRefNo, String fileName, String id, String imageData, byte[] imgByte, String imageType) throws Exception {
        // The shorter form does not take an image path or user ID, and those fields stay null.
        createObject(claimRefNo, fileName, id, imageData, imgByte, imageType);
    }

    /*
     * Method to generate image data
     */
    public static String createImageDataString(String docID, String docShortCode) {
        // Builds the composite ID that createObject later splits. For example, docID "12" and
        // short code "RC" give "12~RC", which parses back to [0] = "12" and [1] = "RC".
        String imageData = docID + DATA_SEPARATOR + docShortCode;

        return imageData;
    }

    public static Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        // A 4×5 Android color matrix that maps each of R, G and B to value × contrast +
        // brightness, leaving alpha unchanged. For example, with contrast 1.5 and brightness -20,
        // a red value of 100 becomes 130. The results are clamped to 0–255.
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0});

        // The output has the same size and config as the source. The source bitmap is not
        // modified; it is drawn through the filter onto this new bitmap.
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmp, 0, 0, paint);

        return ret;
    }

    private void createObject(String claimRefNo, String fileName, String id, String imagePath,
                              String logedInUserID, byte[] imgByte, String imageData, String imageType) throws Exception {
        _claimRefNo = claimRefNo;
        this._fileName = fileName;
        this._id = id;
        this.imagePath = imagePath;
        this.logedInUserID = logedInUserID;
        this._imgByte = imgByte;
        this._imageData = imageData;
        this.imageType = imageType;
        try {
            // Element [0] of the split result is the document ID and element [1] is the short
            // code. If the split gives fewer than two elements, the index throws an
            // ArrayIndexOutOfBoundsException, which the catch rethrows.
            this._docID = Functionalities.getInstance().distinguishElements(imageData, DATA_SEPARATOR)[0];
            this._docShortCode = Functionalities.getInstance().distinguishElements(imageData, DATA_SEPARATOR)[1];
        } catch (Exception e) {
            throw e;
        }
    }

    private void createObject(String claimRefNo, String fileName, String id, String imageData, byte[] imgByte, String imageType) throws Exception {
        this._fileName = fileName;
        this._imgByte = imgByte;
        this._id = id;
        this._imageData = imageData;
        this.imageType = imageType;

        try {
            this._docID = Functionalities.getInstance().distinguishElements(imageData, DATA_SEPARATOR)[0];
            this._docShortCode = Functionalities.getInstance().distinguishElements(imageData, DATA_SEPARATOR)[1];
        } catch (Exception e) {
            // This overload logs the parsing failure through IPinApplication.fabricLog before
            // rethrowing.
            IPinApplication.fabricLog(e);
            throw e;
        }
    }

    public Bitmap getBitmap() {
        // Decodes the full image each time it is called. _imgByte must not be null, because its
        // length is read, and BitmapFactory returns null for bytes it cannot decode.
        Bitmap bitmapImg = BitmapFactory.decodeByteArray(this._imgByte, 0, this._imgByte.length);
        return bitmapImg;
    }

    public String getClaimRefNo() {
        return _claimRefNo;
    }

    public String getDocID() {
        return _docID;
    }

    public String getDocShortCode() {
        return _docShortCode;
    }

    public String getFileName() {
        return _fileName;
    }

    public String getID() {
        return _id;
    }

    public String getImageData() {
        return _imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageType() {
        return imageType;
    }

    public byte[] getImgByte() {
        return _imgByte;
    }

    public String getLogedInUserID() {
        return logedInUserID;
    }

    /*
     * Getters
     */
    public boolean getSelected() {
        return _selected;
    }

    public Bitmap getThumbnail() {
        Bitmap bitmapImg = BitmapFactory.decodeByteArray(this._imgByte, 0, this._imgByte.length);
        // Scales the decoded image to exactly 80×80 with filtering, whatever its aspect ratio, so
        // non-square images come out stretched.
        Bitmap bitmapThumbnail = Bitmap.createScaledBitmap(bitmapImg, THUMBNAIL_DIMENSION, THUMBNAIL_DIMENSION, true);

        return bitmapThumbnail;
    }

    /*
     * Method to reset File name
     */
    public void resetFileName(String fileName) {
        // Replaces only the stored name. imageData, the doc ID and the short code are left as they
        // were.
        this._fileName = fileName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setLogedInUserID(String logedInUserID) {
        this.logedInUserID = logedInUserID;
    }

    /*
     * Setters
     */
    public void setSelected(boolean pSelected) {
        this._selected = pSelected;
    }
}
