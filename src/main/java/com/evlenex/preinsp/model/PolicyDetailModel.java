/*
 * Holds one motor-policy record as plain strings and offers indexed ways in and out besides the
 * per-field accessors. Parsed values arrive through setParameterOnId, whose ids 1 to 20 line up
 * with policyDetailFiled positions 0 to 19, and getPolicyDataList reads the same twenty fields
 * back keyed by those labels. A second label set, dynamicEditableFiled, drives
 * getdynamicEditableFiledDatt for four fields kept apart from that list. Setting the customer name
 * also parses out a partner type, so setCustomerName and setPatnerType write the same patnerType
 * field.
 */
package com.evlenex.preinsp.model;

import java.util.Hashtable;

public class PolicyDetailModel {

	/**
	 * makeCode and modelCode can be filled as ids 21 and 22 of setParameterOnId but never appear
	 * in getPolicyDataList. regNoDynamic is separate from registrationNo and is read back under
	 * the "Vehicle Registration No." label.
	 */
	private String makeCode, modelCode,regNoDynamic;
	private String agentCode, businessType, carryingCapacity, 
			commDiscRate, companyName, customerEmailId, customerName, 
			educationCessTax, finalPremium, loadingPremium, loadingRate, 
			make, model, netPremium, note, patnerType, policyNo, productName, 
			registrationNo, riskExpiryDate, riskInceptionDate, serviceTax, subType,
			totalODPremium, totalTPPremium, transactionId, yearOfMfg ,custContNo;
	/**
	 * vehicleIDV is read back through the "Vehicle IDV" label, revisedNCB fills "Revised NCB
	 * Rate", and icCode and dateOfBirth are reachable only through their own getters and setters.
	 */
	private String vehicleIDV, revisedNCB, icCode,dateOfBirth;
	/**
	 * Label i matches id i + 1 in setParameterOnId and key i in getPolicyDataList, so inserting or
	 * reordering a label shifts both mappings. "Total ACT Premium" carries totalTPPremium and
	 * "Service Tax and Cess" carries serviceTax alone; educationCessTax has no label. The array is
	 * static, so its elements are shared by every instance.
	 */
	public static final String[] policyDetailFiled = { "Customer Name",
			"Policy No", "Product Name", "Risk Inception Date",
			"Risk Expiry Date", "Registration No", "Year of Mfg", "Vehicle Make",
			"Vehicle Model", "Vehicle Sub Type", "Revised NCB Rate",
			"Total OD Premium", "Total ACT Premium", "Loading Premium",
			"Net Premium", "Service Tax and Cess", "Final Premium",
			"Carrying Capacity", "Agent Code", "Note" };
	
	/**
	 * Lookup keys for getdynamicEditableFiledDatt, matched by exact, case-sensitive equals;
	 * position 3 maps to regNoDynamic, not registrationNo.
	 */
	public final String[] dynamicEditableFiled = {"Vehicle IDV", "Loading Rate", "Comm Disc Rate", "Vehicle Registration No."};

	public PolicyDetailModel() {
	}

