/*
 * Models one error message returned by a SOAP call, using six string fields for level, text,
 * parameter index, parameter name, property and error number. Through the ksoap2 KvmSerializable
 * methods, the library reads the property count and asks getPropertyInfo for each index's name and
 * type. It then reads or writes values by index with getProperty and setProperty. Every switch
 * here uses the same index order: 0 errLevel, 1 errText, 2 parIndex, 3 parName, 4 property, 5
 * errNumber.
 */
package com.evlenex.preinsp.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class MotWebPolicy_WeoTygeErrorMessageUserModel implements KvmSerializable {
    private String errLevel,errText,parIndex,parName,property, errNumber;
    public MotWebPolicy_WeoTygeErrorMessageUserModel(){}
    public MotWebPolicy_WeoTygeErrorMessageUserModel(String errLevel,String errText,String parIndex,String parName,String property, String errNumber){
        this.errLevel=errLevel;
        this.errText=errText;
        this.parIndex=parIndex;
        this.parName=parName;
        this.property=property;
        this.errNumber=errNumber;
    }

    public String getErrLevel() {
        return errLevel;
    }

    public String getErrNumber() {
        return errNumber;
    }

    public String getErrText() {
        return errText;
    }

    public String getParIndex() {
        return parIndex;
    }

    public String getParName() {
        return parName;
    }

    public String getProperty() {
        return property;
    }

    public void setErrLevel(String errLevel) {
        this.errLevel = errLevel;
    }

    public void setErrNumber(String errNumber) {
        this.errNumber = errNumber;
    }

    public void setErrText(String errText) {
        this.errText = errText;
    }

    public void setParIndex(String parIndex) {
        this.parIndex = parIndex;
    }

    public void setParName(String parName) {
        this.parName = parName;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Lists the field names in the same index order as the switch statements, but none of the
     * methods shown here read it.
     */
    public String[] paramFiledList = {
            "errLevel",
            "errText",
            "parIndex",
            "parName",
            "property",
            "errNumber"
    };
    /**
     * Maps an index to its field; any index outside 0 to 5 falls through to null.
     */
    @Override
    public Object getProperty(int i) {
        switch (i){
            case 5:
                return errNumber;
            case 4:
                return property;
            case 3:
                return parName;
            case 2:
                return parIndex;
            case 1:
                return errText;
            case 0:
                return errLevel;
        }
        return null;
    }

    /**
     * Stores o.toString() into the field for index i, so a null o throws NullPointerException and
     * an index outside 0 to 5 changes nothing. Non-string values are kept as text; for example, an
     * Integer 3 becomes "3".
     */
    @Override
    public void setProperty(int i, Object o) {
        switch (i){
            case 5:
                errNumber=o.toString();
                break;
            case 4:
                property=o.toString();
                break;
            case 3:
                parName=o.toString();
                break;
            case 2:
                parIndex=o.toString();
                break;
            case 1:
                errText=o.toString();
                break;
            case 0:
                errLevel=o.toString();
                break;
        }
    }

    /**
     * Must stay equal to the number of indices the switches handle, so adding a field means
     * raising this value and extending all three switches.
     */
    @Override
    public int getPropertyCount() {
        return 6;
    }

    /**
     * Fills in the name and type for index i. String.class and PropertyInfo.STRING_CLASS both
     * denote the String type, so all six properties are declared as strings. The hashtable
     * argument is not used, and an unknown index leaves propertyInfo untouched.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i){
            case 5:
                propertyInfo.type= String.class;
                propertyInfo.name="errNumber";
                break;
            case 4:
                propertyInfo.type= PropertyInfo.STRING_CLASS;
                propertyInfo.name="property";
                break;
            case 3:
                propertyInfo.type= PropertyInfo.STRING_CLASS;
                propertyInfo.name="parName";
                break;
            case 2:
                propertyInfo.type= String.class;
                propertyInfo.name="parIndex";
                break;
            case 1:
                propertyInfo.type= PropertyInfo.STRING_CLASS;
                propertyInfo.name="errText";
                break;
            case 0:
                propertyInfo.type= String.class;
                propertyInfo.name="errLevel";
                break;
        }
    }
}
