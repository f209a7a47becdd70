package com.evlenex.preinsp.webservice_utils;

import android.content.Context;

import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.StringObject10;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.models.SpinnerData;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * VehicalDetailCall class derives vehicle detail lists and codes from the loaded vehicle data
 * 
 */
public class VehicalDetailCall {

	Context cntx;
	public VehicalDetailCall(Context cntx) {
		this.cntx=cntx;
	}

	/**
	 * Method to build spinner data from the key values of the given list
	 * 
	 * @param list
	 * @return ArrayList of SpinnerData models
	 */
	public ArrayList<SpinnerData> getAllGenData(ArrayList<BjazWapDataObjWsUser> list) {
		ArrayList<SpinnerData> arrSelectedItemboolean = new ArrayList<SpinnerData>();
		for (int i = 0; i < list.size(); i++) {
			SpinnerData spinnerData = new SpinnerData(i, list.get(i).getKeyValue());
			arrSelectedItemboolean.add(spinnerData);
		}
		return arrSelectedItemboolean;
	}

	public ArrayList<String> getAllGenKeyName(ArrayList<BjazWapDataObjWsUser> list) {
		ArrayList<String> arrSelectedItemboolean = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			arrSelectedItemboolean.add(list.get(i).getKeyName());
		}
		arrSelectedItemboolean.remove("Bajaj Allianz General Insurance Co Ltd.");
		return arrSelectedItemboolean;
	}
	
	/**
	 * Method to return area data from the given list
	 * 
	 * @param list
	 * @return ArrayList of area names
	 */
	public ArrayList<String> getAreaData(ArrayList<StringObject10> list) {
		ArrayList<String> arrSelectedItemboolean = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			arrSelectedItemboolean.add(list.get(i).getStringval2());
		}
		return arrSelectedItemboolean;
	}
	/**
	 * Method to return array from given arraylist
	 * 
	 * @param arrData
	 * @return String array, or an array holding one empty string if the list is null or empty
	 */
	public String[] getArray(ArrayList<String> arrData) {
		String[] arrTemp = { "" };
		if (arrData != null && arrData.size() > 0) {

			arrTemp = new String[arrData.size()];
			for (int i = 0; i < arrData.size(); i++) {
				arrTemp[i] = arrData.get(i);
			}
		}

		return arrTemp;
	}


	/**
	 * Method to return Cubicalcapacity of vehicle
	 * @param fuelType
	 * @param vehicleMake
	 * @param vehicleModel
	 * @param vehicleSubtype
	 * @param fuelCode
	 * @return String value
	 */
	public String getCubicalCapacity(String fuelType, String vehicleMake, String vehicleModel, String vehicleSubtype, String fuelCode) {
		String vehFuelType = "";
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {

				if (Constants.vehicleDetailsObj_list.get(i).getVehicleMake().equals(vehicleMake)
						&& Constants.vehicleDetailsObj_list.get(i).getVehicleModel().equals(vehicleModel)
						&& Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype().equals(vehicleSubtype)
						&& Constants.vehicleDetailsObj_list.get(i).getFuel().equals(fuelCode)) {
					vehFuelType = Constants.vehicleDetailsObj_list.get(i).getCubicCapacity();
				}
			}
		}
		return vehFuelType;
	}

	/**
	 * Method to get fuel combination of Vehicle
	 * @param vehicleMake
	 * @param vehicleModel
	 * @param vehicleSubtype
	 * @return String array
	 */
	public String[] getFuel(String fuelType, String vehicleMake, String vehicleModel, String vehicleSubtype) {
		ArrayList<String> subTypeLst = new ArrayList<String>();
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {

				if (Constants.vehicleDetailsObj_list.get(i).getVehicleMake().equals(vehicleMake)
						&& Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype().equals(vehicleSubtype) && Constants.vehicleDetailsObj_list.get(i).getVehicleModel().equals(vehicleModel)) {
					subTypeLst.add(getFuelType(Constants.vehicleDetailsObj_list.get(i).getFuel()));
					Constants.vehDtlsSelectedObj = Constants.vehicleDetailsObj_list.get(i);
				}
			}
			return removeDuplicate(returnArrayFromArrayList(subTypeLst));
		} else {
			return  new String[1];
		}

	}


	/**
	 * Method to convert a fuel name to its code and a fuel code to its name
	 * @param vehicleFuelType
	 * @return converted value, "Petrol" if unknown, empty if null or empty
	 */
	public String getFuelType(String vehicleFuelType) {
		String[] arrTemp = { "Petrol", "Diesel", "CNG/LPG" };
		String[] arrEculsiveTax = { "P", "D", "C" };
		String eculsiveTax = "";

		if (vehicleFuelType != null && !"".equals(vehicleFuelType)) {

			if (arrTemp[0].equalsIgnoreCase(vehicleFuelType.trim())) {
				eculsiveTax = arrEculsiveTax[0];
			} else if (arrTemp[1].equalsIgnoreCase(vehicleFuelType.trim())) {
				eculsiveTax = arrEculsiveTax[1];
			} else if (arrTemp[2].equalsIgnoreCase(vehicleFuelType.trim())) {
				eculsiveTax = arrEculsiveTax[2];
			} else if (arrEculsiveTax[0].equalsIgnoreCase(vehicleFuelType.trim())) {
				eculsiveTax = arrTemp[0];
			} else if (arrEculsiveTax[1].equalsIgnoreCase(vehicleFuelType.trim())) {
				eculsiveTax = arrTemp[1];
			} else if (arrEculsiveTax[2].equalsIgnoreCase(vehicleFuelType.trim())) {
				eculsiveTax = arrTemp[2];
			} else {
				eculsiveTax = arrTemp[0];
			}
		}
		return eculsiveTax;
	}

	/**
	 *  Method to return loading percentages from 0 to 40 in steps of 10
	 *  
	 * @return ArrayList<String> list
	 */
	public ArrayList<String> getLoadingPersentage() {

		ArrayList<String> arrSelectedItemboolean = new ArrayList<String>();
		arrSelectedItemboolean.add("0");
		long temp = 0;
		while (temp < 40) {
			temp = temp + 10;
			arrSelectedItemboolean.add("" + temp);
		}

		return arrSelectedItemboolean;
	}

	/**
	 * Method to get NCB value for the given NCB key
	 * @param ncbCode
	 * @param bonusList
	 * @return String NCB value
	 */
	public String getNewPolBonusValue(String ncbCode, ArrayList<BjazWapDataObjWsUser> bonusList) {
		String ncbValue = "";
		if (ncbCode != null && !"".equals(ncbCode.trim()) && !"null".equals(ncbCode.trim())) {
			for (int i = 0; i < bonusList.size(); i++) {
				if (ncbCode.equals(bonusList.get(i).getKeyName())) {
					ncbValue = bonusList.get(i).getKeyValue();
				}
			}
		}
		return ncbValue;
	}


	/**
	 * Method to get BjazWapDataObjWsUser model for previous company selection
	 * @param companyList
	 * @param companyName
	 * @return BjazWapDataObjWsUser model
	 */
	public BjazWapDataObjWsUser getPrevCompanyList(ArrayList<BjazWapDataObjWsUser> companyList, String companyName) {
		BjazWapDataObjWsUser previousCompanyObj = new BjazWapDataObjWsUser();

		if (companyList != null && companyList.size() > 0) {
			if (companyName != null && !"".equals(companyName)) {
				for (int i = 0; i < companyList.size(); i++) {
					BjazWapDataObjWsUser previousCompanyModelObj = companyList.get(i);

					if (companyName.trim().equals(previousCompanyModelObj.getKeyName().trim())) {
						previousCompanyObj = previousCompanyModelObj;
						break;

					}
				}
			}
		}
		return previousCompanyObj;

	}
	
	/**
	 * Method to get Zone based on vehicle selection
	 * @param vehicleValue
	 * @return String vehicle zone
	 */
	public String getVehiclZone(String vehicleValue){
		String vehicleZone="";
		for(int i=0; i<MenuItemData.ZONE_A_VALUE.length; i++){
			if(vehicleValue.equalsIgnoreCase(MenuItemData.ZONE_A_VALUE[i])){
				vehicleZone = MenuItemData.ZONE[0];
				break;
			}
		}

		if(!"".equals(vehicleZone)){
			return vehicleZone;
		} else {
			return MenuItemData.ZONE[1];
		}

	}
	/**
	 * Method to get vehicle make code from vehicle make
	 * @param vehicleMakeCode
	 * @return make code
	 */
	public String getVehicleMakeCode(String vehicleMakeCode) {
		String make = "";
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {

				if (vehicleMakeCode.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleMake().trim())) {
					make = Constants.vehicleDetailsObj_list.get(i).getVehicleMakeCode();
					break;
				}
			}
		}
		return make;
	}
	/**
	 * Method to get vehicle Models
	 * @return String array of Vehicle models
	 */
	public String[] getVehicleModel() {
		ArrayList<String> make = new ArrayList<String>();
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				make.add(Constants.vehicleDetailsObj_list.get(i).getVehicleModel());
			}
			return removeDuplicate(returnArrayFromArrayList(make));
		}else{
			return new String[1];
		}
	}
	public String getVehicleModelCode(String vehicleMakeCode, String vehicleModelCode) {
		String model = "";
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {

				if (vehicleMakeCode.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleMake().trim())
						&& vehicleModelCode.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleModel().trim())) {
					model = Constants.vehicleDetailsObj_list.get(i).getVehicleModelCode();
					break;
				}
			}
		}
		return model;
	}
	/**
	 * Method to get vehicle sub models based on vehicle model
	 * 
	 * @param vehicleModelCode
	 * @return String array of Vehicle sub models
	 */

	public String[] getVehicleSubModel(String vehicleModelCode) {
		ArrayList<String> subModelList = new ArrayList<String>();
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {

				if (vehicleModelCode.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleModel().trim())) { 
					subModelList.add(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype());
				}
			}
			return removeDuplicate(returnArrayFromArrayList(subModelList));
		}
		else{
			return new String[1];
		}
	}
	/**
	 * Method to get vehicle Subtype code
	 * @param vehicleModelCode
	 * @param vehicleSubModelCode
	 * @return code
	 */
	public String getVehicleSubTypeCode(String vehicleModelCode, String vehicleSubModelCode) {
		String subModel = "";
		if(Constants.vehicleDetailsObj_list != null){
			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {

				if (vehicleModelCode.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleModel().trim())
						&& vehicleSubModelCode.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype().trim())) {
					subModel = Constants.vehicleDetailsObj_list.get(i).getVehicleSubtypeCode();
					break;
				}
			}
		}
		return subModel;
	}
	/**
	 * Method to get vehicle subtypes
	 * 
	 * @return String array of vehicle subtypes
	 */
	public String[] getVehicleSubtypeList() {
		if(Constants.vehicleDetailsObj_list != null){
			ArrayList<String> subTypeStrArr = new ArrayList<String>();

			for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
				if(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype() != null && !"".equals(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype())){
					subTypeStrArr.add(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype());
				}
			}
			return removeDuplicate(returnArrayFromArrayList(subTypeStrArr)); 
		} else {
			return new String[1];
		}

	}


	/**
	 * Method to get previous policy bonus values
	 * @param ncbCode
	 * @param bonusList
	 * @return prevPolicyBonus list
	 */
	public ArrayList<String> getprevPolBonusValue(String ncbCode, ArrayList<BjazWapDataObjWsUser> bonusList) {
		ArrayList<String> prevPolicyBonus = new ArrayList<String>();
		if (bonusList != null && bonusList.size() > 0) {
			for (int i = 0; i < bonusList.size(); i++) {
				prevPolicyBonus.add(bonusList.get(i).getKeyName());
			}
		} else {
			prevPolicyBonus.add("0");
		}

		return prevPolicyBonus;
	}



	/**
	 * Method to remove duplicate entry from array
	 * @param arr
	 * @return filtered String array
	 */
	public String[] removeDuplicate(String[] arr) {
		
		ArrayList<String> lst= new ArrayList<String>();
		int i;
		HashSet<String> hs = new HashSet<String>();
		for (i = 0; i < arr.length; i++) {
			if (hs.add(arr[i])){ 
				lst.add(arr[i]);
			}
		}
		return getArray(lst);
	}



	/**
	 * Method to transform ArrayList<String> to String []
	 * @param arrListString
	 * @return String[]
	 */
	public String[] returnArrayFromArrayList(ArrayList<String> arrListString){
		String[] areaListArr = new String[arrListString.size()];

		for(int i=0;i<arrListString.size();i++){
			areaListArr[i] = arrListString.get(i);
		}
		return areaListArr;
	}
	public ArrayList<String> setSiPersonList(){
		ArrayList<String> loadingPersentArr = new ArrayList<String>();
		if(Constants.vehDtlsSelectedObj!=null && Constants.vehDtlsSelectedObj.getCarryingCapacity()!=null){
			VehicleDetailsModel vehDtlsSelectedObj = Constants.vehDtlsSelectedObj;
			int ciPersonCount = 0;
			try {
				ciPersonCount = Integer.parseInt(vehDtlsSelectedObj.getCarryingCapacity().trim());
			} catch (NumberFormatException e) {
				ciPersonCount = 0;
			}

			if(ciPersonCount > 0){
				for(int i=0;i<=ciPersonCount;i++){
					loadingPersentArr.add(i+"");
				}

			}
		}
		return loadingPersentArr;
	}
}
