/*
 * Holds one picked image in memory: a thumbnail Bitmap, the raw image bytes, and its file URL and
 * name. The class is not Serializable, so it is meant for in-process use such as list rows.
 */
package com.evlenex.preinsp.models;

import android.graphics.Bitmap;

public class ImageData  {
    private Bitmap bitmapThumbnil;
    private byte[] _imgByte;
    /**
     * The empty-string defaults are always overwritten by the constructor, so passing null for the
     * URL or name leaves the field null.
     */
    private String fileUrl="";
    private String fileName="";
    public ImageData(Bitmap bitmapThumbnil,  String fileUrl,String fileName,byte[] _imgByte) {
        this.bitmapThumbnil = bitmapThumbnil;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        // The byte array is stored by reference. Changes a caller makes to the array afterward
        // show through get_imgByte.
        this._imgByte =_imgByte;
    }

    public Bitmap getBitmapThumbnil() {
        return bitmapThumbnil;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
    public byte[] get_imgByte() {
        return _imgByte;
    }

    public void setBitmapThumbnil(Bitmap bitmapThumbnil) {
        this.bitmapThumbnil = bitmapThumbnil;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void set_imgByte(byte[] _imgByte) {
        this._imgByte = _imgByte;
    }
}
