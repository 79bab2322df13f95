/*
 * Binds LoginActivity's annotated fields to views found under a root view and attaches click
 * listeners for the language, Facebook and login buttons. The one-argument constructor uses the
 * window's decor view as that root. Each clickable view is kept in its own field so unbind can
 * detach its listener. unbind nulls every bound field and may run only once.
 */
package com.calrevik.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners later.
   */
  private View view7f090243;

  private View view7f0900ba;

  private View view7f0900bf;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message naming the field, if the id is absent or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.legalDescription = Utils.findRequiredViewAsType(source, R.id.tv_legal_desc, "field 'legalDescription'", FontTextView.class);
    target.mobileET = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileET'", EditText.class);
    target.mobileTL = Utils.findRequiredViewAsType(source, R.id.tl_mobile_number, "field 'mobileTL'", TextInputLayout.class);
    // Each clickable view is fetched once as a plain View and then cast for the field, so the
    // listener goes on the same instance.
    view = Utils.findRequiredView(source, R.id.iv_language, "field 'languageIV' and method 'onLanguageSelect'");
    target.languageIV = Utils.castView(view, R.id.iv_language, "field 'languageIV'", ImageView.class);
    view7f090243 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on to
    // onLanguageSelect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLanguageSelect(clicked);
      }
    });
    target.flagIV = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_facebook_login, "field 'facebookLoginButton' and method 'onClickFacebookLogin'");
    target.facebookLoginButton = Utils.castView(view, R.id.btn_custom_facebook_login, "field 'facebookLoginButton'", ViewGroup.class);
    view7f0900ba = view;
    // The Facebook and login handlers take no parameters, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFacebookLogin();
      }
    });
    target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_connect_btn, "field 'fbLoginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onInfoBipLogin'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", FontTextView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInfoBipLogin();
      }
    });
    target.containerLay = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLay'", ConstraintLayout.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.country_code_picker, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legalDescription = null;
    target.mobileET = null;
    target.mobileTL = null;
    target.languageIV = null;
    target.flagIV = null;
    target.facebookLoginButton = null;
    target.fbLoginButton = null;
    target.loginBtn = null;
    target.containerLay = null;
    target.countryCodePicker = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
