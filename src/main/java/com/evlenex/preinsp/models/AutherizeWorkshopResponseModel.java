/*
 * Gson target for a JSON reply carrying pErrorCode, pErrorMessage, pRefNo and pRegNo. Gson fills
 * the fields by reflection, matching each JSON key in @SerializedName.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutherizeWorkshopResponseModel {
        /**
         * The error code is kept as a String, so callers compare it as text. When the key is
         * missing from the reply, the field stays null.
         */
        @Expose
        @SerializedName("pErrorCode")
        private String pErrorCode;
        @Expose
        @SerializedName("pErrorMessage")
        private String pErrorMessage;
        @Expose
        @SerializedName("pRefNo")
        private String pRefNo;
        @Expose
        @SerializedName("pRegNo")
        private String pRegNo;

        public String getPErrorCode() {
            return pErrorCode;
        }

        public void setPErrorCode(String pErrorCode) {
            this.pErrorCode = pErrorCode;
        }

        public String getPErrorMessage() {
            return pErrorMessage;
        }

        public void setPErrorMessage(String pErrorMessage) {
            this.pErrorMessage = pErrorMessage;
        }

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

}
