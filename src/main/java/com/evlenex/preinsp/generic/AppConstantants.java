/*
 * Groups fixed prompt and label strings, two single-letter markers and small integer ids as public
 * static final fields. Because they are compile-time constants, their values are copied into every
 * class that reads them.
 */
package com.evlenex.preinsp.generic;

public class AppConstantants {

	public static final  String STRING_SELECT_STATE="Select State",
	STRING_POLICY_NUMBER="Enter Policy Number",
	STRING_SELECT_YEAR="Select Year",
	STRING_AREA="Select Area",
	STRING_INSPECTION_TYPE="Inspection Types",
	POLICY_NO_SHORT = "OG",
	MANDATORY = "M",
	OPTIONAL = "O",
	CROP_IMAGE_ENABLED = "Cropping_Enabled",
	IMAGE_CROPPING_PREF = "Croping_Enable_Status",
	STRING_SELECT_MAIN_VEH_TYPE="Select Main Vehicle Type",
	STRING_SELECT_MISC_VEH_SUB_TYPE="Select Misc Vehicle Sub Type",
	STRING_SELECT_VEH_SUB_TYPE="Select Vehicle Sub Type",
	STRING_VEHICLE_TYPE="Vehicle Type",
	STRING_SELECT_VEHICLE_TYPE="Select Vehicle Type",
	STRING_SELECT_VEHICLE_MAKE="Select Vehicle Make",
	STRING_SELECT_VEHICLE_MODEL="Select Vehicle Model",
	STRING_SELECT_TYPE="Select Type",
	STRING_SELECT_PRODUCT_TYPE="Select Product Type";
	
	public static final String STRING_MANUFACTURING_YEAR="Manufacturing Year";
	
	/**
	 * Each ID_NO value equals its suffix, from 0 to 13. The INDEX fields repeat 1 to 3, so several
	 * names share one value.
	 */
	public static final int ID_NO_0 = 0,
	ID_NO_1 = 1,
	ID_NO_2 = 2,
	ID_NO_3 = 3,
	ID_NO_4 = 4,
	ID_NO_5 = 5,
	ID_NO_6 = 6,
	ID_NO_7 = 7,
	ID_NO_8 = 8,
	ID_NO_9 = 9,
	ID_NO_10 = 10,
	ID_NO_11 = 11,
	ID_NO_12 = 12,
	ID_NO_13 = 13,
	INDEX_3 = 3,
	INDEX_2 = 2,
	INDEX_1 = 1;
}
