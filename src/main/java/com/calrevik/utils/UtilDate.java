/*
 * Converts between date text, Date objects and epoch-millisecond strings, and turns a Unix
 * timestamp in seconds into a relative phrase such as days or hours ago. Each call builds its own
 * SimpleDateFormat, which uses the device's default locale and time zone. The parsing methods
 * report failure through an empty string or null rather than by throwing.
 */
package com.calrevik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UtilDate {

    public static String getTimeInMilliseconds(String date, String time) {
        String dateTime = date + " " + time;
        String timeInMillis = "";
        // Expects day/month/year, a 12-hour clock time and an AM/PM marker, joined by one space.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        Date d = null;
        try {
            d = f.parse(dateTime);
            timeInMillis = Long.toString(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays empty when the text does not parse.
        return timeInMillis;
    }
    public static Date getDateString(String topDate) {
        Date firstDate = null;
        SimpleDateFormat simpleDateFormat = null;

        // Here the time uses the 24-hour clock, unlike the parser above.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            firstDate = simpleDateFormat.parse(topDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when topDate does not match the pattern.
        return firstDate;
    }
    public static String getTimeInMillisecondsFromDate(Date d) {

        String timeInMillis = "";
        // A null d throws NullPointerException.
        timeInMillis = Long.toString(d.getTime());
        return timeInMillis;
    }

    public static String getDateFromMillisec(String millis) {
        Date netDate = null;
        // Non-numeric text throws NumberFormatException, which is not caught.
        long milliseconds = Long.parseLong(millis);
        netDate = new Date();
        netDate.setTime(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(netDate);
    }


    public static long getDateTimeMilliSecondsFromDate(Date date){
        return  date.getTime();
    }

    public static String getTimeFromMillisec(String millis) {
        Date netDate = null;
        long milliseconds = Long.parseLong(millis);
        netDate = new Date();
        netDate.setTime(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
        return simpleDateFormat.format(netDate);
    }

    //sec long value goes to minutes, hours , days
    public static String getDaysAgoFromSeconds(long seconds) {
        // Example: a timestamp 200,000 seconds in the past gives 3,333 minutes, 55 hours, 2 days
        // and 0 weeks, so the result is "2 days ago".
        String daysAgo = "";
        String weeksAgo = "";
        long unixTime = seconds;
        long miliSeconds = unixTime * 1000L;
        long now = System.currentTimeMillis();
        long distanceInMinutes = TimeUnit.MILLISECONDS.toMinutes(now - miliSeconds);
        long distanceInHours = distanceInMinutes / 60;
        // distanceInHours / 24 is integer division, so the days are already truncated before
        // Math.round sees them.
        long distanceInDays = Math.round(distanceInHours / 24);
        float distanceInMins = distanceInMinutes;
        Integer roundedMinutes = Math.round(distanceInMins);
        int days = (int) distanceInDays;
        int minutes = roundedMinutes.intValue();
        int weeks = days / 7;
        // Checks run from the largest unit down, so 14 days reads as "2 weeks ago"; a future
        // timestamp gives negative values that fail every test and ends as "Just now".
        if (weeks > 1) {
            weeksAgo = Integer.toString(weeks) + " weeks ago";
            return weeksAgo;
        } else if (weeks == 1){
            weeksAgo = Integer.toString(weeks) + " week ago";
            return weeksAgo;
        } else if(days > 1){
            daysAgo = Integer.toString(days) + " days ago";
            return daysAgo;
        } else if (days == 1){
            daysAgo = Integer.toString(days) + " day ago";
            return daysAgo;
        } else if (distanceInHours > 1) {
            daysAgo = Integer.toString(Math.round(distanceInHours)) + " hrs ago";
            return daysAgo;
        }else if(distanceInHours == 1){
            daysAgo = Integer.toString(Math.round(distanceInHours)) + " hr ago";
            return daysAgo;
        }else if (minutes > 1) {
            daysAgo = Integer.toString(Math.round(distanceInMins)) + " minutes ago";
            return daysAgo;
        }else if(minutes == 1){
            daysAgo = Integer.toString(Math.round(distanceInMins)) + " minute ago";
            return daysAgo;
        }else {
            daysAgo = "Just now";
            return daysAgo;
        }
    }


}
