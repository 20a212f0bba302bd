/*
 * Formats a Date relative to the current time and places it in a caller's template. The pattern
 * chosen on each call replaces the one given to the superclass, which only serves the inherited
 * methods that format does not override.
 */
package com.quavovex.ncm.home.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新时间格式：把时间填进 format 的 %s，例如 "更新于 %s"。
 * 今天只显示时分，今年内显示月日时分，更早的显示年月日。
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Year is tested first, so the same day of the year in another year, future years
        // included, still gets the full date.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        // The time fills the %s of mFormat. A template with other conversion specifiers would make
        // String.format throw, and the FieldPosition is not used.
        return toAppendTo.append(String.format(mFormat, time));
    }
}
