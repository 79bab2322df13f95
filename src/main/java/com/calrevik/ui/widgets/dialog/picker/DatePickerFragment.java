/*
 * Dialog fragment that shows the platform date picker, starting at the year, month and day read
 * from its arguments, and passes the picked date to a DatePickerCallBack.
 */
package com.calrevik.ui.widgets.dialog.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.calrevik.ui.base.BaseDialog;
import com.calrevik.utils.DatePickerCallBack;

public class DatePickerFragment extends BaseDialog
        implements DatePickerDialog.OnDateSetListener {
    private DatePickerCallBack listener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each missing key reads as 0.
        int year = getArguments().getInt("year", 0);
        int month = getArguments().getInt("month", 0);
        int day = getArguments().getInt("day", 0);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }


    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        dismiss();
        if (listener != null) {
            // The callback takes the values in the order day, month, year, which is the reverse of
            // the order onDateSet receives them, and month keeps the picker's zero-based count.
            listener.onSelectedDate(day, month, year);
        }
    }

    public void setListener(DatePickerCallBack listener) {
        this.listener = listener;
    }

}
