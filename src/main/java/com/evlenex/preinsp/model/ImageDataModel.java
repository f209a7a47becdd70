/*
 * Holds one captured image: its pin number, name and path as strings, plus an in-memory thumbnail
 * bitmap, all set through the constructor and read or replaced through plain accessors.
 */
package com.evlenex.preinsp.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageDataModel implements Serializable{
    /**
     * These strings start empty rather than null; the constructor then sets them to the values it is
     * given.
     */
    private String pinNumber="";
    private String imageName="";
    private String ImagePath="";
    /**
     * No method checks this bitmap, so it may be null if the caller passes none.
     */
    private Bitmap bitmapThumbnil;


    public ImageDataModel(String pinNumber, String imageName, Bitmap bitmapThumbnil, String imagePath) {
        this.pinNumber = pinNumber;
        this.imageName = imageName;
        this.bitmapThumbnil = bitmapThumbnil;
        // The field name is capitalised, so it differs from the parameter and needs no this.
        // prefix.
        ImagePath = imagePath;
    }

    public Bitmap getBitmapThumbnil() {
        return bitmapThumbnil;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setBitmapThumbnil(Bitmap bitmapThumbnil) {
        this.bitmapThumbnil = bitmapThumbnil;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }
}
