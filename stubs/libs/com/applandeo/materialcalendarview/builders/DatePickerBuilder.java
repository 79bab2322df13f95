// Stand-in for material-calendar-view (app's modified fork): collects the picker settings (looks such as arrows and typeface are kept but not drawn).
package com.applandeo.materialcalendarview.builders;

import android.content.Context;
import android.graphics.Typeface;

import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.applandeo.materialcalendarview.listeners.OnSelectNowListener;

import java.util.Calendar;

public class DatePickerBuilder {
    private final Context context;
    private final OnSelectDateListener onSelect;
    private final OnSelectNowListener onNow;
    private int pickerType, previousButtonSrc, forwardButtonSrc;
    private Typeface typeface;
    private String nowLabel, cancelLabel, okLabel;
    private Calendar date, minimum, maximum;

    public DatePickerBuilder(Context context, OnSelectDateListener onSelect, OnSelectNowListener onNow) {
        this.context = context;
        this.onSelect = onSelect;
        this.onNow = onNow;
    }

    public DatePickerBuilder pickerType(int type) { pickerType = type; return this; }
    public DatePickerBuilder previousButtonSrc(int drawable) { previousButtonSrc = drawable; return this; }
    public DatePickerBuilder forwardButtonSrc(int drawable) { forwardButtonSrc = drawable; return this; }
    public DatePickerBuilder applyTypeFace(Typeface typeface) { this.typeface = typeface; return this; }
    public DatePickerBuilder setNowLabelText(String text) { nowLabel = text; return this; }
    public DatePickerBuilder setCancelLabelText(String text) { cancelLabel = text; return this; }
    public DatePickerBuilder setOkLabelText(String text) { okLabel = text; return this; }
    public DatePickerBuilder date(Calendar date) { this.date = date; return this; }
    public DatePickerBuilder minimumDate(Calendar date) { minimum = date; return this; }
    public DatePickerBuilder maximumDate(Calendar date) { maximum = date; return this; }

    /**
     * pickerType is not passed on, so every picker picks a single day, whereas the library's
     * builder also makes many-day and range pickers from it.
     */
    public DatePicker build() {
        return new DatePicker(context, date, minimum, maximum, okLabel, cancelLabel, nowLabel, onSelect, onNow);
    }
}
