/*
 * Checks the driver-notes sheet on the booking screen with Taxi fares shown. Submitting nothing
 * keeps the sheet open with an error, and typing clears that error. A submitted note is kept and
 * shown again when the sheet is reopened.
 */
package com.calrevik.ui.widgets.dialog.notesdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.tools.Ui;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesDriverTest {

    @Test
    public void anEmptyNoteIsRefusedAndASubmittedNoteIsThereWhenTheSheetOpensAgain() throws Exception {
        BookingActivity booking = (BookingActivity) Rider.fares(Rider.home("+959700000041"), "Taxi", "Sule", "Sule Pagoda");
        Ui.click(booking.findViewById(R.id.ll_notes));
        NotesDriverDialogFragment sheet = Rider.fragment(booking, NotesDriverDialogFragment.class);
        // An empty submit shows the error text but leaves the sheet attached.
        Ui.click(sheet.getView().findViewById(R.id.btn_submit));
        TextView error = sheet.getView().findViewById(R.id.text_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please write a note for the driver", error.getText().toString());
        assertTrue(sheet.isAdded());

        ((EditText) sheet.getView().findViewById(R.id.edt_notes)).setText("Blue gate, second floor");
        // Typing alone hides the error, before anything is submitted again.
        assertEquals(View.GONE, error.getVisibility());
        Ui.click(sheet.getView().findViewById(R.id.btn_submit));
        // A valid note closes the sheet. The instance opened next is a new fragment, so its filled
        // field shows that the note was kept outside the closed sheet.
        assertFalse(sheet.isAdded());
        Ui.click(booking.findViewById(R.id.ll_notes));
        NotesDriverDialogFragment again = Rider.fragment(booking, NotesDriverDialogFragment.class);
        assertEquals("Blue gate, second floor", ((EditText) again.getView().findViewById(R.id.edt_notes)).getText().toString());
    }
}
