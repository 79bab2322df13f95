/*
 * Binds TransactionHistoryActivity's tab layout, pager and container for ButterKnife. It also
 * routes back button taps to onClickFABback through a debouncing listener; the button is looked up
 * but not stored in any field of the activity. unbind nulls the three fields, detaches the
 * listener, and throws if it is called twice. The decor view constructor requires setContentView
 * to have run.
 */
package com.calrevik.ui.owaypay.transactionhistory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevik.R;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  private TransactionHistoryActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View view2131296697;

  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionHistoryActivity_ViewBinding(final TransactionHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_transaction, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewPager, "field 'viewPager'", ViewPager.class);
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.container, "field 'mainLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'onClickFABback'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFABback();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mainLay = null;

    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
