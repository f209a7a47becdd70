/*
 * Describes one document upload as nine string fields that Gson serializes to JSON. Each field's
 * key is the same as its Java name, as fixed by @SerializedName. The sender fills the fields with
 * the setters and then serializes the object. The class does no encoding or checking of its own,
 * so values such as the file extension or file content must already be in the form the receiver
 * expects. toString prints every field and is meant for logging.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Doc_Uplaod {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("fieldValue")
    @Expose
    private String fieldValue;
    /**
     * The file payload is a single String, not a list or byte array. Whatever encoding the caller
     * puts here is sent unchanged under the fileArray key.
     */
    @SerializedName("fileArray")
    @Expose
    private String fileArray;
    @SerializedName("dataClass")
    @Expose
    private String dataClass;
    /**
     * This field is kept separate from userId, and both are serialized under their own keys.
     * Setting one does not fill the other.
     */
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("ipAddress")
    @Expose
    private String ipAddress;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    @SerializedName("docName")
    @Expose
    private String docName;

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The fieldName
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * 
     * @param fieldName
     *     The fieldName
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * 
     * @return
     *     The fieldValue
     */
    public String getFieldValue() {
        return fieldValue;
    }

    /**
     * 
     * @param fieldValue
     *     The fieldValue
     */
    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    /**
     * 
     * @return
     *     The fileArray
     */
    public String getFileArray() {
        return fileArray;
    }

    /**
     * 
     * @param fileArray
     *     The fileArray
     */
    public void setFileArray(String fileArray) {
        this.fileArray = fileArray;
    }

    /**
     * 
     * @return
     *     The dataClass
     */
    public String getDataClass() {
        return dataClass;
    }

    /**
     * 
     * @param dataClass
     *     The dataClass
     */
    public void setDataClass(String dataClass) {
        this.dataClass = dataClass;
    }

    /**
     * 
     * @return
     *     The user
     */
    public String getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The user
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * 
     * @return
     *     The ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * 
     * @param ipAddress
     *     The ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 
     * @return
     *     The fileExtension
     */
    public String getFileExtension() {
        return fileExtension;
    }

    /**
     * 
     * @param fileExtension
     *     The fileExtension
     */
    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    /**
     * 
     * @return
     *     The docName
     */
    public String getDocName() {
        return docName;
    }

    /**
     * 
     * @param docName
     *     The docName
     */
    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * Joins every field into one string, including fileArray. The output grows with the payload
     * and can become very large when file content is stored there. Null fields appear as the text
     * null.
     */
    @Override
    public String toString() {
        return "Doc_Uplaod{" +
                "userId='" + userId + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", fieldValue='" + fieldValue + '\'' +
                ", fileArray='" + fileArray + '\'' +
                ", dataClass='" + dataClass + '\'' +
                ", user='" + user + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", fileExtension='" + fileExtension + '\'' +
                ", docName='" + docName + '\'' +
                '}';
    }
}
