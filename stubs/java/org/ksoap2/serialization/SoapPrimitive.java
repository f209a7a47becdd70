// Stand-in for ksoap2's SoapPrimitive: a small working replacement with only the members this app
// calls. The text of a leaf element of a SOAP reply; toString() gives the text.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
