/*
 * Connects the activity's view fields to layout views by id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup fails with an exception
 * naming the field if the id is missing from the layout or the view has a different type. unbind
 * nulls every bound field and may run only once.
 */
package com.calrevik.ui.aircab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;

public class AirCabReceiptActivity_ViewBinding implements Unbinder {
  private AirCabReceiptActivity target;

  public AirCabReceiptActivity_ViewBinding(AirCabReceiptActivity target) {
    // The decor view holds the layout only after setContentView, which is why onCreate binds after
    // setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  public AirCabReceiptActivity_ViewBinding(AirCabReceiptActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails; the ids must
    // match the ones used in the activity's field annotations.
    target.fabBack = Utils.findRequiredViewAsType(source, R.id.fab_back, "field 'fabBack'", FloatingActionButton.class);
    target.btnCancelBook = Utils.findRequiredViewAsType(source, R.id.btn_book_cancel, "field 'btnCancelBook'", TextView.class);
    target.tvCodeOne = Utils.findRequiredViewAsType(source, R.id.tv_code_one, "field 'tvCodeOne'", TextView.class);
    target.tvCodeTwo = Utils.findRequiredViewAsType(source, R.id.tv_code_two, "field 'tvCodeTwo'", TextView.class);
    target.tvCodeThree = Utils.findRequiredViewAsType(source, R.id.tv_code_three, "field 'tvCodeThree'", TextView.class);
    target.tvBookingStatus = Utils.findRequiredViewAsType(source, R.id.tv_booking_status, "field 'tvBookingStatus'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvDropOffAddress = Utils.findRequiredViewAsType(source, R.id.tv_drop_off_address, "field 'tvDropOffAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AirCabReceiptActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabBack = null;
    target.btnCancelBook = null;
    target.tvCodeOne = null;
    target.tvCodeTwo = null;
    target.tvCodeThree = null;
    target.tvBookingStatus = null;
    target.tvPayment = null;
    target.tvDropOffAddress = null;
    target.tvPrice = null;
  }
}
