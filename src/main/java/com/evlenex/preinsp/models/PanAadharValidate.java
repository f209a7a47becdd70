/*
 * Holds PAN and Aadhaar check results. These are status and message pairs for the
 * aadhaarauastatus, aadhaarkuastatus and panstatus checks, plus the PAN holder name, the
 * aadhaarkua-prefixed address, name and date-of-birth fields, remarks and three error messages. It
 * is filled either all at once by the 23-argument constructor, or field by field after the
 * no-argument constructor. Plain getters read it back.
 */
package com.evlenex.preinsp.models;

public class PanAadharValidate {

    /**
     * Fields come in status and message pairs, one pair per check. All are Strings, so nothing
     * here is parsed as a number or flag, and callers must compare the status text themselves.
     */
    private String aadhaarauastatus;
    private String aadhaarauamsg;
    private String aadhaarkuastatus;
    private String aadhaarkuamsg;
    /**
     * PAN fields: panstatus and panmsg hold the check result, and panholdername holds the returned
     * name.
     */
    private String panstatus;
    private String panmsg;
    private String panholdername;
    /**
     * recordseqno is kept as text, so any leading zeros are preserved and sorting by it is
     * textual, not numeric.
     */
    private String recordseqno;
    /**
     * Address fields under the aadhaarkua prefix are landmark, locality, town, dist, houseno,
     * street, po, state and pin, followed by name and dob. dob and pin are Strings, and no format
     * is enforced on them here.
     */
    private String aadhaarkualandmark;
    private String aadhaarkualocality;
    private String aadhaarkuatown;
    private String aadhaarkuadist;
    private String aadhaarkuahouseno;
    private String aadhaarkuastreet;
    private String aadhaarkuapo;
    private String aadhaarkuastate;
    private String aadhaarkuapin;
    private String aadhaarkuaname;
    private String aadhaarkuadob;
    /**
     * remarks and the three error fields are independent of each other. Nothing here sets
     * errorMssg from aadharerrormsg or panerrormsg, so whoever fills the object must fill each
     * one.
     */
    private String remarks;
    private String aadharerrormsg;
    private String panerrormsg;
    private String errorMssg;


    /**
     * Leaves all 23 fields null until setters fill them.
     */
    public PanAadharValidate() {
    }


    /**
     * Takes all 23 values positionally, in field declaration order. Every parameter is a String,
     * so swapping two arguments still compiles and silently stores a value in the wrong field.
     * Callers must match this order exactly.
     */
    public PanAadharValidate(String aadhaarauastatus, String aadhaarauamsg, String aadhaarkuastatus, String aadhaarkuamsg, String panstatus, String panmsg, String panholdername, String recordseqno, String aadhaarkualandmark, String aadhaarkualocality, String aadhaarkuatown, String aadhaarkuadist, String aadhaarkuahouseno, String aadhaarkuastreet, String aadhaarkuapo, String aadhaarkuastate, String aadhaarkuapin, String aadhaarkuaname, String aadhaarkuadob, String remarks, String aadharerrormsg, String panerrormsg, String errorMssg) {
        this.aadhaarauastatus = aadhaarauastatus;
        this.aadhaarauamsg = aadhaarauamsg;
        this.aadhaarkuastatus = aadhaarkuastatus;
        this.aadhaarkuamsg = aadhaarkuamsg;
        this.panstatus = panstatus;
        this.panmsg = panmsg;
        this.panholdername = panholdername;
        this.recordseqno = recordseqno;
        this.aadhaarkualandmark = aadhaarkualandmark;
        this.aadhaarkualocality = aadhaarkualocality;
        this.aadhaarkuatown = aadhaarkuatown;
        this.aadhaarkuadist = aadhaarkuadist;
        this.aadhaarkuahouseno = aadhaarkuahouseno;
        this.aadhaarkuastreet = aadhaarkuastreet;
        this.aadhaarkuapo = aadhaarkuapo;
        this.aadhaarkuastate = aadhaarkuastate;
        this.aadhaarkuapin = aadhaarkuapin;
        this.aadhaarkuaname = aadhaarkuaname;
        this.aadhaarkuadob = aadhaarkuadob;
        this.remarks = remarks;
        this.aadharerrormsg = aadharerrormsg;
        this.panerrormsg = panerrormsg;
        this.errorMssg = errorMssg;
    }


    /**
     * Getters return the stored reference unchanged, null included. Nothing is trimmed or
     * defaulted, so a field that was never set reads as null.
     */
    public String getAadhaarauamsg() {
        return aadhaarauamsg;
    }

    public String getAadhaarauastatus() {
        return aadhaarauastatus;
    }

    public String getAadhaarkuadist() {
        return aadhaarkuadist;
    }

    public String getAadhaarkuadob() {
        return aadhaarkuadob;
    }

    public String getAadhaarkuahouseno() {
        return aadhaarkuahouseno;
    }

    public String getAadhaarkualandmark() {
        return aadhaarkualandmark;
    }

    public String getAadhaarkualocality() {
        return aadhaarkualocality;
    }

    public String getAadhaarkuamsg() {
        return aadhaarkuamsg;
    }

    public String getAadhaarkuaname() {
        return aadhaarkuaname;
    }

    public String getAadhaarkuapin() {
        return aadhaarkuapin;
    }

    public String getAadhaarkuapo() {
        return aadhaarkuapo;
    }

    public String getAadhaarkuastate() {
        return aadhaarkuastate;
    }

    public String getAadhaarkuastatus() {
        return aadhaarkuastatus;
    }

