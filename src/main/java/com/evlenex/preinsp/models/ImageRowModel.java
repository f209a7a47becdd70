/*
 * Describes one document row: a mandatory flag, a header label, document ID, short code and omni
 * code, together with the list of ImageData entries attached to that row. The list is both a
 * public field and reachable through its getter and setter, and the same list object is shared by
 * reference. Images a caller adds through either route therefore show up for every holder of this
 * row.
 */
package com.evlenex.preinsp.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageRowModel implements Serializable{
    /**
     * The mandatory flag is kept as a String, not a boolean, so callers compare its text value.
     */
    private String Mandatory="";
    private String HeaderText="";
    private String DocID="";
    private String DocShortCode="";
    private String DocOmniCode="";
    /**
     * The list is public and is not copied in the constructor or setter. Code holding the original
     * list sees every add or remove made through this row.
     */
    public  ArrayList<ImageData> imageDataArrayList;

    /**
     * The six arguments are stored by position. Passing null for the list leaves
     * imageDataArrayList null, so callers iterating it must check for that.
     */
    public ImageRowModel(String Mandatory, String HeaderText, String DocID, String DocShortCode, String DocOmniCode, ArrayList<ImageData> imageDataArrayList) {
        this.Mandatory = Mandatory;
        this.HeaderText = HeaderText;
        this.DocID = DocID;
        this.DocShortCode = DocShortCode;
        this.DocOmniCode = DocOmniCode;
        this.imageDataArrayList = imageDataArrayList;
    }

    public String getDocID() {
        return DocID;
    }

    public String getDocOmniCode() {
        return DocOmniCode;
    }

    public String getDocShortCode() {
        return DocShortCode;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public ArrayList<ImageData> getImageDataArrayList() {
        return imageDataArrayList;
    }

    public String getMandatory() {
        return Mandatory;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public void setDocOmniCode(String docOmniCode) {
        DocOmniCode = docOmniCode;
    }

    public void setDocShortCode(String docShortCode) {
        DocShortCode = docShortCode;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public void setImageDataArrayList(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
    }

    public void setMandatory(String mandatory) {
        Mandatory = mandatory;
    }
}
