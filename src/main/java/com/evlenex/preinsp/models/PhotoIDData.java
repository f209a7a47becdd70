/*
 * Pairs a photo-ID display name with its code. The only constructor sets both together, and the
 * setters can change each one separately afterwards.
 */
package com.evlenex.preinsp.models;

public class PhotoIDData {
        private String photoIdName;
        private String photoIdCode;
    public PhotoIDData ( String photoIdName,    String photoIdCode)
    {
        this.photoIdName = photoIdName;
        this.photoIdCode = photoIdCode;
    }

    public String getPhotoIdCode() {
        return photoIdCode;
    }

    public String getPhotoIdName() {
        return photoIdName;
    }

    public void setPhotoIdCode(String photoIdCode) {
        this.photoIdCode = photoIdCode;
    }

    public void setPhotoIdName(String photoIdName) {
        this.photoIdName = photoIdName;
    }

}
