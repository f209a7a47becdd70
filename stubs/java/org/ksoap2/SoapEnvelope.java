// Stand-in for ksoap2's SoapEnvelope: a small working replacement with only the members this app
// calls. It reads a SOAP 1.1 reply from an XmlPullParser into bodyIn and writes the envelope frame.
package org.ksoap2;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

    /** The first element of the reply's Body: a SoapObject, or a SoapFault for a Fault. */
    public Object bodyIn;
    /** The request body, written by write(). */
    public Object bodyOut;
    /** Kept as set by the caller; the stand-in does not write it into the request. */
    public String encodingStyle;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /**
     * Reads Envelope, skips Header, and sets bodyIn from the first child of Body. Element names
     * are matched by local name, so the parser may or may not process namespaces.
     */
    public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type = parser.getEventType();
        while (type != XmlPullParser.START_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Envelope in the reply", parser, null);
            }
            type = parser.next();
        }
        if (!"Envelope".equals(localName(parser.getName()))) {
            throw new XmlPullParserException("Expected Envelope but found " + parser.getName(), parser, null);
        }
        bodyIn = null;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                if ("Body".equals(localName(parser.getName()))) {
                    parseBody(parser);
                } else {
                    readElement(parser, false);
                }
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of the SOAP Envelope", parser, null);
            }
        }
    }

    private void parseBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        boolean first = true;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                boolean fault = "Fault".equals(localName(parser.getName()));
                Object value = readElement(parser, true);
                if (first) {
                    bodyIn = fault ? toFault((SoapObject) value) : value;
                    first = false;
                }
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of the SOAP Body", parser, null);
            }
        }
    }

    /**
     * Reads the element the parser is on, up to its end tag. An element with child elements
     * becomes a SoapObject holding them as properties in document order; a leaf becomes a
     * SoapPrimitive of its text, or null when it carries xsi:nil="true".
     */
    private static Object readElement(XmlPullParser parser, boolean forceObject)
            throws XmlPullParserException, IOException {
        String namespace = parser.getNamespace();
        String name = localName(parser.getName());
        boolean nil = false;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String value = parser.getAttributeValue(i);
            if ("nil".equals(localName(parser.getAttributeName(i)))
                    && ("true".equals(value) || "1".equals(value))) {
                nil = true;
            }
        }
        SoapObject object = forceObject ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                String childName = localName(parser.getName());
                Object child = readElement(parser, false);
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                object.addProperty(childName, child);
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end inside " + name, parser, null);
            }
        }
        if (object != null) {
            return object;
        }
        return nil ? null : new SoapPrimitive(namespace, name, text.toString());
    }

    private static SoapFault toFault(SoapObject faultElement) {
        SoapFault fault = new SoapFault();
        fault.faultcode = text(faultElement, "faultcode");
        fault.faultstring = text(faultElement, "faultstring");
        fault.faultactor = text(faultElement, "faultactor");
        fault.detail = faultElement.hasProperty("detail") ? faultElement.getProperty("detail") : null;
        return fault;
    }

    private static String text(SoapObject object, String property) {
        if (!object.hasProperty(property)) {
            return null;
        }
        Object value = object.getProperty(property);
        return value == null ? null : value.toString();
    }

    private static String localName(String name) {
        int colon = name == null ? -1 : name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /** Writes Envelope, an empty Header and Body; writeBody fills the Body. */
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    /** Writes bodyOut inside Body. SoapSerializationEnvelope does the real work. */
    protected void writeBody(XmlSerializer writer) throws IOException {
    }
}
