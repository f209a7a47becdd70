/*
 * Holds a state id, state name, branch name and state code, filled either by the four-argument
 * constructor or by the no-argument one followed by setters.
 */
package com.evlenex.preinsp.models;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape.
 * Changing the fields can make previously serialized copies fail to read back.
 */
public class StateBranchCodeModel implements Serializable {
    int stateID;
    String stateName;
    String branchName;
    String stateCode;
    public StateBranchCodeModel(int stateID, String stateName, String branchName, String stateCode) {
        this.stateID = stateID;
        this.stateName = stateName;
        this.branchName = branchName;
        this.stateCode = stateCode;
    }

    public StateBranchCodeModel() {

    }

    public String getBranchName() {
        return branchName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public int getStateID() {
        return stateID;
    }

    public String getStateName() {
        return stateName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStateID(int stateID) {
        this.stateID = stateID;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
