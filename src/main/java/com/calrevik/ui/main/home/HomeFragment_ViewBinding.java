/*
 * Wires HomeFragment's fields and click handlers to views in the inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each view by id, casts it into the matching field,
 * and attaches a debouncing click listener for each handler method. Views that carry a listener
 * are also kept in private fields so unbind can detach the listeners. unbind may run only once and
 * nulls every bound field.
 */
package com.calrevik.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views carry click listeners and are kept only so unbind can remove those listeners.
   */
  private View view7f090243;

  private View view7f090218;

  private View view7f090217;

  private View view7f0902e0;

  private View view7f090265;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field if the view is missing
    // from the layout.
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.tv_available_value, "field 'amountTV'", TextView.class);
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.tv_available_unit, "field 'unitTV'", TextView.class);
    target.serviceRV = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'serviceRV'", RecyclerView.class);
    // Optional lookup: the field is left null instead of failing when the layout lacks this view.
    target.notiFrameLayout = Utils.findOptionalViewAsType(source, R.id.lay_noti_frame, "field 'notiFrameLayout'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", FontTextView.class);
    target.homeAdsRV = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'homeAdsRV'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the quoted text is used only in the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_language, "field 'languageIV' and method 'onLanguageSelect'");
    target.languageIV = Utils.castView(view, R.id.iv_language, "field 'languageIV'", ImageView.class);
    view7f090243 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_wallet_visible_off, "field 'walletVOffIV' and method 'onClickImageVOffWallet'");
    target.walletVOffIV = Utils.castView(view, R.id.image_wallet_visible_off, "field 'walletVOffIV'", ImageView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageVOffWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_wallet_visible, "field 'walletVIV' and method 'onClickImageVWallet'");
    target.walletVIV = Utils.castView(view, R.id.image_wallet_visible, "field 'walletVIV'", ImageView.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageVWallet();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // These two ids only get listeners; no field holds them.
    view = Utils.findRequiredView(source, R.id.menu_call, "method 'callServiceCenter'");
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callServiceCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_amt, "method 'onClidkAmtKyat'");
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClidkAmtKyat();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping the old views alive after its view is
    // gone.
    target.amountTV = null;
    target.unitTV = null;
    target.serviceRV = null;
    target.notiFrameLayout = null;
    target.toolbarTitle = null;
    target.homeAdsRV = null;
    target.languageIV = null;
    target.walletVOffIV = null;
    target.walletVIV = null;
    target.appBarLayout = null;

    // Removing the listeners drops the anonymous classes that reference the fragment.
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
