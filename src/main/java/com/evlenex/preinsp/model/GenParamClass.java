/*
 * Bundles an IMD_CODE string with nine lists of BjazWapDataObjWsUser entries, so several key/value
 * lists travel as one object. Each list has its own getter and setter, and both hand over the same
 * list object rather than a copy. Changes made through a returned list are therefore seen by every
 * holder of this object.
 */
package com.evlenex.preinsp.model;

import java.util.ArrayList;

public class GenParamClass {
     /**
      * Null until set_GEN_IMD_CODE is called. It is read back through getIMD_code, whose name does
      * not mirror the setter's.
      */
     private String IMD_CODE;
     /**
      * None of the nine lists are created here, so each getter returns null until its setter runs,
      * and callers must check before iterating.
      */
     private ArrayList<BjazWapDataObjWsUser> GEN_STATE_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_STATE_2_CHAR_CODE_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_REGIST_LOCATION_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_PREV_PRE_COMP_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_PREV_NEW_NCB_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_1802_VEHICLE_MAKE_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_1801_VEHICLE_MAKE_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_1801_VOLEX_LIST;
     private ArrayList<BjazWapDataObjWsUser> GEN_1802_VOLEX_LIST;


    /**
     * Returns the stored reference itself, so adding to or clearing the result changes the list
     * held here.
     */
    public ArrayList<BjazWapDataObjWsUser> getGEN_1801_VEHICLE_MAKE_LIST() {
        return GEN_1801_VEHICLE_MAKE_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_1801_VOLEX_LIST() {
        return GEN_1801_VOLEX_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_1802_VEHICLE_MAKE_LIST() {
        return GEN_1802_VEHICLE_MAKE_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_1802_VOLEX_LIST() {
        return GEN_1802_VOLEX_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_PREV_NEW_NCB_LIST() {
        return GEN_PREV_NEW_NCB_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_PREV_PRE_COMP_LIST() {
        return GEN_PREV_PRE_COMP_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_REGIST_LOCATION_LIST() {
        return GEN_REGIST_LOCATION_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_STATE_2_CHAR_CODE_LIST() {
        return GEN_STATE_2_CHAR_CODE_LIST;
    }

    public ArrayList<BjazWapDataObjWsUser> getGEN_STATE_LIST() {
        return GEN_STATE_LIST;
    }

    public String getIMD_code() {
        return IMD_CODE;
    }

    /**
     * Stores the caller's list reference as it is, including null, so later changes the caller
     * makes to that list show up here too.
     */
    public void setGEN_1801_VEHICLE_MAKE_LIST(ArrayList<BjazWapDataObjWsUser> GEN_1801_VEHICLE_MAKE_LIST) {
        this.GEN_1801_VEHICLE_MAKE_LIST = GEN_1801_VEHICLE_MAKE_LIST;
    }

    public void setGEN_1801_VOLEX_LIST(ArrayList<BjazWapDataObjWsUser> GEN_1801_VOLEX_LIST) {
        this.GEN_1801_VOLEX_LIST = GEN_1801_VOLEX_LIST;
    }

    public void setGEN_1802_VEHICLE_MAKE_LIST(ArrayList<BjazWapDataObjWsUser> GEN_1802_VEHICLE_MAKE_LIST) {
        this.GEN_1802_VEHICLE_MAKE_LIST = GEN_1802_VEHICLE_MAKE_LIST;
    }

    public void setGEN_1802_VOLEX_LIST(ArrayList<BjazWapDataObjWsUser> GEN_1802_VOLEX_LIST) {
        this.GEN_1802_VOLEX_LIST = GEN_1802_VOLEX_LIST;
    }

    public void setGEN_PREV_NEW_NCB_LIST(ArrayList<BjazWapDataObjWsUser> GEN_PREV_NEW_NCB_LIST) {
        this.GEN_PREV_NEW_NCB_LIST = GEN_PREV_NEW_NCB_LIST;
    }

    public void setGEN_PREV_PRE_COMP_LIST(ArrayList<BjazWapDataObjWsUser> GEN_PREV_PRE_COMP_LIST) {
        this.GEN_PREV_PRE_COMP_LIST = GEN_PREV_PRE_COMP_LIST;
    }

    public void setGEN_REGIST_LOCATION_LIST(ArrayList<BjazWapDataObjWsUser> GEN_REGIST_LOCATION_LIST) {
        this.GEN_REGIST_LOCATION_LIST = GEN_REGIST_LOCATION_LIST;
    }

    public void setGEN_STATE_2_CHAR_CODE_LIST(ArrayList<BjazWapDataObjWsUser> GEN_STATE_2_CHAR_CODE_LIST) {
        this.GEN_STATE_2_CHAR_CODE_LIST = GEN_STATE_2_CHAR_CODE_LIST;
    }

    public void setGEN_STATE_LIST(ArrayList<BjazWapDataObjWsUser> GEN_STATE_LIST) {
        this.GEN_STATE_LIST = GEN_STATE_LIST;
    }

    public void set_GEN_IMD_CODE(String imd_code) {
        this.IMD_CODE=imd_code;
    }
}
