/*
 * True only for exactly 11 digits, starting with 1 and then 3–9; null gives false.
 */
package com.quavovex.ncm.Util;

import java.util.regex.Pattern;

public class RegexUtil {

    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /** 大陆 11 位手机号 */
    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
