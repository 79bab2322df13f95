/*
 * Checks the payment choice on the booking screen with Taxi fares shown. Cash is the default, and
 * the sheet lists the server's options. Picking Wallet closes the sheet, changes the booking's
 * payment label, and books the trip on the wallet.
 */
package com.calrevik.ui.widgets.dialog.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.R;
import com.calrevik.tools.Ui;
import com.calrevik.tools.Wait;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.booking.Rider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTypeTest {

    @Test
    public void theRiderPicksWalletFromTheServersListAndTheTripIsBookedOnTheWallet() throws Exception {
        BookingActivity booking = (BookingActivity) Rider.fares(Rider.home("+959700000031"), "Taxi", "Sule", "Sule Pagoda");
        TextView payment = booking.findViewById(R.id.tv_payment);
        assertEquals("Cash", payment.getText().toString());

        Ui.click(booking.findViewById(R.id.ll_payment));
        PaymentDialogFragment dialog = Rider.fragment(booking, PaymentDialogFragment.class);
        RecyclerView rows = dialog.getView().findViewById(R.id.recyclerview_payment);
        // The rows come from the server, so the list is waited on until exactly two are laid out:
        // Cash first, then Wallet.
        Wait.until(() -> rows.getChildCount() == 2);
        assertTrue(Ui.shows(rows.getChildAt(0), "Cash") && Ui.shows(rows.getChildAt(1), "Wallet"));
        Ui.click(rows.getChildAt(1));
        // Tapping a row closes the sheet and sets the label straight away, with no separate
        // confirm step.
        assertFalse(dialog.isAdded());
        assertEquals("Wallet", payment.getText().toString());
        Ui.click(booking.findViewById(R.id.btn_book_layout));
        // The booked trip read back must carry Wallet as its payment type, not only the label on
        // screen.
        assertEquals("Wallet", Rider.booked().getPaymentType());
    }
}
