/*
 * Pairs a thumbnail Bitmap with the path of its image file and declares Serializable. The
 * constructor sets both fields, and the setters replace them later.
 */
package com.evlenex.preinsp.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageDataModel implements Serializable{
    private Bitmap bitmapThumbnil;
    /**
     * The empty default is replaced in the constructor, so a null path argument is stored as null.
     */
    private String ImagePath="";
    public ImageDataModel(Bitmap bitmapThumbnil,  String ImagePath) {
        this.bitmapThumbnil = bitmapThumbnil;
        this.ImagePath = ImagePath;
    }

    public Bitmap getBitmapThumbnil() {
        return bitmapThumbnil;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setBitmapThumbnil(Bitmap bitmapThumbnil) {
        this.bitmapThumbnil = bitmapThumbnil;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