	public String getAgentCode() {
		return agentCode;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getCarryingCapacity() {
		return carryingCapacity;
	}

	public String getCommDiscRate() {
		return commDiscRate;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCustContNo() {
		return custContNo;
	}

	public String getCustomerEmailId() {
		return customerEmailId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getEducationCessTax() {
		return educationCessTax;
	}

	public String getFinalPremium() {
		return finalPremium;
	}

	public String getIcCode() {
		return icCode;
	}

	public String getLoadingPremium() {
		return loadingPremium;
	}

	public String getLoadingRate() {
		return loadingRate;
	}

	public String getMake() {
		return make;
	}

	public String getMakeCode() {
		return makeCode;
	}

	public String getModel() {
		return model;
	}

	public String getModelCode() {
		return modelCode;
	}

	public String getNetPremium() {
		return netPremium;
	}

	public String getNote() {
		return note;
	}

	public String getPatnerType() {
		return patnerType;
	}

	/**
	 * Builds a new map on each call. Hashtable rejects null values, so all twenty labelled fields
	 * must be set first or put throws NullPointerException. The map keeps no order; iterating
	 * policyDetailFiled gives the label order.
	 */
	public Hashtable<String, String> getPolicyDataList() {

		Hashtable<String, String> map = new Hashtable<String, String>();
		map.put(policyDetailFiled[0], customerName);
		map.put(policyDetailFiled[1], policyNo);
		map.put(policyDetailFiled[2], productName);
		map.put(policyDetailFiled[3], riskInceptionDate);
		map.put(policyDetailFiled[4], riskExpiryDate);
		map.put(policyDetailFiled[5], registrationNo);
		map.put(policyDetailFiled[6], yearOfMfg);
		map.put(policyDetailFiled[7], make);
		map.put(policyDetailFiled[8], model);
		map.put(policyDetailFiled[9], subType);
		map.put(policyDetailFiled[10], revisedNCB);
		map.put(policyDetailFiled[11], totalODPremium);
		map.put(policyDetailFiled[12], totalTPPremium);
		map.put(policyDetailFiled[13], loadingPremium);
		map.put(policyDetailFiled[14], netPremium);
		map.put(policyDetailFiled[15], serviceTax);
		map.put(policyDetailFiled[16], finalPremium);
		map.put(policyDetailFiled[17], carryingCapacity);
		map.put(policyDetailFiled[18], agentCode);
		map.put(policyDetailFiled[19], note);
		return map;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public String getProductName() {
		return productName;
	}

	public String getRegNoDynamic() {
		return regNoDynamic;
	}
	public String getRegistrationNo() {
		return registrationNo;
	}

	public String getRevisedNCB() {
		return revisedNCB;
	}

	public String getRiskExpiryDate() {
		return riskExpiryDate;
	}

	public String getRiskInceptionDate() {
		return riskInceptionDate;
	}

	public String getServiceTax() {
		return serviceTax;
	}

	public String getSubType() {
		return subType;
	}

	public String getTotalODPremium() {
		return totalODPremium;
	}

	public String getTotalTPPremium() {
		return totalTPPremium;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getVehicleIDV() {
		return vehicleIDV;
	}

	public String getYearOfMfg() {
		return yearOfMfg;
	}

	/**
	 * Any key other than the four labels yields an empty string, while a matched but unset field
	 * yields null. A null key throws NullPointerException from equals.
	 */
	public String getdynamicEditableFiledDatt(String key) {


		if (key.equals(dynamicEditableFiled[0]))
			return vehicleIDV;
		else if (key.equals(dynamicEditableFiled[1]))
			return loadingRate;
		else if (key.equals(dynamicEditableFiled[2]))
			return commDiscRate;
		else if (key.equals(dynamicEditableFiled[3]))
			return regNoDynamic;

		return "";
	}

	// Splits "name~...~type" input: keeps the name, stores the trailing partner type
	public String removePatnerType(String custName) {

		// Example: "ABC~CP_TYPE~P" gives name "ABC" (text before the first '~') and partner type
		// "P" (text after the last '~'). Without the marker the input comes back unchanged and
		// patnerType keeps its previous value. With the marker but no '~', indexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException.
		if (custName.contains("CP_TYPE")) {
			String name = custName.substring(0, custName.indexOf('~'));
			String partnerType = custName.substring(
					custName.lastIndexOf('~') + 1, custName.length());
			setPatnerType(partnerType);
			return name;
		} else {
			return custName;
		}
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setCarryingCapacity(String carryingCapacity) {
		this.carryingCapacity = carryingCapacity;
	}

	public void setCommDiscRate(String commDiscRate) {
		this.commDiscRate = commDiscRate;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCustContNo(String custContNo) {
		this.custContNo = custContNo;
	}

	public void setCustomerEmailId(String customerEmailId) {
		this.customerEmailId = customerEmailId;
	}

	/**
	 * Storing a name can also overwrite patnerType; a null name throws NullPointerException from
	 * contains.
	 */
	public void setCustomerName(String customerName) {
		this.customerName = removePatnerType(customerName);
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setEducationCessTax(String educationCessTax) {
		this.educationCessTax = educationCessTax;
	}

	public void setFinalPremium(String finalPremium) {
		this.finalPremium = finalPremium;
	}

	public void setIcCode(String icCode) {
		this.icCode = icCode;
	}

	public void setLoadingPremium(String loadingPremium) {
		this.loadingPremium = loadingPremium;
	}

	public void setLoadingRate(String loadingRate) {
		this.loadingRate = loadingRate;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public void setNetPremium(String netPremium) {
		this.netPremium = netPremium;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Ids 1 to 20 fill the field labelled policyDetailFiled[id - 1], 21 and 22 fill makeCode and
	 * modelCode, and any other id is silently ignored. Each value is trimmed first, so param must
	 * not be null; id 1 also passes through removePatnerType, e.g. " ABC~CP_TYPE~P " stores "ABC"
	 * and partner type "P".
	 */
	public void setParameterOnId(int id, String param) {

		switch (id) {
		case 1:
			setCustomerName(param.trim());
			break;

		case 2:
			setPolicyNo(param.trim());
			break;

		case 3:
			setProductName(param.trim());
			break;

		case 4:
			setRiskInceptionDate(param.trim());
			break;

		case 5:
			setRiskExpiryDate(param.trim());
			break;

		case 6:
			setRegistrationNo(param.trim());
			break;

		case 7:
			setYearOfMfg(param.trim());
			break;

		case 8:
			setMake(param.trim());
			break;

		case 9:
			setModel(param.trim());
			break;

		case 10:
			setSubType(param.trim());
			break;

		case 11:
			setRevisedNCB(param.trim());
			break;

		case 12:
			setTotalODPremium(param.trim());
			break;

		case 13:
			setTotalTPPremium(param.trim());
			break;

		case 14:
			setLoadingPremium(param.trim());
			break;

		case 15:
			setNetPremium(param.trim());
			break;

		case 16:
			setServiceTax(param.trim());
			break;

		case 17:
			setFinalPremium(param.trim());
			break;

		case 18:
			setCarryingCapacity(param.trim());
			break;

		case 19:
			setAgentCode(param.trim());
			break;

		case 20:
			setNote(param.trim());
			break;

		case 21:
			setMakeCode(param.trim());
			break;
		case 22:
			setModelCode(param.trim());
			break;
		}

	}

	public void setPatnerType(String patnerType) {
		this.patnerType = patnerType;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRegNoDynamic(String regNoDynamic) {
		this.regNoDynamic = regNoDynamic;
	}
	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public void setRevisedNCB(String revisedNCB) {
		this.revisedNCB = revisedNCB;
	}

	public void setRiskExpiryDate(String riskExpiryDate) {
		this.riskExpiryDate = riskExpiryDate;
	}

	public void setRiskInceptionDate(String riskInceptionDate) {
		this.riskInceptionDate = riskInceptionDate;
	}

	public void setServiceTax(String serviceTax) {
		this.serviceTax = serviceTax;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setTotalODPremium(String totalODPremium) {
		this.totalODPremium = totalODPremium;
	}

	public void setTotalTPPremium(String totalTPPremium) {
		this.totalTPPremium = totalTPPremium;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setVehicleIDV(String vehicleIDV) {
		this.vehicleIDV = vehicleIDV;
	}

	public void setYearOfMfg(String yearOfMfg) {
		this.yearOfMfg = yearOfMfg;
	}

}
