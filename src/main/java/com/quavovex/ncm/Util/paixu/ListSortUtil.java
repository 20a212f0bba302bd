/*
 * Sorts the list in place with a comparator that reads each element's property by reflection on
 * every comparison. It tries a public getX or isX method first, then a field of that name anywhere
 * up the class chain. Nulls come first when ascending.
 */
package com.quavovex.ncm.Util.paixu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * 按元素的某个属性排序（先找 getXxx/isXxx，再找同名字段），sort 为 "asc" 或 "desc"。
 */
public class ListSortUtil<T> {

    public void sort(List<T> list, final String property, final String sort) {
        // Any value other than "desc" in any letter case, including null, sorts ascending.
        final boolean desc = "desc".equalsIgnoreCase(sort);
        Collections.sort(list, (a, b) -> {
            int r = compare(value(a, property), value(b, property));
            return desc ? -r : r;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable) {
            // Values of unlike types can throw ClassCastException here, e.g. an Integer against a
            // String.
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static Object value(Object obj, String property) {
        // property must be non-empty; "price" is tried as getPrice, then isPrice, then field
        // price.
        String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        Class<?> cls = obj.getClass();
        try {
            for (String name : new String[]{"get" + cap, "is" + cap}) {
                try {
                    Method m = cls.getMethod(name);
                    return m.invoke(obj);
                } catch (NoSuchMethodException ignored) {
                }
            }
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(property);
                    f.setAccessible(true);
                    return f.get(obj);
                } catch (NoSuchFieldException ignored) {
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + property + " of " + cls.getName(), e);
        }
        throw new IllegalArgumentException("no property " + property + " in " + cls.getName());
    }
}
