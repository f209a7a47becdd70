/*
 * Holds the reply of a login-status call as Gson maps it. Each field's @SerializedName fixes the
 * JSON key it reads and writes. @Expose keeps the field included when the Gson instance is built
 * to skip unannotated fields. No constructor is declared, so Gson fills a default-constructed
 * instance, and the getters and setters pass values through unchanged.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginStatusResponseModel {

    /**
     * The numeric fields are primitives, so a key missing from the JSON leaves them at 0 rather
     * than null. Callers cannot tell a missing value from a real 0.
     */
    @Expose
    @SerializedName("appId")
    private int appId;
    @Expose
    @SerializedName("adminStatus")
    private int adminStatus;
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * This is a primitive boolean, so a missing key reads as false. Its getter keeps the is-prefix
     * pattern, which gives isIsAdminUserAccountActive.
     */
    @Expose
    @SerializedName("isAdminUserAccountActive")
    private boolean isAdminUserAccountActive;
    @Expose
    @SerializedName("isAdminActive")
    private int isAdminActive;
    @Expose
    @SerializedName("isPartiActive")
    private int isPartiActive;
    @Expose
    @SerializedName("inAdminUser")
    private String inAdminUser;
    @Expose
    @SerializedName("adminType")
    private int adminType;
    /**
     * Because the field is typed as Object, Gson picks the Java type from the JSON shape. A string
     * becomes String, a number becomes Double, an object becomes a map and an array becomes a
     * list. Check the type before casting.
     */
    @Expose
    @SerializedName("adminUserToken")
    private Object adminUserToken;

    public int getAdminStatus() {
        return adminStatus;
    }

    public int getAdminType() {
        return adminType;
    }

    public Object getAdminUserToken() {
        return adminUserToken;
    }

    public int getAppId() {
        return appId;
    }

    public String getInAdminUser() {
        return inAdminUser;
    }

    public int getIsAdminActive() {
        return isAdminActive;
    }

    public int getIsPartiActive() {
        return isPartiActive;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isIsAdminUserAccountActive() {
        return isAdminUserAccountActive;
    }

    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public void setAdminUserToken(Object adminUserToken) {
        this.adminUserToken = adminUserToken;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setInAdminUser(String inAdminUser) {
        this.inAdminUser = inAdminUser;
    }

    public void setIsAdminActive(int isAdminActive) {
        this.isAdminActive = isAdminActive;
    }

    public void setIsAdminUserAccountActive(boolean isAdminUserAccountActive) {
        this.isAdminUserAccountActive = isAdminUserAccountActive;
    }

    public void setIsPartiActive(int isPartiActive) {
        this.isPartiActive = isPartiActive;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
