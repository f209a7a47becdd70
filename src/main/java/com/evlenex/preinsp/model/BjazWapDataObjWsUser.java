/*
 * Carries one key/value entry with an optional serial number and checked status.
 * setValueOnFiledList lets callers fill it by field name: it matches a name string to the right
 * setter.
 */
package com.evlenex.preinsp.model;

public class BjazWapDataObjWsUser {

    private String srNo;
    private String keyName;
    private String checkedStatus;
    private String keyValue;

    /**
     * Holds the four names that setValueOnFiledList recognises, and the index order (keyName,
     * checkedStatus, keyValue, srNo) decides which setter each match calls. The array is public
     * and not final, so changing its entries changes the accepted names.
     */
    public String[] filedList={"keyName","checkedStatus","keyValue","srNo"};

    public BjazWapDataObjWsUser() {

    }

    /**
     * Leaves srNo and checkedStatus null.
     */
    public BjazWapDataObjWsUser(String keyName, String keyValue){

        this.keyValue = keyValue;
        this.keyName = keyName;
    }

    public BjazWapDataObjWsUser(String srNo, String keyName, String keyValue, String checkedStatus) {

        this.srNo       = srNo;
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.checkedStatus = checkedStatus;
    }

    public String getCheckedStatus() {
        return checkedStatus;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setCheckedStatus(String checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    /**
     * Compares fieldName case-sensitively against each list entry in turn. For example, "keyValue"
     * matches index 2 and calls setKeyValue, an unknown name changes nothing, and a null fieldName
     * throws NullPointerException.
     */
    public void setValueOnFiledList(String fieldName,String value){
        if(fieldName.equals(filedList[0])){
            setKeyName(value);
        }else if(fieldName.equals(filedList[1])){
            setCheckedStatus(value);
        }else if(fieldName.equals(filedList[2])){
            setKeyValue(value);
        }else if(fieldName.equals(filedList[3])){
            setSrNo(value);
        }
    }

}
