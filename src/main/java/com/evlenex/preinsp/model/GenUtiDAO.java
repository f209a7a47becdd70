/*
 * Keeps cached reference lists in local database storage through a DBTableData helper, each list
 * filed under one entry of DBDATA.GEN_UTILS_KEY. A caller builds the object, calls initParm to
 * create the helper, and then may clear the keys with deleteCall, store a whole GenParamClass with
 * insertCall, or read one key back with getDataFromKey. insertCall ends by recording today's date
 * under key 9. isDataUdated compares that stored date with today to decide whether the cache is
 * current, and sets firstTimeUpdate as it does so.
 */
package com.evlenex.preinsp.model;

import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DBTableData;
import com.evlenex.preinsp.date_utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class GenUtiDAO {
    /**
     * Created only by initParm, and every delete, insert and read method uses it, so initParm must
     * run first or those methods throw NullPointerException.
     */
    DBTableData dbTable;
    // is first time update .....................
    boolean firstTimeUpdate=false;
    /**
     * Only stored and returned by its accessors; no method in this class reads it.
     */
    boolean refreshAllData=false;

    public boolean isRefreshAllData() {
        return refreshAllData;
    }

    public void setRefreshAllData(boolean refreshAllData) {
        this.refreshAllData = refreshAllData;
    }

    public boolean isFirstTimeUpdate() {
        return firstTimeUpdate;
    }

    public void setFirstTimeUpdate(boolean firstTimeUpdate) {
        this.firstTimeUpdate = firstTimeUpdate;
    }

    Context cntx;

    public GenUtiDAO(Context cntx){
        this.cntx=cntx;
    }

    /**
     * Leaves cntx null; initParm then passes that null context to DBTableData as it stands.
     */
    public GenUtiDAO(){

    }

    public void initParm(){
        dbTable =new DBTableData(cntx);
    }

    /**
     * Removes stored data for every key index from 0 through 10 in one call, including the
     * last-update date at 9 and the IMD code at 10.
     */
    public void deleteCall(){
        dbTable.deleteData(new String[]{
                DBDATA.GEN_UTILS_KEY[0], DBDATA.GEN_UTILS_KEY[1], DBDATA.GEN_UTILS_KEY[2],
                DBDATA.GEN_UTILS_KEY[3], DBDATA.GEN_UTILS_KEY[4], DBDATA.GEN_UTILS_KEY[5],
                DBDATA.GEN_UTILS_KEY[6], DBDATA.GEN_UTILS_KEY[7], DBDATA.GEN_UTILS_KEY[8],
                DBDATA.GEN_UTILS_KEY[9],DBDATA.GEN_UTILS_KEY[10]});
    }

    public void deleteDB_GEN_STATE_2_CHAR_CODE(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[0]);
    }
    public void deleteDB_GEN_PREV_NEW_NCB(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[1]);
    }
    public void deleteDB_GEN_PREV_COMP(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[2]);
    }
    public void deleteDB_GEN_REGIST_LOCATION(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[3]);
    }
    public void deleteDB_GEN_1802_VEHICLE_MAKE(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[4]);
    }
    public void deleteDB_GEN_1801_VEHICLE_MAKE(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[5]);
    }
    public void deleteDB_GEN_1802_VOLEX(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[6]);
    }
    public void deleteDB_GEN_1801_VOLEX(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[7]);
    }
    /**
     * Index 9 holds the last-update date written by setDataUpdate; index 8 has no single-key
     * delete or insert method in this class.
     */
    public void deleteDB_LAST_UPDATE(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[9]);
    }
    public void deleteDB_IMD_CODE(){
        dbTable.deleteData(DBDATA.GEN_UTILS_KEY[10]);
    }

    public void insertDB_GEN_STATE_2_CHAR_CODE(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[0]);
    }
    public void insertDB_GEN_PREV_NEW_NCB(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[1]);
    }
    public void insertDB_GEN_PREV_COMP(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[2]);
    }
    public void insertDB_GEN_REGIST_LOCATION(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[3]);
    }
    public void insertDB_GEN_1802_VEHICLE_MAKE(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[4]);
    }
    public void insertDB_GEN_1801_VEHICLE_MAKE(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[5]);
    }
    public void insertDB_GEN_1802_VOLEX(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[6]);
    }
    public void insertDB_GEN_1801_VOLEX(ArrayList<BjazWapDataObjWsUser> obj){
        dbTable.insertAllData_GEN_INFO(obj,DBDATA.GEN_UTILS_KEY[7]);
    }
    /**
     * Unlike the list inserts, the IMD code is a single string stored at index 10 through
     * insertGeneralDbImdCode.
     */
    public void insertDB_GEN_IMD_CODE(String dataStr){
        dbTable.insertGeneralDbImdCode(dataStr,DBDATA.GEN_UTILS_KEY[10]);
    }
    public ArrayList<BjazWapDataObjWsUser> getDataFromKey(String key){
        return dbTable.getData(key);
    }


    /**
     * Writes the eight lists and the IMD code from genParamClass, and only then stamps today's
     * date. If any insert throws, the stored date is not updated.
     */
    public void insertCall(GenParamClass genParamClass){
        System.currentTimeMillis();

        insertDB_GEN_STATE_2_CHAR_CODE(genParamClass.getGEN_STATE_2_CHAR_CODE_LIST());
        insertDB_GEN_PREV_NEW_NCB(genParamClass.getGEN_PREV_NEW_NCB_LIST());
        insertDB_GEN_PREV_COMP(genParamClass.getGEN_PREV_PRE_COMP_LIST());
        insertDB_GEN_REGIST_LOCATION(genParamClass.getGEN_REGIST_LOCATION_LIST());
        insertDB_GEN_1801_VEHICLE_MAKE(genParamClass.getGEN_1801_VEHICLE_MAKE_LIST());
        insertDB_GEN_1801_VOLEX(genParamClass.getGEN_1801_VOLEX_LIST());
        insertDB_GEN_1802_VEHICLE_MAKE(genParamClass.getGEN_1802_VEHICLE_MAKE_LIST());
        insertDB_GEN_1802_VOLEX(genParamClass.getGEN_1802_VOLEX_LIST());
        insertDB_GEN_IMD_CODE(genParamClass.getIMD_code());
        setDataUpdate();

        System.currentTimeMillis();
    }

    /**
     * Builds a single row under key 9 that holds today's date from DateUtils.today. isDataUdated
     * later reads the first row for that key back.
     */
    public void setDataUpdate(){
        String currDate = DateUtils.today();
        BjazWapDataObjWsUser lastUpdatedDate = new BjazWapDataObjWsUser("1", DBDATA.GEN_UTILS_KEY[9], currDate, "Y");
        dbTable.insertInto_GEN_INFO(lastUpdatedDate, DBDATA.GEN_UTILS_KEY[9]);
    }

    /**
     * Returns true only when a row exists for key 9 and the difference DateUtils.DateDiffrence
     * reports between its date and today's date is below 1, zero and negative values included. It
     * returns false when no row exists, and also when any step throws, after logging the
     * exception.
     */
    public boolean isDataUdated() {
        try{
            ArrayList<BjazWapDataObjWsUser> resultArry = getDataFromKey(DBDATA.GEN_UTILS_KEY[9]);
            if (resultArry != null && resultArry.size() > 0) {
                String dateStr = resultArry.get(0).getKeyValue();
                Date d1 = DateUtils.stringToDate(dateStr);
                // Today's date makes the same string round trip as the stored date, so
                // stringToDate parses both in the same format before they are compared.
                Date d2 = DateUtils.stringToDate(DateUtils.today());
                long diffMills = DateUtils.DateDiffrence(d1, d2);
                setFirstTimeUpdate(false);
                return (diffMills < 1) ? true : false;
            }else{
                setFirstTimeUpdate(true);
            }
            return  false;
        }catch (Exception e){
            IPinApplication.fabricLog(e);
        }
        return false;

    }



}
