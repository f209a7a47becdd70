/*
 * Holds one list entry. Each of the three filling constructors sets a different subset of fields:
 * id with value; id with value and isActive; or id with state name, branch name and state code.
 */
package com.evlenex.preinsp.models;

public class SpinnerData{
        private int id;
        private String value;
        private String isActive;
        /**
         * These three fields are package-private, unlike the three above, so classes in this
         * package can read and write them directly without going through the setters.
         */
        String stateName;
        String branchName;
        String stateCode;

    public SpinnerData(int id, String value)
    {
        this.id = id;
        this.value = value;
    }

    public SpinnerData(int id, String value, String isActive)
    {
        this.id = id;
        this.value = value;
        this.isActive = isActive;
    }

    /**
     * This constructor leaves value and isActive null, so calling getValue on an entry built this
     * way returns null.
     */
    public SpinnerData(int id, String stateName, String branchName, String stateCode) {
        this.id = id;
        this.stateName=stateName;
        this.branchName=branchName;
        this.stateCode=stateCode;
    }

    public SpinnerData() {

    }

    public String getBranchName() {
        return branchName;
    }
    public int getId() {
        return id;
    }
    public String getIsActive() {
        return isActive;
    }
    public String getStateCode() {
        return stateCode;
    }
    public String getStateName() {
        return stateName;
    }
    public String getValue() {
        return value;
    }
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
    public void setValue(String value) {
        this.value = value;
    }

}
