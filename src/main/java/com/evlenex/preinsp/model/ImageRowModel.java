/*
 * Describes one image row for a pin number. It keeps a title, file name, upload flag and location
 * as strings, together with a list of ImageData entries. The constructor sets every value, and
 * getters and setters expose each one.
 */
package com.evlenex.preinsp.model;

import com.evlenex.preinsp.models.ImageData;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageRowModel implements Serializable {

    private String imageTitle;
    private String pinNumber;
    private String fileName;
    /**
     * Held as a string rather than a boolean; the class puts no rule on what values it may take.
     */
    private String imageUploaded;
    /**
     * Latitude and longitude are stored as text exactly as given, with no parsing or range check.
     */
    private String latitude;
    private String longitude;
    /**
     * Public as well as exposed by accessors. The constructor and setter store the caller's list
     * reference, so a change made through any holder of that reference shows up everywhere.
     */
    public ArrayList<ImageData> imageDataArrayList;

    public ImageRowModel(String imageTitle, String pinNumber, String fileName,  String imageUploaded, String latitude,
                         String longitude,  ArrayList<ImageData> imageDataArrayList) {
        this.imageTitle = imageTitle;
        this.pinNumber = pinNumber;
        this.fileName=fileName;
        this.imageUploaded=imageUploaded;
        this.latitude=latitude;
        this.longitude=longitude;
        this.imageDataArrayList=imageDataArrayList;
    }

    public String getFileName() {
        return fileName;
    }

    public ArrayList<ImageData> getImageDataArrayList() {
        return imageDataArrayList;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUploaded() {
        return imageUploaded;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageDataArrayList(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUploaded(String imageUploaded) {
        this.imageUploaded = imageUploaded;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }
}
