/*
 * Adapts the generic yes/no Listener of CancelDialogFragment to an air-cab listener, mapping yes
 * to onClickCancelBooking and no to onNotNow.
 */
package com.calrevik.ui.widgets.dialog;

/**
 * The cancel-booking bottom sheet for an air cab booking: yes cancels the booking, no keeps it.
 */
public class AirCabBookingCancelDialogFragment extends CancelDialogFragment {

    public void setListener(AirCabClickListener listener) {
        // A null argument is only dereferenced when a button is tapped, and the
        // NullPointerException is thrown there.
        setListener(new Listener() {
            @Override
            public void onClickYes() {
                listener.onClickCancelBooking();
            }

            @Override
            public void onClickNo() {
                listener.onNotNow();
            }
        });
    }

    public interface AirCabClickListener {
        void onClickCancelBooking();

        void onNotNow();
    }
}
