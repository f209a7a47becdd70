/*
 * Holds one record of an id and up to two string values, filled through the constructors or the
 * setters.
 */
package com.evlenex.preinsp.model;

public class DBUserDetail {
    /**
     * Package-private fields, so classes in this package can read and write them without the
     * accessors.
     */
    String key_id;
    String _value;
    String _value1;

    public DBUserDetail(){

    }

    /**
     * constructor for DB data holding
     * @param id
     * @param value
     */
    public DBUserDetail(String id, String value){

        // _value1 stays null with this constructor.
        key_id = id;
        _value = value;
    }

    /**
     * Sets all three fields, unlike the two-argument constructor.
     */
    public DBUserDetail(String id, String value,String value1){

        key_id = id;
        _value = value;
        _value1 = value1;
    }

    public String getId(){
        return this.key_id;
    }

    public String getValue(){
        return this._value;
    }

    public String getValue1(){
        return this._value1;
    }

    public void setID(String id){
        this.key_id = id;
    }

    public void setValue(String value){
        this._value = value;
    }
    public void setValue1(String value){
        this._value1 = value;
    }
}
