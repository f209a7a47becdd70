/*
 * Wraps a ksoap2 SoapObject and offers lookups by field name or position. Each lookup returns null
 * instead of throwing when the target is not a SoapObject or the field is absent.
 */
package com.evlenex.preinsp.webservice_utils;

import org.ksoap2.serialization.SoapObject;

public class SoapResultSet {

	private SoapObject soapObj;

	public SoapResultSet(Object result) {
		// A non-SoapObject throws ClassCastException here; null is stored, and
		// getParamValue(String) then throws NullPointerException.
		this.soapObj = getSoapObject(result);
	}



	private SoapObject getSoapObject(Object obj) {
		SoapObject soapobj = (SoapObject) obj;
		return soapobj;
	}

	/**
	 * Returns the children in order, or null when pParam is not a SoapObject or has no properties,
	 * never an empty array.
	 */
	public Object[] getListObject(Object pParam) {
		Object[] objArry = null;
		if (isSoapObject(pParam)) {
			SoapObject tmpobjArry = getSoapObject(pParam);
			if (tmpobjArry.getPropertyCount() > 0) {
				objArry = new Object[tmpobjArry.getPropertyCount()];
				for (int i = 0; i < tmpobjArry.getPropertyCount(); i++) {
					objArry[i] = tmpobjArry.getProperty(i);
				}
			}
		}
		return objArry;
	}

	public Object getParamValue(Object pIParam, String pField) {
		if (isSoapObject(pIParam)) {
			SoapObject tmpobjArry = getSoapObject(pIParam);
			if (tmpobjArry.hasProperty(pField)) {
				return tmpobjArry.getProperty(pField);
			}
		}
		return null;
	}

	public Object getParamValue(String pField) {
		if (soapObj.hasProperty(pField)) {
			return soapObj.getProperty(pField);
		}
		return null;
	}
	
	/**
	 * Only the upper bound is checked; a position at or past the property count yields null.
	 */
	public Object getParamValue(SoapObject masterObj,int position) {
		if(isSoapObject(masterObj)) {
			SoapObject tmpobjArry = getSoapObject(masterObj);
			
			if(position < tmpobjArry.getPropertyCount()) {
				return tmpobjArry.getProperty(position);
			}
			
		}
		return null;
	}

	public boolean isSoapObject(Object obj) {
		if (obj instanceof SoapObject) {
			return true;
		} else {
			return false;
		}
	}

	

}
