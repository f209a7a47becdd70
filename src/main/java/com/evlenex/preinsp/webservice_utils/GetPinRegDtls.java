/*
 * Builds a SOAP request that asks the BagicGenWap9 service for the registration details of one
 * vehicle number, and passes the response to a caller-supplied listener on the UI thread. The
 * constructor gives the parent WSCaller the endpoint and service name. getXML writes the whole
 * envelope into the buffer it is given. parseResponse posts onSuccess to the UI thread, and
 * onSuccess forwards the response to IOnGetPinRegDtls.
 */
package com.evlenex.preinsp.webservice_utils;

import app.util.text.StringHelper2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

public class GetPinRegDtls extends WSCaller {

	private Context mContext;
	private IOnGetPinRegDtls iOnGetPinRegdtls;
	private String VehicleNo;

	/**
	 * The listener may be null; onSuccess then does nothing with the response.
	 */
	public GetPinRegDtls(Context context,String VehicleNo,IOnGetPinRegDtls iOnGetPinRegdtls) {
		super(context, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP9, "BagicGenWap9");
		mContext = context;
		this.VehicleNo=VehicleNo;
		this.iOnGetPinRegdtls = iOnGetPinRegdtls;
	}

	@Override
	public String getXML(Context mContext, StringBuffer mStrBuff) throws Exception {
		StringHelper2.appendAll(mStrBuff, "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap9.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap9.wsdl/types/\">",
				"<env:Header/>", "<env:Body>", "<ns:bjazWapGetPinRegDtls>");
		mStrBuff.append("<pUserId xsi:type=\"xsd:string\"/>");
		// escape the vehicle number so it cannot break the SOAP envelope
		String vehicleNoXml = VehicleNo == null ? null : TextUtils.htmlEncode(VehicleNo);
		// Only pVehReg carries a value; if VehicleNo is null, string concatenation writes the
		// literal text null between the tags.
		mStrBuff.append("<pVehReg xsi:type=\"xsd:string\">"+vehicleNoXml+"</pVehReg>");
		mStrBuff.append("<pPolicyNo xsi:type=\"xsd:string\"/>");
		// The out-parameter object is sent with every field empty; each of stringval1 to
		// stringval40 appears exactly once, in the fixed non-numeric order listed here.
		StringHelper2.appendAll(mStrBuff, "<pRegObj_out xsi:type=\"ns1:WeoRecStrings40User\">", "<ns1:stringval2/>", "<ns1:stringval3/>",
				"<ns1:stringval1/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval6/>", "<ns1:stringval7/>", "<ns1:stringval4/>", "<ns1:stringval5/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval20/>", "<ns1:stringval21/>", "<ns1:stringval8/>", "<ns1:stringval9/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval40/>", "<ns1:stringval29/>", "<ns1:stringval28/>", "<ns1:stringval27/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval26/>", "<ns1:stringval25/>", "<ns1:stringval24/>", "<ns1:stringval23/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval22/>", "<ns1:stringval10/>", "<ns1:stringval30/>", "<ns1:stringval31/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval32/>", "<ns1:stringval34/>", "<ns1:stringval16/>", "<ns1:stringval33/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval15/>", "<ns1:stringval36/>", "<ns1:stringval18/>", "<ns1:stringval35/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval17/>", "<ns1:stringval38/>", "<ns1:stringval12/>", "<ns1:stringval37/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval11/>", "<ns1:stringval14/>", "<ns1:stringval39/>", "<ns1:stringval13/>");
		StringHelper2.appendAll(mStrBuff, "<ns1:stringval19/>", "</pRegObj_out>", "<pErrorCode_out xsi:type=\"xsd:string\"/>",
				"<pMsg_out xsi:type=\"xsd:string\"/>");
		mStrBuff.append("</ns:bjazWapGetPinRegDtls>");
		mStrBuff.append("</env:Body>");
		mStrBuff.append("</env:Envelope>");
		// The buffer is appended to, not cleared, so anything it already held comes before the
		// envelope in the returned string.
		return mStrBuff.toString();
	}

	@Override
	public void onSuccess(Context mContext, SoapResponseInfo response) throws Exception {
		try {
			if (iOnGetPinRegdtls != null) {
				iOnGetPinRegdtls.onResponse(response);
			}
		} catch (Exception e) {
			throw new Exception("Pin Generating Error");
		}
	}

	@Override
	public void parseResponse(final SoapResponseInfo response, final Context context) {
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					onSuccess(context, response);
				} catch (Exception e) {
					IPinApplication.fabricLog(e);
				}
			}
		});
	}


	/**
	 * Callback that receives the raw response for the vehicle-number lookup.
	 */
	public interface IOnGetPinRegDtls {
		void onResponse(SoapResponseInfo response);
	}
}
