/*
 * Decides once, in the constructor, whether a map gets night or day styling, then returns that
 * choice as either a Google or a Huawei MapStyleOptions. Only lng affects the result, and the
 * four-argument constructor delegates unchanged.
 */
package com.calrevik.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Day or night map style for a place: night when the sun time there (UTC plus longitude / 15 hours)
 * is before 6:00 or from 18:00; without a longitude, the phone's own time is used.
 */
public class MapDayOrNightMode {

    private static final String NIGHT_STYLE = "[{\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#242f3e\"}]},"
            + "{\"elementType\":\"labels.text.fill\",\"stylers\":[{\"color\":\"#d1d5db\"}]},"
            + "{\"featureType\":\"road\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#38414e\"}]},"
            + "{\"featureType\":\"water\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#17263c\"}]}]";

    /**
     * Fixed at construction, so an instance kept past 18:00 does not switch; create a new one to
     * check again.
     */
    private final boolean night;

    public MapDayOrNightMode(Activity activity, String lat, String lng) {
        double hour;
        if (TextUtils.isEmpty(lng)) {
            Calendar now = Calendar.getInstance();
            // Local hour with the minutes as a fraction, e.g. 17:45 gives 17.75, which is day.
            hour = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        } else {
            // Example: 23:30 UTC with lng "96.0" gives (23.5 + 6.4 + 24) % 24 = 5.9, so night. The
            // added 24 keeps western longitudes non-negative, e.g. 0:00 UTC at -180 gives 12. A
            // non-numeric lng throws NumberFormatException.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            hour = (utc.get(Calendar.HOUR_OF_DAY) + utc.get(Calendar.MINUTE) / 60.0
                    + Double.parseDouble(lng) / 15 + 24) % 24;
        }
        // 6.0 counts as day and 18.0 as night.
        night = hour < 6 || hour >= 18;
    }

    public MapDayOrNightMode(Activity activity, String lat, String lng, String phoneType) {
        this(activity, lat, lng);
    }

    private String style() {
        // "[]" is an empty list of style rules, which leaves the default map look.
        return night ? NIGHT_STYLE : "[]";
    }

    public MapStyleOptions getMapStyleDayOrNight() {
        return new MapStyleOptions(style());
    }

    public com.huawei.hms.maps.model.MapStyleOptions gethMapStyleDayOrNight() {
        return new com.huawei.hms.maps.model.MapStyleOptions(style());
    }
}
