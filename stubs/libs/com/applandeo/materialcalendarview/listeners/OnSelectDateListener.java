// Stand-in for material-calendar-view (app's modified fork): chosen dates callback.
package com.applandeo.materialcalendarview.listeners;

import java.util.Calendar;
import java.util.List;

public interface OnSelectDateListener {
    void onSelect(List<Calendar> calendars);
}
