// Stand-in for ksoap2's PropertyInfo: a small working replacement with only the members this app
// calls. Name and type of one property, filled in by KvmSerializable.getPropertyInfo.
package org.ksoap2.serialization;

public class PropertyInfo {

    public static final Class<String> STRING_CLASS = String.class;

    public String name;
    public Object type;
}
