/*
 * Groups four strings, a key and three further values, which callers fill either all at once
 * through the four-argument constructor or one by one through setters.
 */
package com.evlenex.preinsp.model;

public class KeyValuePair {
    private String keyStr;
    private String valuesStr;
    private String strConstant1;
    private String valuesStr1;

    /**
     * Stores each argument as given; nulls are accepted and nothing is trimmed or checked.
     */
    public KeyValuePair(String keyStr, String valuesStr, String strConstant1, String valuesStr1){
        this.keyStr = keyStr;
        this.valuesStr =valuesStr;
        this.strConstant1 = strConstant1;
        this.valuesStr1 = valuesStr1;
    }



    /**
     * Leaves all four fields null until the setters fill them.
     */
    public KeyValuePair(){
    }


    public String getKeyStr() {
        return keyStr;
    }

    public String getStrConstant1() {
        return strConstant1;
    }

    public String getValuesStr() {
        return valuesStr;
    }

    public String getValuesStr1() {
        return valuesStr1;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public void setStrConstant1(String strConstant1) {
        this.strConstant1 = strConstant1;
    }

    public void setValuesStr(String valuesStr) {
        this.valuesStr = valuesStr;
    }

    public void setValuesStr1(String valuesStr1) {
        this.valuesStr1 = valuesStr1;
    }
}
