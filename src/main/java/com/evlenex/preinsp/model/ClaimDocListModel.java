/*
 * Describes one document entry with image, title, mandatory-flag and other strings plus an
 * in-memory Bitmap. The class is Serializable, but only the four string fields are written when an
 * instance is serialized.
 */
package com.evlenex.preinsp.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ClaimDocListModel implements Serializable {


    private String image;
    private String title;
    private String flagMandatory;
    /**
     * Transient, so it is skipped by serialization and comes back null after deserialization; it
     * must be set again if needed.
     */
    private transient Bitmap extra;
    private String other;


    public ClaimDocListModel() {
    }

    /**
     * The getSet argument is stored as the extra Bitmap.
     */
    public ClaimDocListModel(String image, String title, String flagMandatory, Bitmap getSet, String other) {
        this.image = image;
        this.title = title;
        this.flagMandatory = flagMandatory;
        this.extra = getSet;
        this.other=other;
    }

    public Bitmap getExtra() {
        return extra;
    }

    public String getFlagMandatory() {
        return flagMandatory;
    }

    public String getImage() {
        return image;
    }

    public String getOther() {
        return other;
    }

    public String getTitle() {
        return title;
    }

    public void setExtra(Bitmap extra) {
        this.extra = extra;
    }

    public void setFlagMandatory(String flagMandatory) {
        this.flagMandatory = flagMandatory;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a debug string of all five fields, where the Bitmap appears through its own toString,
     * or as null.
     */
    @Override
    public String toString() {
        return "ClaimDocListGetSet{" +
                "image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", flagMandatory='" + flagMandatory + '\'' +
                ", extra=" + extra +
                ", other='" + other + '\'' +
                '}';
    }
}
