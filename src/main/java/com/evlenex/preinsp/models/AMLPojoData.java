/*
 * Holds one document record as eight string fields that are set together through the constructor
 * and read or replaced one at a time through getters and setters. It has no validation or parsing,
 * so dates, numbers and status codes stay as the text the caller passed in. The class implements
 * Serializable and all of its fields are Strings, so an instance can go through Java object
 * serialization, for example when it is passed in a Bundle.
 */
package com.evlenex.preinsp.models;

import java.io.Serializable;

public class AMLPojoData implements Serializable{
   private String submitted_doc;
   private String status;
   private String doc_no;
   private String doc_date;
   private String aml_val;
   private String default_val;
   private String name_val;
   private String validuptodate_val;

    /**
     * Every parameter is a String, and they are assigned by position in the order submitted_doc,
     * status, doc_no, doc_date, aml_val, default_val, name_val, validuptodate_val. Swapping two
     * arguments still compiles, so callers must keep this order. Null arguments are stored as
     * null.
     */
    public AMLPojoData(
            String submitted_doc,
            String status,
            String doc_no,
            String doc_date,
            String aml_val,
            String default_val,
            String name_val,String validuptodate_val
    ) {
        this.submitted_doc = submitted_doc;
        this.status = status;
        this.doc_no = doc_no;
        this.doc_date = doc_date;
        this.aml_val = aml_val;
        this.default_val = default_val;
        this.name_val = name_val;
        this.validuptodate_val=validuptodate_val;
    }


    public String getAml_val() {
        return aml_val;
    }

    public String getDefault_val() {
        return default_val;
    }

    public String getDoc_date() {
        return doc_date;
    }

    public String getDoc_no() {
        return doc_no;
    }

    public String getName_val() {
        return name_val;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmitted_doc() {
        return submitted_doc;
    }
    public String getValiduptodate_val() {
        return validuptodate_val;
    }

    public void setAml_val(String aml_val) {
        this.aml_val = aml_val;
    }

    public void setDefault_val(String default_val) {
        this.default_val = default_val;
    }

    public void setDoc_date(String doc_date) {
        this.doc_date = doc_date;
    }

    public void setDoc_no(String doc_no) {
        this.doc_no = doc_no;
    }

    public void setName_val(String name_val) {
        this.name_val = name_val;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmitted_doc(String submitted_doc) {
        this.submitted_doc = submitted_doc;
    }

    public void setValiduptodate_val(String validuptodate_val) {
        this.validuptodate_val = validuptodate_val;
    }

    @Override
    public String toString() {
        // Builds a debug summary from field name and value pairs. Through string concatenation, a
        // null field prints as the text null rather than throwing.
        return "AMLPojoData{" +
                "submitted_doc='" + submitted_doc + '\'' +
                ", status='" + status + '\'' +
                ", doc_no='" + doc_no + '\'' +
                ", doc_date=" + doc_date +
                ", aml_val='" + aml_val + '\'' +
                ", default_val='" + default_val + '\'' +
                ", name_val='" + name_val + '\'' +
                '}';
    }
}
