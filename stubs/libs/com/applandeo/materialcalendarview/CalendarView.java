// Stand-in for material-calendar-view (app's modified fork): picker type constants.
package com.applandeo.materialcalendarview;

public class CalendarView {
    public static final int ONE_DAY_PICKER = 1;
}
