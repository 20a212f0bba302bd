/*
 * Parses trimmed text as an int and returns defValue for null, non-numeric or out-of-range input;
 * " 42" gives 42.
 */
package com.quavovex.ncm.Util;

public class NumberUtil {

    public static int getInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
