/*
 * Dialog fragment that shows the platform time picker, starting at the hour and minute from its
 * arguments and using 24-hour mode when the device is set to it, then passes the chosen time to a
 * TimePickerCallBack.
 */
package com.calrevik.ui.widgets.dialog.picker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import com.calrevik.ui.base.BaseDialog;
import com.calrevik.utils.TimePickerCallBack;

public class TimePickerFragment extends BaseDialog
        implements TimePickerDialog.OnTimeSetListener {

    TimePickerCallBack listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Missing keys start the picker at hour 0, minute 0.
        int hour = getArguments().getInt("hour", 0);
        int minute = getArguments().getInt("minute", 0);

        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    public void setListener(TimePickerCallBack listener) {
        this.listener = listener;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        dismiss();
        // hourOfDay is in the range 0 to 23 whichever display mode the picker used.
        listener.onSelectedTime(hourOfDay, minute);
    }

}
