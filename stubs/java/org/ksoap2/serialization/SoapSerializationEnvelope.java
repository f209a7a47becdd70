// Stand-in for ksoap2's SoapSerializationEnvelope: a small working replacement with only the
// members this app calls. It writes a SoapObject request as a SOAP 1.1 body and returns the reply.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * True writes the request the .NET way: the method element declares its namespace as the
     * default one and properties are written in it without xsi:type. False writes unqualified
     * properties with xsi:type.
     */
    public boolean dotNet;

    boolean base64Registered;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * Throws the SoapFault when the reply was a Fault. Otherwise gives the result inside the
     * response element: null when it is empty, its one property, or a List of all its properties.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        int count = body.getPropertyCount();
        if (count == 0) {
            return null;
        }
        if (count == 1) {
            return body.getProperty(0);
        }
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            results.add(body.getProperty(i));
        }
        return results;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject request = (SoapObject) bodyOut;
        if (dotNet) {
            writer.setPrefix("", request.namespace());
        }
        writer.startTag(request.namespace(), request.name());
        writeProperties(writer, request, dotNet ? request.namespace() : "");
        writer.endTag(request.namespace(), request.name());
    }

    private void writeProperties(XmlSerializer writer, SoapObject object, String namespace)
            throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.propertyName(i);
            Object value = object.getProperty(i);
            writer.startTag(namespace, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value, namespace);
            } else if (value instanceof byte[]) {
                if (!base64Registered) {
                    throw new IOException("Cannot serialize byte[] property " + name
                            + ": MarshalBase64 is not registered");
                }
                if (!dotNet) {
                    writer.attribute(XSI, "type", "c:base64");
                }
                writer.text(Base64.getEncoder().encodeToString((byte[]) value));
            } else {
                if (!dotNet) {
                    writer.attribute(XSI, "type", xsdType(value));
                }
                writer.text(value.toString());
            }
            writer.endTag(namespace, name);
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "d:int";
        } else if (value instanceof Long) {
            return "d:long";
        } else if (value instanceof Boolean) {
            return "d:boolean";
        } else if (value instanceof Double) {
            return "d:double";
        } else if (value instanceof Float) {
            return "d:float";
        }
        return "d:string";
    }
}
