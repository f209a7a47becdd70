// Stand-in for ksoap2's MarshalBase64: a small working replacement with only the members this app
// calls. Registering it lets a SoapSerializationEnvelope write byte[] properties as base64 text.
package org.ksoap2.serialization;

public class MarshalBase64 {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64Registered = true;
    }
}
