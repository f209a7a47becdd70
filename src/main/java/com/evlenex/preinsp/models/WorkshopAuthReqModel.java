/*
 * Gson request body that carries a user id and a password under the keys pUserId and pPassword.
 * The two fields are wrapped by getPUserId, getPPassword and matching setters.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkshopAuthReqModel {
    @Expose
    @SerializedName("pUserId")
    private String pUserId;
    @Expose
    @SerializedName("pPassword")
    private String pPassword;

    public String getPPassword() {
        return pPassword;
    }

    public String getPUserId() {
        return pUserId;
    }

    public void setPPassword(String pPassword) {
        this.pPassword = pPassword;
    }

    public void setPUserId(String pUserId) {
        this.pUserId = pUserId;
    }
}
