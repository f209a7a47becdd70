/*
 * Holds vehicle and insured details as public String fields that callers set directly, with no
 * accessors. Every field starts as an empty string, not null.
 */
package com.evlenex.preinsp.models;

public class VehicleDetailsModel {

    public String pVehicleRegAs = "";

    public String pHypothecation = "";

    public String pPhoneNo = "";

    public String pMobileNo = "";

    public String pPANCardNumber = "";

    public String pInsuredDateOfBirth = "";

    public String pInsuredAge = "";

    public String pChassisNo = "";

    public String pEngineNo = "";

    public String pRegistrationNo = "";

    public String pVehicleReading = "";

    public String pRegistrationDate = "";

    public String pEndtInRC = "";
}
