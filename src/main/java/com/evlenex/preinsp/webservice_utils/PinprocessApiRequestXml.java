/*
 * Builds a SOAP request envelope for the pinProcessApiWs operation from static request state held
 * in Constants, and writes it to the writer held by a WebSerXML. prepareXMLForCommAdonCovers is
 * the entry point. It creates the builder, appends the scalar header parameters, then the search
 * record and the list of pin detail records through the two setParm methods, then empty output
 * elements. After that it writes the text, logs it and closes the writer. The setParm methods
 * append to the shared sb field, so they only work after prepareXMLForCommAdonCovers has created
 * it. Every field value is escaped before it is placed between tags.
 */
package com.evlenex.preinsp.webservice_utils;

import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.activities.IDVDetailsActivity;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.MessageHandler;
import com.evlenex.preinsp.utilities.StringHelper;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no request data of its own. Each build reads the current values from Constants at call
 * time, so those objects must be filled before prepareXMLForCommAdonCovers runs.
 */
public class PinprocessApiRequestXml {

	/**
	 * Tag passed to MessageHandler.displayLog when the finished envelope is logged. It is public
	 * and not final, so callers can change it.
	 */
	public String							TAG									= "MotorDelerpremiumRequestXml1";
	/**
	 * Shared by prepareXMLForCommAdonCovers and both setParm methods. It is null until
	 * prepareXMLForCommAdonCovers assigns it, so calling a setParm method first throws
	 * NullPointerException.
	 */
	StringBuilder							sb;
	/**
	 * Destination of the request text. writeXml dereferences its wout, and
	 * prepareXMLForCommAdonCovers calls its closeWriter.
	 */
	WebSerXML								webSerXML;
	/**
	 * Passed to IDVDetailsActivity.getUserIdDB to get the value for pUserName.
	 */
	Context									cntx;

	/**
	 * Leaves both cntx and webSerXML null. prepareXMLForCommAdonCovers therefore cannot reach its
	 * write step with an instance made this way.
	 */
	public PinprocessApiRequestXml() {

	}

	/**
	 * Sets only the context. webSerXML stays null, so prepareXMLForCommAdonCovers builds the
	 * envelope and then throws NullPointerException inside writeXml.
	 */
	public PinprocessApiRequestXml(Context cntx) {

		super();
		this.cntx = cntx;
	}

	/**
	 * The only constructor that supplies everything prepareXMLForCommAdonCovers needs: the context
	 * for the user id and the WebSerXML that receives and closes the output.
	 */
	public PinprocessApiRequestXml(Context cntx, WebSerXML webSerXML) {

		super();
		this.cntx = cntx;
		this.webSerXML = webSerXML;
	}

	/**
	 * Null, empty and the literal text "null" all become an empty element body. Other values are
	 * trimmed and then escaped, so "  A&B " becomes "A&amp;B". A value of only spaces passes the
	 * check but also ends up empty after the trim.
	 */
	public String getStringVal(String value) {

		return ((value != null && !"".equals(value)) && !"null".equals(value)) ? escapeXml(value.trim()) : "";
	}