    public String getAadhaarkuastreet() {
        return aadhaarkuastreet;
    }

    public String getAadhaarkuatown() {
        return aadhaarkuatown;
    }

    /**
     * aadharerrormsg is spelled without the second a used by the aadhaarkua fields, and each
     * accessor follows its own field's spelling.
     */
    public String getAadharerrormsg() {
        return aadharerrormsg;
    }

    public String getErrorMssg() {
        return errorMssg;
    }


    public String getPanerrormsg() {
        return panerrormsg;
    }

    public String getPanholdername() {
        return panholdername;
    }

    public String getPanmsg() {
        return panmsg;
    }

    public String getPanstatus() {
        return panstatus;
    }

    public String getRecordseqno() {
        return recordseqno;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Setters overwrite one field at a time with no checks, so a half-filled object is possible.
     * Do not assume that a non-null status means its message is also set.
     */
    public void setAadhaarauamsg(String aadhaarauamsg) {
        this.aadhaarauamsg = aadhaarauamsg;
    }

    public void setAadhaarauastatus(String aadhaarauastatus) {
        this.aadhaarauastatus = aadhaarauastatus;
    }

    public void setAadhaarkuadist(String aadhaarkuadist) {
        this.aadhaarkuadist = aadhaarkuadist;
    }

    public void setAadhaarkuadob(String aadhaarkuadob) {
        this.aadhaarkuadob = aadhaarkuadob;
    }

    public void setAadhaarkuahouseno(String aadhaarkuahouseno) {
        this.aadhaarkuahouseno = aadhaarkuahouseno;
    }

    public void setAadhaarkualandmark(String aadhaarkualandmark) {
        this.aadhaarkualandmark = aadhaarkualandmark;
    }

    public void setAadhaarkualocality(String aadhaarkualocality) {
        this.aadhaarkualocality = aadhaarkualocality;
    }

    public void setAadhaarkuamsg(String aadhaarkuamsg) {
        this.aadhaarkuamsg = aadhaarkuamsg;
    }

    public void setAadhaarkuaname(String aadhaarkuaname) {
        this.aadhaarkuaname = aadhaarkuaname;
    }

    public void setAadhaarkuapin(String aadhaarkuapin) {
        this.aadhaarkuapin = aadhaarkuapin;
    }

    public void setAadhaarkuapo(String aadhaarkuapo) {
        this.aadhaarkuapo = aadhaarkuapo;
    }

    public void setAadhaarkuastate(String aadhaarkuastate) {
        this.aadhaarkuastate = aadhaarkuastate;
    }

    public void setAadhaarkuastatus(String aadhaarkuastatus) {
        this.aadhaarkuastatus = aadhaarkuastatus;
    }

    public void setAadhaarkuastreet(String aadhaarkuastreet) {
        this.aadhaarkuastreet = aadhaarkuastreet;
    }

    public void setAadhaarkuatown(String aadhaarkuatown) {
        this.aadhaarkuatown = aadhaarkuatown;
    }

    public void setAadharerrormsg(String aadharerrormsg) {
        this.aadharerrormsg = aadharerrormsg;
    }

    public void setErrorMssg(String errorMssg) {
        this.errorMssg = errorMssg;
    }

    public void setPanerrormsg(String panerrormsg) {
        this.panerrormsg = panerrormsg;
    }

    public void setPanholdername(String panholdername) {
        this.panholdername = panholdername;
    }

    public void setPanmsg(String panmsg) {
        this.panmsg = panmsg;
    }

    public void setPanstatus(String panstatus) {
        this.panstatus = panstatus;
    }

    public void setRecordseqno(String recordseqno) {
        this.recordseqno = recordseqno;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Lists all 23 fields in declaration order, each value in single quotes. A null concatenates
     * as the text null, so 'null' in the output can mean an unset field or the literal string. The
     * result includes the name, date-of-birth and address fields.
     */
    @Override
    public String toString() {
        return "PanAadharValidate{" +
                "aadhaarauastatus='" + aadhaarauastatus + '\'' +
                ", aadhaarauamsg='" + aadhaarauamsg + '\'' +
                ", aadhaarkuastatus='" + aadhaarkuastatus + '\'' +
                ", aadhaarkuamsg='" + aadhaarkuamsg + '\'' +
                ", panstatus='" + panstatus + '\'' +
                ", panmsg='" + panmsg + '\'' +
                ", panholdername='" + panholdername + '\'' +
                ", recordseqno='" + recordseqno + '\'' +
                ", aadhaarkualandmark='" + aadhaarkualandmark + '\'' +
                ", aadhaarkualocality='" + aadhaarkualocality + '\'' +
                ", aadhaarkuatown='" + aadhaarkuatown + '\'' +
                ", aadhaarkuadist='" + aadhaarkuadist + '\'' +
                ", aadhaarkuahouseno='" + aadhaarkuahouseno + '\'' +
                ", aadhaarkuastreet='" + aadhaarkuastreet + '\'' +
                ", aadhaarkuapo='" + aadhaarkuapo + '\'' +
                ", aadhaarkuastate='" + aadhaarkuastate + '\'' +
                ", aadhaarkuapin='" + aadhaarkuapin + '\'' +
                ", aadhaarkuaname='" + aadhaarkuaname + '\'' +
                ", aadhaarkuadob='" + aadhaarkuadob + '\'' +
                ", remarks='" + remarks + '\'' +
                ", aadharerrormsg='" + aadharerrormsg + '\'' +
                ", panerrormsg='" + panerrormsg + '\'' +
                ", errorMssg='" + errorMssg + '\'' +
                '}';
    }
}
