// Stand-in for ksoap2's SoapFault: a small working replacement with only the members this app
// needs. A SOAP 1.1 Fault read from a reply; it is an IOException, as in ksoap2.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    public String faultcode;
    public String faultstring;
    public String faultactor;
    /** The parsed detail element (a SoapObject or SoapPrimitive), or null. */
    public Object detail;

    SoapFault() {
        super();
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
