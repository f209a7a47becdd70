/*
 * Groups sixteen String properties describing one vehicle, set and read through plain accessors,
 * plus a toString that prints every field. All values, capacities included, are kept as text, so
 * no parsing, validation or unit handling happens here. Any field that was never set stays null.
 */
package com.evlenex.preinsp.model;

public class VehicleDetailsModel {
    /**
     * Stored as a String like every other field, so a value such as "1500" is never checked to be
     * numeric; the same holds for cubicCapacity.
     */
    private String carryingCapacity;
    private String cubicCapacity;
    /**
     * Five general-purpose text slots with no fixed meaning in this class. Each is read and
     * written on its own and appears at the end of toString.
     */
    private String extraCol1;
    private String extraCol2;
    private String extraCol3;
    private String extraCol4;
    private String extraCol5;
    private String fuel;
    private String vehicleCode;
    /**
     * Paired name and code fields such as vehicleMake and vehicleMakeCode are set independently,
     * so nothing here keeps them consistent with each other.
     */
    private String vehicleMake;
    private String vehicleMakeCode;
    private String vehicleModel;
    private String vehicleModelCode;
    private String vehicleSubtype;
    private String vehicleSubtypeCode;
    private String vehicleType;

    public String getCarryingCapacity() {
        return carryingCapacity;
    }

    public String getCubicCapacity() {
        return cubicCapacity;
    }

    public String getExtraCol1() {
        return extraCol1;
    }

    public String getExtraCol2() {
        return extraCol2;
    }

    public String getExtraCol3() {
        return extraCol3;
    }

    public String getExtraCol4() {
        return extraCol4;
    }

    public String getExtraCol5() {
        return extraCol5;
    }

    public String getFuel() {
        return fuel;
    }


    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getVehicleMakeCode() {
        return vehicleMakeCode;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleModelCode() {
        return vehicleModelCode;
    }

    public String getVehicleSubtype() {
        return vehicleSubtype;
    }

    public String getVehicleSubtypeCode() {
        return vehicleSubtypeCode;
    }

    public String getVehicleType() {
        return vehicleType;
    }


    public void setCarryingCapacity(String carryingCapacity) {
        this.carryingCapacity = carryingCapacity;
    }

    public void setCubicCapacity(String cubicCapacity) {
        this.cubicCapacity = cubicCapacity;
    }

    public void setExtraCol1(String extraCol1) {
        this.extraCol1 = extraCol1;
    }

    public void setExtraCol2(String extraCol2) {
        this.extraCol2 = extraCol2;
    }

    public void setExtraCol3(String extraCol3) {
        this.extraCol3 = extraCol3;
    }

    public void setExtraCol4(String extraCol4) {
        this.extraCol4 = extraCol4;
    }

    public void setExtraCol5(String extraCol5) {
        this.extraCol5 = extraCol5;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }


    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public void setVehicleMakeCode(String vehicleMakeCode) {
        this.vehicleMakeCode = vehicleMakeCode;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleModelCode(String vehicleModelCode) {
        this.vehicleModelCode = vehicleModelCode;
    }

    public void setVehicleSubtype(String vehicleSubtype) {
        this.vehicleSubtype = vehicleSubtype;
    }

    public void setVehicleSubtypeCode(String vehicleSubtypeCode) {
        this.vehicleSubtypeCode = vehicleSubtypeCode;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Builds one line listing all sixteen fields in a fixed order that differs from the
     * declaration order, starting with vehicleMake and ending with extraCol5. Each value is
     * wrapped in single quotes. String concatenation turns a null field into the text null, so an
     * unset make prints as vehicleMake='null', exactly like a make whose text is literally "null".
     */
    @Override
    public String toString () {
        // Values are not escaped, so a single quote inside a value appears unchanged between the
        // surrounding quotes.
        return "VehicleDetailsModel{" +
                "vehicleMake='" + vehicleMake + '\'' +
                ", vehicleSubtype='" + vehicleSubtype + '\'' +
                ", vehicleSubtypeCode='" + vehicleSubtypeCode + '\'' +
                ", carryingCapacity='" + carryingCapacity + '\'' +
                ", vehicleMakeCode='" + vehicleMakeCode + '\'' +
                ", vehicleCode='" + vehicleCode + '\'' +
                ", fuel='" + fuel + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", vehicleModelCode='" + vehicleModelCode + '\'' +
                ", cubicCapacity='" + cubicCapacity + '\'' +
                ", extraCol1='" + extraCol1 + '\'' +
                ", extraCol2='" + extraCol2 + '\'' +
                ", extraCol3='" + extraCol3 + '\'' +
                ", extraCol4='" + extraCol4 + '\'' +
                ", extraCol5='" + extraCol5 + '\'' +
                '}';
    }
}