	/**
	 * Replaces the five characters that have predefined XML entities, so field text cannot close
	 * or open tags in the envelope. For example, "<x>" becomes "&lt;x&gt;". Null gives an empty
	 * string.
	 */
	private static String escapeXml(String value) {

		if (value == null) {
			return "";
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&':
					out.append("&amp;");
					break;
				case '<':
					out.append("&lt;");
					break;
				case '>':
					out.append("&gt;");
					break;
				case '"':
					out.append("&quot;");
					break;
				case '\'':
					out.append("&apos;");
					break;
				default:
					out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Order matters: header scalars, search record, pin detail list, then the empty output
	 * elements. The text is written before closeWriter is called, and the log line comes between
	 * them. Any exception from the setParm methods or the write happens before closeWriter, so the
	 * writer stays open in that case.
	 */
	public void prepareXMLForCommAdonCovers() throws IOException, XmlPullParserException {

		// A fresh builder on each call keeps a second call from appending a second envelope after
		// the first.
		sb = new StringBuilder();
		// Declares the env, ns, xsi, xsd and ns1 prefixes used below. ns1 qualifies the record
		// elements, and xsi/xsd are used by the xsi:type attributes on each parameter.
		sb
				.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://insurer.example/GenericWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://insurer.example/GenericWap.wsdl/types/\">");
		sb.append("<env:Header/>");
		sb.append("<env:Body>");
		sb.append("<ns:pinProcessApiWs>");

		// Header values go through StringHelper.getValidData and then escapeXml. They do not use
		// getStringVal, so the literal text "null" and surrounding spaces are not filtered here
		// the way they are for record fields.
		sb.append("<pUserName xsi:type=\"xsd:string\">" + escapeXml(StringHelper.getValidData(IDVDetailsActivity.getUserIdDB(cntx))) + "</pUserName>");
		sb.append("<pProcessFlag xsi:type=\"xsd:string\">" + escapeXml(StringHelper.getValidData(Constants.objIpinRequestParm.getpProcessFlag())) + "</pProcessFlag>");
		sb.append("<pUniqueKey xsi:type=\"xsd:string\">" + escapeXml(StringHelper.getValidData(Constants.objIpinRequestParm.getpUniqueKey())) + "</pUniqueKey>");
		sb.append("<pTransId xsi:type=\"xsd:string\">" + escapeXml(StringHelper.getValidData(Constants.objIpinRequestParm.getpTransId())) + "</pTransId>");
		sb.append("<pRegNo xsi:type=\"xsd:string\">" + escapeXml(StringHelper.getValidData(Constants.objIpinRequestParm.getpRegNo())) + "</pRegNo>");
		sb.append("<pExpiryDate xsi:type=\"xsd:string\">" + escapeXml(StringHelper.getValidData(Constants.objIpinRequestParm.getpExpiryDate())) + "</pExpiryDate>");

		// Both calls append into the same sb. They must stay after the header scalars and before
		// the output placeholders to keep the parameter order of the envelope.
		setParm_pSearchDataObj_inout();
		setParm_pPinDtlsList_inout();

		// Output parameters are sent as empty self-closing elements. The request only names them
		// and carries no values.
		sb.append("<pPinNo_out xsi:type=\"xsd:string\"/>");
		sb.append("<pPinStatus_out xsi:type=\"xsd:string\"/>");
		sb.append("<pErrCode_out xsi:type=\"xsd:string\"/>");
		sb.append("<pErrMesg_out xsi:type=\"xsd:string\"/>");

		sb.append("</ns:pinProcessApiWs>");
		sb.append("</env:Body>");
		sb.append("</env:Envelope>");

		// Passes the field sb to writeXml. The full text reaches webSerXML.wout in a single write.
		writeXml(sb);
		sb.toString();

		MessageHandler.displayLog(TAG, "eriteXml", sb.toString());

		// Runs only if the write and the log succeed, since any exception above skips it.
		webSerXML.closeWriter();
	}

	/**
	 * Emits one WeoRecStrings10User element per entry of Constants.PinDtlsList_INOUT. An empty
	 * list yields an opening and closing pPinDtlsList_inout with nothing inside. With two entries,
	 * the array holds two records of ten child elements each.
	 */
	public void setParm_pPinDtlsList_inout() throws IOException {

		sb.append("<pPinDtlsList_inout xsi:type=\"ns1:WeoRecStrings10UserArray\">");

		// The list size is read on each pass. Entries are fetched by index, so the list must
		// support get(int) and must not change size while the loop runs.
		for (int index = 0; index < Constants.PinDtlsList_INOUT.size(); index++) {
			sb.append("<ns1:WeoRecStrings10User>");
			// Child elements are written in the order 2, 3, 1, 6, 7, 4, 5, 8, 10, 9, not by
			// numeric suffix. Every record uses this same order. Each value goes through
			// getStringVal, so null or "null" becomes an empty element.
			sb.append("<ns1:stringval2>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval2()) + "</ns1:stringval2>");
			sb.append("<ns1:stringval3>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval3()) + "</ns1:stringval3>");
			sb.append("<ns1:stringval1>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval1()) + "</ns1:stringval1>");
			sb.append("<ns1:stringval6>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval6()) + "</ns1:stringval6>");
			sb.append("<ns1:stringval7>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval7()) + "</ns1:stringval7>");
			sb.append("<ns1:stringval4>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval4()) + "</ns1:stringval4>");
			sb.append("<ns1:stringval5>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval5()) + "</ns1:stringval5>");
			sb.append("<ns1:stringval8>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval8()) + "</ns1:stringval8>");
			sb.append("<ns1:stringval10>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval10()) + "</ns1:stringval10>");
			sb.append("<ns1:stringval9>" + getStringVal(Constants.PinDtlsList_INOUT.get(index).getStringval9()) + "</ns1:stringval9>");
			sb.append("</ns1:WeoRecStrings10User>");
		}

		sb.append("</pPinDtlsList_inout>");
	}

	/**
	 * Writes the search record from Constants.objPreinspectionDetails. Slots 1 to 19, 22 to 50 and
	 * 53 take that object's values. Slot 60 takes Constants.NEW_REMARK, and slot 100 is filled
	 * only for self inspection. Each other slot written here is an empty element. The element
	 * order is the order of these lines, not numeric order.
	 */
	public void setParm_pSearchDataObj_inout() throws IOException {

		sb.append("<pSearchDataObj_inout xsi:type=\"ns1:WeoRecStrings150User\">");

		// Empty slots are still emitted as open-close pairs rather than omitted, so the record
		// always carries the same set of child elements whatever data is present.
		sb.append("<ns1:stringval99></ns1:stringval99>");
		sb.append("<ns1:stringval42>" + getStringVal(Constants.objPreinspectionDetails.getStringval42()) + "</ns1:stringval42>");
		sb.append("<ns1:stringval43>" + getStringVal(Constants.objPreinspectionDetails.getStringval43()) + "</ns1:stringval43>");
		sb.append("<ns1:stringval40>" + getStringVal(Constants.objPreinspectionDetails.getStringval40()) + "</ns1:stringval40>");
		sb.append("<ns1:stringval41>" + getStringVal(Constants.objPreinspectionDetails.getStringval41()) + "</ns1:stringval41>");
		sb.append("<ns1:stringval47>" + getStringVal(Constants.objPreinspectionDetails.getStringval47()) + "</ns1:stringval47>");
		sb.append("<ns1:stringval93></ns1:stringval93>");
		sb.append("<ns1:stringval46>" + getStringVal(Constants.objPreinspectionDetails.getStringval46()) + "</ns1:stringval46>");
		sb.append("<ns1:stringval94></ns1:stringval94>");
		sb.append("<ns1:stringval45>" + getStringVal(Constants.objPreinspectionDetails.getStringval45()) + "</ns1:stringval45>");
		sb.append("<ns1:stringval91></ns1:stringval91>");
		sb.append("<ns1:stringval44>" + getStringVal(Constants.objPreinspectionDetails.getStringval44()) + "</ns1:stringval44>");
		sb.append("<ns1:stringval92></ns1:stringval92>");
		sb.append("<ns1:stringval97></ns1:stringval97>");
		sb.append("<ns1:stringval98></ns1:stringval98>");
		sb.append("<ns1:stringval49>" + getStringVal(Constants.objPreinspectionDetails.getStringval49()) + "</ns1:stringval49>");
		sb.append("<ns1:stringval95></ns1:stringval95>");
		sb.append("<ns1:stringval48>" + getStringVal(Constants.objPreinspectionDetails.getStringval48()) + "</ns1:stringval48>");
		sb.append("<ns1:stringval96></ns1:stringval96>");
		sb.append("<ns1:stringval90></ns1:stringval90>");
		sb.append("<ns1:stringval30>" + getStringVal(Constants.objPreinspectionDetails.getStringval30()) + "</ns1:stringval30>");
		sb.append("<ns1:stringval31>" + getStringVal(Constants.objPreinspectionDetails.getStringval31()) + "</ns1:stringval31>");
		sb.append("<ns1:stringval32>" + getStringVal(Constants.objPreinspectionDetails.getStringval32()) + "</ns1:stringval32>");
		sb.append("<ns1:stringval34>" + getStringVal(Constants.objPreinspectionDetails.getStringval34()) + "</ns1:stringval34>");
		sb.append("<ns1:stringval33>" + getStringVal(Constants.objPreinspectionDetails.getStringval33()) + "</ns1:stringval33>");
		sb.append("<ns1:stringval36>" + getStringVal(Constants.objPreinspectionDetails.getStringval36()) + "</ns1:stringval36>");
		sb.append("<ns1:stringval35>" + getStringVal(Constants.objPreinspectionDetails.getStringval35()) + "</ns1:stringval35>");
		sb.append("<ns1:stringval38>" + getStringVal(Constants.objPreinspectionDetails.getStringval38()) + "</ns1:stringval38>");
		sb.append("<ns1:stringval37>" + getStringVal(Constants.objPreinspectionDetails.getStringval37()) + "</ns1:stringval37>");
		sb.append("<ns1:stringval39>" + getStringVal(Constants.objPreinspectionDetails.getStringval39()) + "</ns1:stringval39>");
		sb.append("<ns1:stringval2>" + getStringVal(Constants.objPreinspectionDetails.getStringval2()) + "</ns1:stringval2>");
		sb.append("<ns1:stringval3>" + getStringVal(Constants.objPreinspectionDetails.getStringval3()) + "</ns1:stringval3>");
		sb.append("<ns1:stringval1>" + getStringVal(Constants.objPreinspectionDetails.getStringval1()) + "</ns1:stringval1>");
		sb.append("<ns1:stringval6>" + getStringVal(Constants.objPreinspectionDetails.getStringval6()) + "</ns1:stringval6>");
		sb.append("<ns1:stringval7>" + getStringVal(Constants.objPreinspectionDetails.getStringval7()) + "</ns1:stringval7>");
		sb.append("<ns1:stringval150></ns1:stringval150>");
		sb.append("<ns1:stringval4>" + getStringVal(Constants.objPreinspectionDetails.getStringval4()) + "</ns1:stringval4>");
		sb.append("<ns1:stringval5>" + getStringVal(Constants.objPreinspectionDetails.getStringval5()) + "</ns1:stringval5>");
		sb.append("<ns1:stringval20></ns1:stringval20>");
		sb.append("<ns1:stringval21></ns1:stringval21>");
		sb.append("<ns1:stringval8>" + getStringVal(Constants.objPreinspectionDetails.getStringval8()) + "</ns1:stringval8>");
		sb.append("<ns1:stringval9>" + getStringVal(Constants.objPreinspectionDetails.getStringval9()) + "</ns1:stringval9>");
		sb.append("<ns1:stringval29>" + getStringVal(Constants.objPreinspectionDetails.getStringval29()) + "</ns1:stringval29>");
		sb.append("<ns1:stringval28>" + getStringVal(Constants.objPreinspectionDetails.getStringval28()) + "</ns1:stringval28>");
		sb.append("<ns1:stringval27>" + getStringVal(Constants.objPreinspectionDetails.getStringval27()) + "</ns1:stringval27>");
		sb.append("<ns1:stringval26>" + getStringVal(Constants.objPreinspectionDetails.getStringval26()) + "</ns1:stringval26>");
		sb.append("<ns1:stringval25>" + getStringVal(Constants.objPreinspectionDetails.getStringval25()) + "</ns1:stringval25>");
		sb.append("<ns1:stringval24>" + getStringVal(Constants.objPreinspectionDetails.getStringval24()) + "</ns1:stringval24>");
		sb.append("<ns1:stringval23>" + getStringVal(Constants.objPreinspectionDetails.getStringval23()) + "</ns1:stringval23>");
		sb.append("<ns1:stringval22>" + getStringVal(Constants.objPreinspectionDetails.getStringval22()) + "</ns1:stringval22>");
		sb.append("<ns1:stringval146></ns1:stringval146>");
		sb.append("<ns1:stringval145></ns1:stringval145>");
		sb.append("<ns1:stringval144></ns1:stringval144>");
		sb.append("<ns1:stringval143></ns1:stringval143>");
		sb.append("<ns1:stringval149></ns1:stringval149>");
		sb.append("<ns1:stringval148></ns1:stringval148>");
		sb.append("<ns1:stringval147></ns1:stringval147>");
		sb.append("<ns1:stringval10>" + getStringVal(Constants.objPreinspectionDetails.getStringval10()) + "</ns1:stringval10>");
		sb.append("<ns1:stringval16>" + getStringVal(Constants.objPreinspectionDetails.getStringval16()) + "</ns1:stringval16>");
		sb.append("<ns1:stringval15>" + getStringVal(Constants.objPreinspectionDetails.getStringval15()) + "</ns1:stringval15>");
		sb.append("<ns1:stringval18>" + getStringVal(Constants.objPreinspectionDetails.getStringval18()) + "</ns1:stringval18>");
		sb.append("<ns1:stringval17>" + getStringVal(Constants.objPreinspectionDetails.getStringval17()) + "</ns1:stringval17>");
		sb.append("<ns1:stringval12>" + getStringVal(Constants.objPreinspectionDetails.getStringval12()) + "</ns1:stringval12>");
		sb.append("<ns1:stringval11>" + getStringVal(Constants.objPreinspectionDetails.getStringval11()) + "</ns1:stringval11>");
		sb.append("<ns1:stringval14>" + getStringVal(Constants.objPreinspectionDetails.getStringval14()) + "</ns1:stringval14>");
		sb.append("<ns1:stringval13>" + getStringVal(Constants.objPreinspectionDetails.getStringval13()) + "</ns1:stringval13>");
		sb.append("<ns1:stringval19>" + getStringVal(Constants.objPreinspectionDetails.getStringval19()) + "</ns1:stringval19>");
		sb.append("<ns1:stringval125></ns1:stringval125>");
		sb.append("<ns1:stringval57></ns1:stringval57>");
		sb.append("<ns1:stringval126></ns1:stringval126>");
		sb.append("<ns1:stringval58></ns1:stringval58>");
		sb.append("<ns1:stringval127></ns1:stringval127>");
		sb.append("<ns1:stringval55></ns1:stringval55>");
		sb.append("<ns1:stringval128></ns1:stringval128>");
		sb.append("<ns1:stringval56></ns1:stringval56>");
		sb.append("<ns1:stringval121></ns1:stringval121>");
		sb.append("<ns1:stringval122></ns1:stringval122>");
		sb.append("<ns1:stringval123></ns1:stringval123>");
		sb.append("<ns1:stringval59></ns1:stringval59>");
		sb.append("<ns1:stringval124></ns1:stringval124>");
		sb.append("<ns1:stringval129></ns1:stringval129>");
		sb.append("<ns1:stringval50>" + getStringVal(Constants.objPreinspectionDetails.getStringval50()) + "</ns1:stringval50>");
		sb.append("<ns1:stringval131></ns1:stringval131>");
		sb.append("<ns1:stringval130></ns1:stringval130>");
		sb.append("<ns1:stringval54></ns1:stringval54>");
		sb.append("<ns1:stringval53>" + getStringVal(Constants.objPreinspectionDetails.getStringval53()) + "</ns1:stringval53>");
		sb.append("<ns1:stringval52></ns1:stringval52>");
		sb.append("<ns1:stringval51></ns1:stringval51>");
		sb.append("<ns1:stringval138></ns1:stringval138>");
		sb.append("<ns1:stringval66></ns1:stringval66>");
		sb.append("<ns1:stringval139></ns1:stringval139>");
		sb.append("<ns1:stringval67></ns1:stringval67>");
		sb.append("<ns1:stringval136></ns1:stringval136>");
		sb.append("<ns1:stringval68></ns1:stringval68>");
		sb.append("<ns1:stringval137></ns1:stringval137>");
		sb.append("<ns1:stringval69></ns1:stringval69>");
		sb.append("<ns1:stringval134></ns1:stringval134>");
		sb.append("<ns1:stringval135></ns1:stringval135>");
		sb.append("<ns1:stringval132></ns1:stringval132>");
		sb.append("<ns1:stringval133></ns1:stringval133>");
		sb.append("<ns1:stringval142></ns1:stringval142>");
		sb.append("<ns1:stringval141></ns1:stringval141>");
		sb.append("<ns1:stringval140></ns1:stringval140>");
		sb.append("<ns1:stringval61></ns1:stringval61>");
		// This slot is filled from Constants.NEW_REMARK, not from objPreinspectionDetails, so a
		// stringval60 stored on the details object is never sent.
		sb.append("<ns1:stringval60>" + getStringVal(Constants.NEW_REMARK) + "</ns1:stringval60>");
		sb.append("<ns1:stringval63></ns1:stringval63>");
		sb.append("<ns1:stringval62></ns1:stringval62>");
		sb.append("<ns1:stringval65></ns1:stringval65>");
		sb.append("<ns1:stringval64></ns1:stringval64>");

		// The comparison ignores case, so "Y" and "y" both send the details object's stringval100.
		// A null flag or any other text, such as "N", sends an empty element instead.
		if (Constants.CUSTOMER_SELF_INSPECT_FLAG != null && Constants.CUSTOMER_SELF_INSPECT_FLAG.equalsIgnoreCase("Y")) {
			sb.append("<ns1:stringval100>" + getStringVal(Constants.objPreinspectionDetails.getStringval100()) + "</ns1:stringval100>");
		} else {
			sb.append("<ns1:stringval100></ns1:stringval100>");
		}
		sb.append("<ns1:stringval101></ns1:stringval101>");
		sb.append("<ns1:stringval102></ns1:stringval102>");
		sb.append("<ns1:stringval103></ns1:stringval103>");
		sb.append("<ns1:stringval79></ns1:stringval79>");
		sb.append("<ns1:stringval104></ns1:stringval104>");
		sb.append("<ns1:stringval105></ns1:stringval105>");
		sb.append("<ns1:stringval77></ns1:stringval77>");
		sb.append("<ns1:stringval106></ns1:stringval106>");
		sb.append("<ns1:stringval78></ns1:stringval78>");
		sb.append("<ns1:stringval107></ns1:stringval107>");
		sb.append("<ns1:stringval108></ns1:stringval108>");
		sb.append("<ns1:stringval109></ns1:stringval109>");
		sb.append("<ns1:stringval76></ns1:stringval76>");
		sb.append("<ns1:stringval75></ns1:stringval75>");
		sb.append("<ns1:stringval74></ns1:stringval74>");
		sb.append("<ns1:stringval73></ns1:stringval73>");
		sb.append("<ns1:stringval72></ns1:stringval72>");
		sb.append("<ns1:stringval71></ns1:stringval71>");
		sb.append("<ns1:stringval70></ns1:stringval70>");
		sb.append("<ns1:stringval112></ns1:stringval112>");
		sb.append("<ns1:stringval113></ns1:stringval113>");
		sb.append("<ns1:stringval110></ns1:stringval110>");
		sb.append("<ns1:stringval111></ns1:stringval111>");
		sb.append("<ns1:stringval116></ns1:stringval116>");
		sb.append("<ns1:stringval88></ns1:stringval88>");
		sb.append("<ns1:stringval117></ns1:stringval117>");
		sb.append("<ns1:stringval89></ns1:stringval89>");
		sb.append("<ns1:stringval114></ns1:stringval114>");
		sb.append("<ns1:stringval115></ns1:stringval115>");
		sb.append("<ns1:stringval118></ns1:stringval118>");
		sb.append("<ns1:stringval119></ns1:stringval119>");
		sb.append("<ns1:stringval85></ns1:stringval85>");
		sb.append("<ns1:stringval84></ns1:stringval84>");
		sb.append("<ns1:stringval87></ns1:stringval87>");
		sb.append("<ns1:stringval86></ns1:stringval86>");
		sb.append("<ns1:stringval120></ns1:stringval120>");
		sb.append("<ns1:stringval81></ns1:stringval81>");
		sb.append("<ns1:stringval80></ns1:stringval80>");
		sb.append("<ns1:stringval83></ns1:stringval83>");
		sb.append("<ns1:stringval82></ns1:stringval82>");
		// Closes the search record. The pin detail list that follows is appended by
		// setParm_pPinDtlsList_inout only when called in the sequence of
		// prepareXMLForCommAdonCovers.
		sb.append("</pSearchDataObj_inout>");
	}

	/**
	 * Converts text to BigDecimal by way of double. Null or blank input becomes "0" and yields
	 * 0.0. " 7 " is trimmed and yields 7.0, and "1e3" is accepted by Double.parseDouble and yields
	 * 1000.0. Text that does not parse, such as "abc", is logged through
	 * IPinApplication.fabricLog, and the method returns the initial 0.0 instead of throwing.
	 */
	public BigDecimal todecimal(String val) {

		val = (val != null && !"".equals(val.trim())) ? val.trim() : "0";
		// The fallback for a failed parse. It is returned unchanged when parseDouble throws.
		BigDecimal result = BigDecimal.valueOf(0.0);

		try {
			double d = Double.parseDouble(val.trim());
			// BigDecimal.valueOf(double) uses the double's shortest string form. So "12.50"
			// becomes 12.5, and digits beyond double precision are lost before the BigDecimal is
			// made.
			result = BigDecimal.valueOf(d);
			String testingVal = result + "";
		}
		catch (Exception e) {

			IPinApplication.fabricLog(e);
		}
		return result;
	}

	/**
	 * The parameter shadows the field sb, so any builder can be written.
	 * prepareXMLForCommAdonCovers passes the field. It needs webSerXML and its wout to be
	 * non-null, and it does not flush or close.
	 */
	public void writeXml(StringBuilder sb) throws IOException, XmlPullParserException {

		webSerXML.wout.write(sb.toString());
	}

}
