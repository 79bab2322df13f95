/*
 * Connects TransactionListActivity's views and click handler to its layout, and undoes that on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two fields
 * and the back button must exist with the expected types, or the lookup fails. The back button
 * calls goToHome through a debouncing listener, which ignores repeat taps in quick succession.
 * unbind clears the fields and the listener. A second unbind call throws because target is already
 * null.
 */
package com.calrevik.ui.owaypay.transactionHistoryNew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;

public class TransactionListActivity_ViewBinding implements Unbinder {
  private TransactionListActivity target;

  private View fabBackView;

  @UiThread
  public TransactionListActivity_ViewBinding(TransactionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionListActivity_ViewBinding(final TransactionListActivity target, View source) {
    this.target = target;

    View view;
    target.transactionMonthlyRV = Utils.findRequiredViewAsType(source, R.id.monthly_rv, "field 'transactionMonthlyRV'", RecyclerView.class);
    target.nodataCV = Utils.findRequiredViewAsType(source, R.id.cardview_nodata, "field 'nodataCV'", CardView.class);
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'goToHome'");
    fabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionMonthlyRV = null;
    target.nodataCV = null;

    fabBackView.setOnClickListener(null);
    fabBackView = null;
  }
}
