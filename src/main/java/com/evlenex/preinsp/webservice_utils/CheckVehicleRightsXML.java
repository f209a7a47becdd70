/*
 * Builds a SOAP request asking the server whether a user holds rights for a vehicle type code, and
 * reports the answer as a yes/no to a listener. It plugs into the WSCaller flow: the constructor
 * passes the same endpoint twice to the superclass, getXML supplies the envelope, and
 * parseResponse hands the reply to onSuccess on the Activity's UI thread. onSuccess reads the
 * inout object named in TOKEN and counts a stringval1 of "Y" as granted; onException reports no
 * rights.
 */
package com.evlenex.preinsp.webservice_utils;

import app.util.text.StringHelper2;

import android.app.Activity;
import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

import org.ksoap2.serialization.SoapObject;

public class CheckVehicleRightsXML extends WSCaller
{
	/**
	 * Name of the response element that onSuccess looks up; it matches the inout element written
	 * by getXML.
	 */
	private static String[] TOKEN = {
		"pCheckPinRightsObj_inout"
	};
	
	private String userId;
	
	private String vehicleTypeCode;
	
	/**
	 * May be null; every callback site checks it before calling.
	 */
	private IOnVehicleRightsCheck onRightsListener ;
	
	public CheckVehicleRightsXML(Context context, String userId, String vehicleTypeCode, IOnVehicleRightsCheck l)
	{
		super(context, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP2, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP2);
		this.userId = userId ;
        this.onRightsListener = l ;
        this.vehicleTypeCode = vehicleTypeCode ;
	}

	@Override
	public String getXML(Context context, StringBuffer builder) throws Exception 
	{
		// The user id and vehicle type code go into the XML exactly as given (code in stringval2);
		// every other stringval child is sent empty, including stringval1, which onSuccess reads
		// back as the rights flag.
		builder.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap2.wsdl/types/\">\n");
		builder.append("<env:Header/>\n");
		builder.append("<env:Body>\n");
		builder.append("<ns:checkPinRights>\n");
		builder.append("<pUserId xsi:type=\"xsd:string\">" + this.userId +"</pUserId>\n");
		builder.append("<pCheckPinRightsObj_inout xsi:type=\"ns1:WeoRecStrings10User\">\n");
		builder.append("<ns1:stringval2>" + this.vehicleTypeCode +"</ns1:stringval2>\n");
		builder.append("<ns1:stringval3/>\n");
		StringHelper2.appendAll(builder, "<ns1:stringval1/>\n", "<ns1:stringval6/>\n"
				,"<ns1:stringval7/>\n","<ns1:stringval4/>\n");
		StringHelper2.appendAll(builder, "<ns1:stringval5/>\n", "<ns1:stringval8/>\n"
				,"<ns1:stringval10/>\n","<ns1:stringval9/>\n");
		
		builder.append("</pCheckPinRightsObj_inout>\n");
		builder.append("</ns:checkPinRights>\n");
		builder.append("</env:Body>\n");
		builder.append("</env:Envelope>\n");
		return builder.toString();
	}
	
	@Override
	protected boolean isShowProgress() {
		return false;
	}
	
	@Override
	protected boolean onException(Context context, Exception mException) 
	{

		// Any exception during the call is reported to the listener as no rights for this user.
		if(this.onRightsListener != null)
			this.onRightsListener.onRightsCheck(this.userId, false);
		return true;
	}

	@Override
	public void onSuccess(Context context, SoapResponseInfo info)
			throws Exception 
	{
		try
		{
			SoapObject soapObject = getSoapObject(TOKEN[0]);
			// When the response has no inout object, the listener is not called at all.
			if(soapObject != null)
			{
				String flag = getStringValue("stringval1", soapObject);
				// The match ignores case, so "Y" and "y" both grant rights; null, "N" or any other
				// value takes the false branch.
				if(flag != null && flag.equalsIgnoreCase("Y"))
				{
					if(this.onRightsListener != null)
						this.onRightsListener.onRightsCheck(this.userId, true);
				}
				else
				{
					if(this.onRightsListener != null)
						this.onRightsListener.onRightsCheck(this.userId, false);
				}
			}
		}
		catch(Exception ex)
		{
			try
			{
				IPinApplication.fabricLog(ex);
			} catch (Exception e) 
			{
				throw e;
			}			
		}
	}
	
	/**
	 * The context must be an Activity, because it is cast to post onSuccess onto its UI thread;
	 * exceptions thrown there are logged, not passed on.
	 */
	@Override
	public void parseResponse(final SoapResponseInfo response, final Context context) 
	{
		((Activity)context).runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					onSuccess(context, response);
				} catch (Exception e) 
				{
					IPinApplication.fabricLog(e);
				}
			}
		});
		
	}
	
	/**
	 * Receives the user id given to the constructor and whether rights were granted.
	 */
	public static interface IOnVehicleRightsCheck
	{
		public void onRightsCheck(String userId, boolean rightTowriteVehicle) ;
	}

}
