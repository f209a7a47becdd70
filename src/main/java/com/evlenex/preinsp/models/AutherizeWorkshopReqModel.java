/*
 * Request body of four string fields that Gson turns into JSON under the keys pRefNo, pRegNo,
 * pTokenNo and pUserId. Callers fill it through the setters before it is serialized.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutherizeWorkshopReqModel {
        @Expose
        @SerializedName("pRefNo")
        private String pRefNo;
        @Expose
        @SerializedName("pRegNo")
        private String pRegNo;
        @Expose
        @SerializedName("pTokenNo")
        private String pTokenNo;
        @Expose
        @SerializedName("pUserId")
        private String pUserId;

        public String getPRefNo() {
            return pRefNo;
        }

        public void setPRefNo(String pRefNo) {
            this.pRefNo = pRefNo;
        }

        public String getPRegNo() {
            return pRegNo;
        }

        public void setPRegNo(String pRegNo) {
            this.pRegNo = pRegNo;
        }

        public String getPTokenNo() {
            return pTokenNo;
        }

        public void setPTokenNo(String pTokenNo) {
            this.pTokenNo = pTokenNo;
        }

        public String getPUserId() {
            return pUserId;
        }

        public void setPUserId(String pUserId) {
            this.pUserId = pUserId;
        }

    }
