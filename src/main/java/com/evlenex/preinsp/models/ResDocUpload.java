/*
 * Gson model for the outcome of a document upload. It reads five String values from the keys
 * fieldValue, errorMsg, errorCode, docIndex and status, and has plain accessors plus a toString
 * for printing them.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResDocUpload {
    @Expose
    @SerializedName("fieldValue")
    private String fieldValue;
    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;
    /**
     * errorCode and docIndex are Strings, so numeric JSON values arrive as their text and callers
     * must compare them as text.
     */
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("docIndex")
    private String docIndex;
    @Expose
    @SerializedName("status")
    private String status;

    public String getDocIndex() {
        return docIndex;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getStatus() {
        return status;
    }

    public void setDocIndex(String docIndex) {
        this.docIndex = docIndex;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Builds ResDocUpload{...} with each value in single quotes. A null field prints as 'null',
     * the same as the text null.
     */
    @Override
    public String toString() {
        return "ResDocUpload{" +
                "fieldValue='" + fieldValue + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", docIndex='" + docIndex + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
