/*
 * Receives a date chosen in a picker as separate day, month and year values.
 */
package com.calrevik.utils;

public interface DatePickerCallBack {
    void onSelectedDate(int day, int month, int year);
}
