/*
 * Request body for Gson with four string fields, appId, refNo, token and userId, serialized under
 * the same JSON keys. Callers fill it through the setters.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitiateSurveyReqModel {
        /**
         * appId is a String here, so it is serialized as a JSON string value, not a number. By
         * default Gson omits any field left null.
         */
        @Expose
        @SerializedName("appId")
        private String appId;
        @Expose
        @SerializedName("refNo")
        private String refNo;
        @Expose
        @SerializedName("token")
        private String token;
        @Expose
        @SerializedName("userId")
        private String userId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getRefNo() {
            return refNo;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
