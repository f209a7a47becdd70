/*
 * Carries five request values as strings: an expiry date, process flag, registration number,
 * transaction id and unique key, each filled only through its setter.
 */
package com.evlenex.preinsp.model;

public class IpinRequestParmModel {
    /**
     * There is no constructor, so every field stays null until its setter is called; no value is
     * checked or formatted.
     */
    private String pExpiryDate;
    private String pProcessFlag;
    private String pRegNo;
    private String pTransId;
    private String pUniqueKey;

    public String getpExpiryDate() {
        return pExpiryDate;
    }

    public String getpProcessFlag() {
        return pProcessFlag;
    }

    public String getpRegNo() {
        return pRegNo;
    }

    public String getpTransId() {
        return pTransId;
    }

    public String getpUniqueKey() {
        return pUniqueKey;
    }

    public void setpExpiryDate(String pExpiryDate) {
        this.pExpiryDate = pExpiryDate;
    }

    public void setpProcessFlag(String pProcessFlag) {
        this.pProcessFlag = pProcessFlag;
    }

    public void setpRegNo(String pRegNo) {
        this.pRegNo = pRegNo;
    }

    public void setpTransId(String pTransId) {
        this.pTransId = pTransId;
    }

    public void setpUniqueKey(String pUniqueKey) {
        this.pUniqueKey = pUniqueKey;
    }
}
