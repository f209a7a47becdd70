/*
 * Immutable-by-convention holder for one list entry made of six strings: claim, policy reference,
 * customer, surveyor, vehicle registration and supplier id. It has no validation or serialization
 * annotations. Setters replace single values after construction, and nothing else in the class
 * depends on them.
 */
package com.evlenex.preinsp.models;

public class BucketEntry {
    private String claimNumber;
    private String policyRefNumber;
    private String customerName;
    private String surveyorName;
    private String vehicleRegnNumber;
    private String supplierId;

    /**
     * All six parameters are Strings, assigned strictly by position. Passing the customer name
     * where the surveyor name belongs compiles without error, so call sites must follow this exact
     * order. Null values are accepted and stored unchanged.
     */
    public BucketEntry(String claimNumber, String policyRefNumber, String customerName, String surveyorName, String vehicleRegnNumber, String supplierId) {
        this.claimNumber = claimNumber;
        this.policyRefNumber = policyRefNumber;
        this.customerName = customerName;
        this.surveyorName = surveyorName;
        this.vehicleRegnNumber = vehicleRegnNumber;
        this.supplierId = supplierId;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPolicyRefNumber() {
        return policyRefNumber;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSurveyorName() {
        return surveyorName;
    }

    public String getVehicleRegnNumber() {
        return vehicleRegnNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPolicyRefNumber(String policyRefNumber) {
        this.policyRefNumber = policyRefNumber;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSurveyorName(String surveyorName) {
        this.surveyorName = surveyorName;
    }

    public void setVehicleRegnNumber(String vehicleRegnNumber) {
        this.vehicleRegnNumber = vehicleRegnNumber;
    }
}
