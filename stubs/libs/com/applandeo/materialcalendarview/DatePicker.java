// Stand-in for material-calendar-view (app's modified fork): a one-day picker shown as the platform DatePickerDialog with ok/cancel/now buttons.
package com.applandeo.materialcalendarview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.applandeo.materialcalendarview.listeners.OnSelectNowListener;

import java.util.Calendar;
import java.util.Collections;

public class DatePicker {
    private final DatePickerDialog dialog;

    public DatePicker(Context context, Calendar date, Calendar minimum, Calendar maximum, String okLabel, String cancelLabel,
                      String nowLabel, OnSelectDateListener onSelect, OnSelectNowListener onNow) {
        Calendar start = date != null ? date : Calendar.getInstance();
        dialog = new DatePickerDialog(context, null, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (minimum != null) dialog.getDatePicker().setMinDate(minimum.getTimeInMillis());
        if (maximum != null) dialog.getDatePicker().setMaxDate(maximum.getTimeInMillis());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okLabel != null ? okLabel : context.getString(android.R.string.ok), (d, which) -> {
            android.widget.DatePicker picker = dialog.getDatePicker();
            Calendar chosen = Calendar.getInstance();
            chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (onSelect != null) onSelect.onSelect(Collections.singletonList(chosen));
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelLabel != null ? cancelLabel : context.getString(android.R.string.cancel),
                (d, which) -> d.dismiss());
        if (nowLabel != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, nowLabel, (d, which) -> {
            if (onNow != null) onNow.onSelectNow();
        });
    }

    public DatePicker show() {
        dialog.show();
        return this;
    }
}
