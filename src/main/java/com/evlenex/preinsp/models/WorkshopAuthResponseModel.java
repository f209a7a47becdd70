/*
 * Gson model for a response that carries an error message, an error code and a token. Gson fills
 * the fields by the names in @SerializedName, and the getters and setters only read and write
 * those fields.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkshopAuthResponseModel {
    @SerializedName("pErrorMessage")
    @Expose
    private String pErrorMessage;
    @SerializedName("pErrorCode")
    @Expose
    private String pErrorCode;
    /**
     * Because the type is Object, Gson keeps whatever JSON shape arrives: a string as String, a
     * number as Double, and an object as a map.
     */
    @SerializedName("pTokenNo")
    @Expose
    private Object pTokenNo;

    /**
     *
     * @return
     *     The pErrorMessage
     */
    public String getPErrorMessage() {
        return pErrorMessage;
    }

    /**
     *
     * @param pErrorMessage
     *     The pErrorMessage
     */
    public void setPErrorMessage(String pErrorMessage) {
        this.pErrorMessage = pErrorMessage;
    }

    /**
     *
     * @return
     *     The pErrorCode
     */
    public String getPErrorCode() {
        return pErrorCode;
    }

    /**
     *
     * @param pErrorCode
     *     The pErrorCode
     */
    public void setPErrorCode(String pErrorCode) {
        this.pErrorCode = pErrorCode;
    }

    /**
     *
     * @return
     *     The pTokenNo
     */
    public Object getPTokenNo() {
        return pTokenNo;
    }

    /**
     *
     * @param pTokenNo
     *     The pTokenNo
     */
    public void setPTokenNo(Object pTokenNo) {
        this.pTokenNo = pTokenNo;
    }

}
