/*
 * Mutable holder for a vehicle-or-person row on a claim form. Its five String fields are public,
 * so callers can read them directly or through the matching getters and setters.
 */
package com.evlenex.preinsp.models;

public class ClaimFormClmVehPersonGetSet {
    /**
     * These fields are public and have no defaults. An instance made with the no-argument
     * constructor has all five as null until they are set.
     */
    public String VehicleNoPersonID,VehMakeModelOrPerson,ContactNumber,InspeAddress,DescofInjdamage;

    public ClaimFormClmVehPersonGetSet() {
    }

    /**
     * The parameter order differs from the field declaration order. It is make/model, contact
     * number, address, vehicle number or person id, then description. For example, new
     * ClaimFormClmVehPersonGetSet("Sedan", "555", "Main St", "AB12", "dent") stores AB12 in
     * VehicleNoPersonID, not in VehMakeModelOrPerson.
     */
    public ClaimFormClmVehPersonGetSet(String vehMakeModelOrPerson, String contactNumber, String inspeAddress, String vehicleNoPersonID, String descofInjdamage) {
        VehMakeModelOrPerson = vehMakeModelOrPerson;
        ContactNumber = contactNumber;
        InspeAddress = inspeAddress;
        VehicleNoPersonID = vehicleNoPersonID;
        DescofInjdamage = descofInjdamage;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public String getDescofInjdamage() {
        return DescofInjdamage;
    }

    public String getInspeAddress() {
        return InspeAddress;
    }

    public String getVehMakeModelOrPerson() {
        return VehMakeModelOrPerson;
    }

    public String getVehicleNoPersonID() {
        return VehicleNoPersonID;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setDescofInjdamage(String descofInjdamage) {
        DescofInjdamage = descofInjdamage;
    }

    public void setInspeAddress(String inspeAddress) {
        InspeAddress = inspeAddress;
    }

    public void setVehMakeModelOrPerson(String vehMakeModelOrPerson) {
        VehMakeModelOrPerson = vehMakeModelOrPerson;
    }

    public void setVehicleNoPersonID(String vehicleNoPersonID) {
        VehicleNoPersonID = vehicleNoPersonID;
    }
}
