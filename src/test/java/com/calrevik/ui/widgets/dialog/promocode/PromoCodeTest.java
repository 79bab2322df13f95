/*
 * Drives a rider's booking screen through the promo-code dialog under Robolectric. An unknown code
 * must show an error in the sheet. A known code must close the dialog and take its discount off
 * the final fare. Reopening the dialog, clearing the code and resubmitting must undo the discount.
 * The steps share the booking activity, the dialog and the fare read at the start, so they only
 * work in this order.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevik.R;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    @Test
    public void theServerRefusesAnUnknownCodeAndASeededCodeTakesItsDiscountOffTheFareUntilItIsCleared() throws Exception {
        BookingActivity booking = (BookingActivity) Rider.fares(Rider.home("+959700000021"), "Taxi", "Sule", "Sule Pagoda");
        TextView fare = booking.findViewById(R.id.tv_amt_final);
        // The final fare is shown with thousands separators, so commas are stripped before
        // parsing; "12,500" gives 12500.
        int before = Integer.parseInt(fare.getText().toString().replace(",", ""));

        Ui.click(booking.findViewById(R.id.ll_promo));
        PromoCodeDialogFragment dialog = Rider.fragment(booking, PromoCodeDialogFragment.class);
        View sheet = dialog.getView();
        TextView error = sheet.findViewById(R.id.text_error);
        ((EditText) sheet.findViewById(R.id.edt_promo_code)).setText("NOSUCHCODE");
        Ui.click(sheet.findViewById(R.id.button_submit));
        // The refusal appears only once the check finishes, so the test waits for the error view
        // instead of asserting right after the click.
        Wait.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("This promo code does not exist", error.getText().toString());

        ((EditText) sheet.findViewById(R.id.edt_promo_code)).setText("welcome1000");
        // Changing the text hides the earlier error at once, before any new submit.
        assertEquals(View.GONE, error.getVisibility());
        Ui.click(sheet.findViewById(R.id.button_submit));
        Wait.until(() -> ((TextView) booking.findViewById(R.id.tv_promo)).getText().toString().equals("welcome1000"));
        assertFalse(dialog.isAdded());
        // With a 12,500 fare the discounted label must read "11,500", while tv_amt keeps the full
        // fare as "MMK12,500".
        assertEquals(String.format("%,d", before - 1000), fare.getText().toString());
        TextView fullFare = booking.findViewById(R.id.tv_amt);
        assertEquals(String.format("MMK%,d", before), fullFare.getText().toString());

        Ui.click(booking.findViewById(R.id.ll_promo));
        View again = Rider.fragment(booking, PromoCodeDialogFragment.class).getView();
        // The reopened dialog is prefilled with the code that is applied.
        assertEquals("welcome1000", ((EditText) again.findViewById(R.id.edt_promo_code)).getText().toString());
        // Emptying the field and submitting removes the promo without any wait: the label reverts,
        // the fare is whole again and tv_amt is hidden.
        Ui.click(again.findViewById(R.id.iv_cancel));
        Ui.click(again.findViewById(R.id.button_submit));
        assertEquals("Promo code", ((TextView) booking.findViewById(R.id.tv_promo)).getText().toString());
        assertEquals(String.format("%,d", before), fare.getText().toString());
        assertEquals(View.GONE, fullFare.getVisibility());
    }
}
