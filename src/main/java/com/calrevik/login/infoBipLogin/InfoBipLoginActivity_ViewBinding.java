/*
 * Binds InfoBipLoginActivity's annotated fields to views under a root view and routes confirm
 * clicks to onInfoBipLogin. Each lookup is required, so the layout must be set before
 * construction. unbind clears the fields and the click listener so that the activity no longer
 * holds the views.
 */
package com.calrevik.login.infoBipLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;

public class InfoBipLoginActivity_ViewBinding implements Unbinder {
  private InfoBipLoginActivity target;

  private View view7f0900b8;

  public InfoBipLoginActivity_ViewBinding(InfoBipLoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InfoBipLoginActivity_ViewBinding(final InfoBipLoginActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.country_code_picker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", FontEditText.class);
    // The confirm button is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onInfoBipLogin'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", FontButton.class);
    // Kept so that unbind can remove the listener.
    view7f0900b8 = view;
    // Ignores repeat clicks that arrive in quick succession, so one tap sends one OTP request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInfoBipLogin();
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoBipLoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.countryCodePicker = null;
    target.etMobileNumber = null;
    target.btnConfirm = null;
    target.back = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
