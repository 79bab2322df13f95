/*
 * Binds PaymentDialogFragment's close icon and list with ButterKnife. The constructor looks up
 * both views by id, throwing if either is missing, and routes debounced clicks on the close icon
 * to onClickClose. unbind clears the fields and the click listener, and a second call throws
 * because target is already null.
 */
package com.calrevik.ui.widgets.dialog.payment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;

public class PaymentDialogFragment_ViewBinding implements Unbinder {
  private PaymentDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View imageCrossView;

  @UiThread
  public PaymentDialogFragment_ViewBinding(final PaymentDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_cross, "field 'closeIV' and method 'onClickClose'");
    target.closeIV = Utils.castView(view, R.id.image_cross, "field 'closeIV'", ImageView.class);
    imageCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.paymentRV = Utils.findRequiredViewAsType(source, R.id.recyclerview_payment, "field 'paymentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIV = null;
    target.paymentRV = null;

    imageCrossView.setOnClickListener(null);
    imageCrossView = null;
  }
}
