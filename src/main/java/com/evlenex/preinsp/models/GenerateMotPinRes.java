/*
 * Gson target for a reply holding a numeric error code, a loosely typed error list and a nested
 * PinGenDtls object. Gson fills all three fields from the JSON keys named in @SerializedName.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenerateMotPinRes {
        /**
         * This is a boxed Integer, so a reply without errorCode leaves it null. Unboxing it into
         * an int then throws a NullPointerException.
         */
        @Expose
        @SerializedName("errorCode")
        private Integer errorCode;
        /**
         * The element type is Object, so Gson builds generic values such as maps, strings and
         * doubles for each entry rather than typed objects.
         */
        @Expose
        @SerializedName("errorList")
        private List<Object> errorList;
        @Expose
        @SerializedName("pinGenDtls")
        private PinGenDtls pinGenDtls;

        public Integer getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public List<Object> getErrorList() {
            return errorList;
        }

        public void setErrorList(List<Object> errorList) {
            this.errorList = errorList;
        }

        public PinGenDtls getPinGenDtls() {
            return pinGenDtls;
        }

        public void setPinGenDtls(PinGenDtls pinGenDtls) {
            this.pinGenDtls = pinGenDtls;
        }

}
