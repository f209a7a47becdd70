/*
 * Groups five vehicle attributes (GVW, code, fuel, cubic capacity, carrying capacity) behind plain
 * getters and setters, with no constructor logic.
 */
package com.evlenex.preinsp.model;

public class CommercialVehicleOtherDetails {
    /**
     * Every field, including the capacity and GVW values, is held as text with no parsing or
     * checks. Each stays null until its setter is called, so readers must handle null and convert
     * numbers themselves.
     */
    private String vehicleGVW;
    private String vehicleCode;
    private String vehicleFuel;
    private String vehicleCubicCapacity;
    private String vehicleCarryingCapacity;

    public String getVehicleCarryingCapacity() {
        return vehicleCarryingCapacity;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleCubicCapacity() {
        return vehicleCubicCapacity;
    }

    public String getVehicleFuel() {
        return vehicleFuel;
    }

    public String getVehicleGVW() {
        return vehicleGVW;
    }

    public void setVehicleCarryingCapacity(String vehicleCarryingCapacity) {
        this.vehicleCarryingCapacity = vehicleCarryingCapacity;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public void setVehicleCubicCapacity(String vehicleCubicCapacity) {
        this.vehicleCubicCapacity = vehicleCubicCapacity;
    }

    public void setVehicleFuel(String vehicleFuel) {
        this.vehicleFuel = vehicleFuel;
    }

    public void setVehicleGVW(String vehicleGVW) {
        this.vehicleGVW = vehicleGVW;
    }
}
