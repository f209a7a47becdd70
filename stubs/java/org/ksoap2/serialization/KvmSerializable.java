// Stand-in for ksoap2's KvmSerializable: a small working replacement with only the members this
// app calls. An object whose fields are read and written as indexed SOAP properties.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    @SuppressWarnings("rawtypes")
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
