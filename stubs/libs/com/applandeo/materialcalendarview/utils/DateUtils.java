// Stand-in for material-calendar-view (app's modified fork): the app's date helpers kept in that fork.
package com.applandeo.materialcalendarview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    /** The server's clock; the device clock stands in for it. */
    public static long getServerLongTime() { return System.currentTimeMillis(); }

    /** Re-formats text from one pattern to another; text that does not match is returned as it is. */
    public static String changeDateFormatBySpecifiedFormat(String fromPattern, String toPattern, String text) {
        try {
            return new SimpleDateFormat(toPattern, Locale.UK).format(new SimpleDateFormat(fromPattern, Locale.UK).parse(text));
        } catch (ParseException | NullPointerException e) {
            return text;
        }
    }

    /** Epoch milliseconds as local date and time, e.g. "05 Mar 2021, 02:30 PM". */
    public static String convertTimeStampToDateStr(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.UK).format(new Date(millis));
    }

    /** A UTC "yyyy-MM-dd HH:mm:ss" or ISO-8601 time as local date ("dd MMM yyyy"), with ", hh:mm aa" when withTime. */
    public static String convertUTCtoLocalTime(String utc, boolean withTime) {
        if (utc == null) return "";
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.UK);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            in.setLenient(false);
            try {
                Date date = in.parse(utc.trim());
                return new SimpleDateFormat(withTime ? "dd MMM yyyy, hh:mm aa" : "dd MMM yyyy", Locale.UK).format(date);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return utc;
    }
}
