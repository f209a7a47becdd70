/*
 * Login-status request serialized by Gson, with an integer app ID and three string fields under
 * the keys appId, clientId, isAdmin and userName.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginStatusReqModel {
        /**
         * appId is a primitive int, so it is never null and always sent. An unset instance
         * serializes appId as 0, while the unset String fields are omitted under Gson's default
         * settings.
         */
        @Expose
        @SerializedName("appId")
        private int appId;
        @Expose
        @SerializedName("clientId")
        private String clientId;
        /**
         * isAdmin is a String, not a boolean, so it goes out as a JSON string.
         */
        @Expose
        @SerializedName("isAdmin")
        private String isAdmin;
        @Expose
        @SerializedName("userName")
        private String userName;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
