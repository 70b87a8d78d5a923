package com.syrora.customer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers. Patterns are read with Locale.ENGLISH, as in L.
 */
public class DateUtils {

    /**
     * Formats date with pattern, or returns "" for a null date.
     */
    public static String getStringFromDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Re-formats value from inPattern to outPattern, for example "07:30 PM" with "hh:mm a" and
     * "HH:mm:ss" gives "19:30:00". A value that does not parse is returned unchanged.
     */
    public static String getFormatedDateFromString(String value, String inPattern, String outPattern) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }
}
