/*
 * Callback through which a time picker reports the chosen hour and minute.
 */
package com.calrevik.utils;

public interface TimePickerCallBack {
    public void onSelectedTime(int hour, int minute);
}
