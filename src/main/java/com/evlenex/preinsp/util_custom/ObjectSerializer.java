/*
 * Turns any Serializable object into text and back. Java object serialization produces bytes, and
 * each byte becomes two letters from 'a' to 'p', high four bits first. serialize and deserialize
 * form the matching pair, with encodeBytes and decodeBytes as the byte-level halves they call. A
 * null object serializes to "", and null or "" deserializes to null.
 */
package com.evlenex.preinsp.util_custom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
    /**
     * Example: byte 0x3C gives 'd' then 'm'. Byte -1 gives 'p' then 'p', because masking with 0xf
     * drops the sign bits the shift brings in.
     */
    public static String encodeBytes(byte byteArray[]) {
        StringBuffer sbuffer = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            /* Split each byte into two 4-bit values and add 'a',
            * producing characters 'a'..'p'.
            */
            sbuffer.append((char) (((byteArray[i] >> 4) & 0xf) + 'a'));
            sbuffer.append((char) (((byteArray[i]) & 0xf) + 'a'));
        }
        return (sbuffer.toString());
    }
    public static byte[] decodeBytes(String string) {
        // Two characters make one byte, so the array is half the string length. For 'p','p', 15
        // shifted left four is -16 as a byte, and adding 15 gives -1.
        byte[] bytes = new byte[string.length() / 2];
        for (int i = 0; i < string.length(); i += 2)
        {
            /* set most significant 4 bits from string */
            bytes[i/2] = (byte) ((byte) (string.charAt(i) - 'a') << 4);
            /* set least significant 4 bits */
            bytes[i/2] += (byte) (string.charAt(i + 1) - 'a');
        }
        return (bytes);
    }
    public static String serialize(Serializable object) throws Exception {
    if (object == null) return"";
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    ObjectOutputStream objOut = new ObjectOutputStream(bytesOut);
    objOut.writeObject(object);
    objOut.close();
    return encodeBytes(bytesOut.toByteArray());
    }
    public static Object deserialize(String encodedObject) throws Exception, ClassNotFoundException {
        if (encodedObject == null || encodedObject.length() == 0) return null;
        byte[] objAsBytes = decodeBytes(encodedObject);
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(objAsBytes);
        ObjectInputStream objIn = new ObjectInputStream(bytesIn);
        Object obj = objIn.readObject();
        return obj;
    }
}
