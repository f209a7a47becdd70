/*
 * Collects one customer's personal, contact, address, policy and vehicle details, all as strings,
 * with a getter and setter per field. One value is derived: the full registration number, built by
 * joining four separately stored parts.
 */
package com.evlenex.preinsp.model;

public class CustomerDetailsModel {
    /**
     * Every String field starts as the empty string, so getters return "" rather than null unless
     * a setter is explicitly given null.
     */
    private String firstName="";
    private String midleName="";
    private String lastName="";
    private String customerId="";
    private String EmailId="";
    private String address="";
    private String pincode="";
    private String landmark="";
    private String imd_code="";
    private String policyNo="";

    /**
     * Java resolves fields regardless of declaration order, so these accessors for mobileNo,
     * declared below them, behave like any other.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    private String mobileNo="";

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * The registration number is kept in four separately settable parts, and getVehicle_reg_No
     * joins them in order 1 to 4.
     */
    private String vehicle_reg_no_1="";
    private String vehicle_reg_no_2="";
    private String vehicle_reg_no_3="";
    private String vehicle_reg_no_4="";
    private String vehichleMake="";
    private String vehichleModel="";
    private String preinspection_no="";
    private String city="";
    private String State="";
    private String partnerType="";
    private String institutionName="";
    private String vehicleType="";
    /**
     * Year of manufacture and odometer reading are plain text here; nothing checks that they are
     * numeric or in range.
     */
    private String yearManufacture="";
    private String odometerReading="";
    private String PrevpolBonus="";


    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImd_code() {
        return imd_code;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMidleName() {
        return midleName;
    }

    public String getOdometerReading() {
        return odometerReading;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getPreinspection_no() {
        return preinspection_no;
    }

    public String getPrevpolBonus() {
        return PrevpolBonus;
    }

    public String getState() {
        return State;
    }

    public String getVehichleMake() {
        return vehichleMake;
    }

    public String getVehichleModel() {
        return vehichleModel;
    }

    /**
     * Concatenates the four parts with no separator or trimming. For example, "MH", "12", "AB" and
     * "1234" give "MH12AB1234". Unset parts add nothing because they default to "", while a part
     * set to null appears as the text "null".
     */
    public String getVehicle_reg_No(){
        return vehicle_reg_no_1+vehicle_reg_no_2+vehicle_reg_no_3+vehicle_reg_no_4;
    }
    public String getVehicle_reg_no_1() {
        return vehicle_reg_no_1;
    }



    public String getVehicle_reg_no_2() {
        return vehicle_reg_no_2;
    }

    public String getVehicle_reg_no_3() {
        return vehicle_reg_no_3;
    }

    public String getVehicle_reg_no_4() {
        return vehicle_reg_no_4;
    }


    public String getYearManufacture() {
        return yearManufacture;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The parameter differs from the EmailId field only in case, so the bare field name assigns
     * the field without this.
     */
    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImd_code(String imd_code) {
        this.imd_code = imd_code;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMidleName(String midleName) {
        this.midleName = midleName;
    }

    public void setOdometerReading(String odometerReading) {
        this.odometerReading = odometerReading;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setPreinspection_no(String preinspection_no) {
        this.preinspection_no = preinspection_no;
    }

    /**
     * As with EmailId, the capitalised field name differs from the parameter, so no this is
     * needed.
     */
    public void setPrevpolBonus(String prevpolBonus) {
        PrevpolBonus = prevpolBonus;
    }

    /**
     * State is assigned the same way, through its capitalised field name.
     */
    public void setState(String state) {
        State = state;
    }

    public void setVehichleMake(String vehichleMake) {
        this.vehichleMake = vehichleMake;
    }

    public void setVehichleModel(String vehichleModel) {
        this.vehichleModel = vehichleModel;
    }

    public void setVehicle_reg_no_1(String vehicle_reg_no_1) {
        this.vehicle_reg_no_1 = vehicle_reg_no_1;
    }

    public void setVehicle_reg_no_2(String vehicle_reg_no_2) {
        this.vehicle_reg_no_2 = vehicle_reg_no_2;
    }

    public void setVehicle_reg_no_3(String vehicle_reg_no_3) {
        this.vehicle_reg_no_3 = vehicle_reg_no_3;
    }

    public void setVehicle_reg_no_4(String vehicle_reg_no_4) {
        this.vehicle_reg_no_4 = vehicle_reg_no_4;
    }

    public void setYearManufacture(String yearManufacture) {
        this.yearManufacture = yearManufacture;
    }
}
