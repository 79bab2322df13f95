/*
 * Binds TransactionDetailActivity's views for ButterKnife. The constructor looks up each required
 * view in the source tree, casts it to the field's type and assigns it. It also routes back button
 * taps to goToTransactionList through a debouncing listener. unbind reverses this by nulling every
 * bound field and detaching the click listener. The one-argument constructor uses the window's
 * decor view as the source, so setContentView must have run first.
 */
package com.calrevik.ui.owaypay.transaction_detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  /**
   * Keeps the back button so that unbind can clear its click listener.
   */
  private View view2131296697;

  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fab_back, "field 'backFAB' and method 'goToTransactionList'");
    target.backFAB = Utils.castView(view, R.id.fab_back, "field 'backFAB'", FloatingActionButton.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTransactionList();
      }
    });
    target.transIDTv = Utils.findRequiredViewAsType(source, R.id.trans_id_tv, "field 'transIDTv'", FontTextView.class);
    target.transTypeTv = Utils.findRequiredViewAsType(source, R.id.trans_type_tv, "field 'transTypeTv'", FontTextView.class);
    target.transTripIDTv = Utils.findRequiredViewAsType(source, R.id.trans_trip_id_tv, "field 'transTripIDTv'", FontTextView.class);
    target.transAmtTv = Utils.findRequiredViewAsType(source, R.id.trans_amt_tv, "field 'transAmtTv'", FontTextView.class);
    target.transDateTv = Utils.findRequiredViewAsType(source, R.id.trans_date_tv, "field 'transDateTv'", FontTextView.class);
    target.transDescTV = Utils.findRequiredViewAsType(source, R.id.trans_desc_tv, "field 'transDescTV'", FontTextView.class);
    target.tripIdLay = Utils.findRequiredViewAsType(source, R.id.lay_trip_id, "field 'tripIdLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFAB = null;
    target.transIDTv = null;
    target.transTypeTv = null;
    target.transTripIDTv = null;
    target.transAmtTv = null;
    target.transDateTv = null;
    target.transDescTV = null;
    target.tripIdLay = null;

    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
