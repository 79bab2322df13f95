// Stand-in for material-calendar-view (app's modified fork): "now" button callback.
package com.applandeo.materialcalendarview.listeners;

public interface OnSelectNowListener {
    void onSelectNow();
}
