/*
 * Binds the profile screen's views into UserProfileActivity fields, wires their click handlers,
 * and undoes both in unbind. The constructor looks up each id in the source view and casts it to
 * the field's type. For clickable views it also attaches a debouncing listener that calls the
 * matching activity method. Every clickable view is also kept in one of the view fields here, so
 * unbind can detach its listener. Bind once per activity and unbind once; a second unbind throws.
 */
package com.calrevik.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks this binding as already cleared.
   */
  private UserProfileActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view; the other view fields below serve
   * the same purpose.
   */
  private View view7f0900a6;

  private View view7f090214;

  private View view7f090126;

  private View view7f0900ba;

  private View view7f09021f;

  private View view7f0900c4;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.fab_back, "field 'backFAB' and method 'onClickBack'");
    target.backFAB = Utils.castView(view, R.id.fab_back, "field 'backFAB'", FloatingActionButton.class);
    view7f0900a6 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on back runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onClickEditProfile'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", FontTextView.class);
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditProfile();
      }
    });
    // Display-only view: bound to a field with no listener, so unbind only nulls it.
    target.userProfileCIV = Utils.findRequiredViewAsType(source, R.id.iv_driver_profile, "field 'userProfileCIV'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_facebook_login, "field 'fbLoginBtn' and method 'onClickFBLogin'");
    target.fbLoginBtn = Utils.castView(view, R.id.btn_custom_facebook_login, "field 'fbLoginBtn'", ViewGroup.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFBLogin();
      }
    });
    target.verifyStatusLay = Utils.findRequiredViewAsType(source, R.id.verify_status_lay, "field 'verifyStatusLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'verifyBtn' and method 'onClickVerifyBtn'");
    target.verifyBtn = Utils.castView(view, R.id.btn_verify, "field 'verifyBtn'", FontButton.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler, like the logout and photo handlers, receives the clicked view; the others
        // take no arguments.
        target.onClickVerifyBtn(p0);
      }
    });
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'userNameET'", FontEditText.class);
    target.userPhoneNoET = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'userPhoneNoET'", FontEditText.class);
    target.userEmailET = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'userEmailET'", FontEditText.class);
    target.companyNameET = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'companyNameET'", FontEditText.class);
    target.companyPhoneET = Utils.findRequiredViewAsType(source, R.id.et_company_mobile_number, "field 'companyPhoneET'", FontEditText.class);
    target.corporatePhoneCode = Utils.findRequiredViewAsType(source, R.id.corporate_code_picker, "field 'corporatePhoneCode'", CountryCodePicker.class);
    target.personalPhoneCode = Utils.findRequiredViewAsType(source, R.id.country_code_picker, "field 'personalPhoneCode'", CountryCodePicker.class);
    target.corporateCV = Utils.findRequiredViewAsType(source, R.id.cv_corporate_profile, "field 'corporateCV'", CardView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'layout'", ConstraintLayout.class);
    // Bound for its click only: there is no activity field, just the retained view that unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClickLogout'");
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_photo_img_view, "method 'onSelectProfilePhoto'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProfilePhoto(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // itself is still referenced.
    target.backFAB = null;
    target.saveTV = null;
    target.userProfileCIV = null;
    target.fbLoginBtn = null;
    target.verifyStatusLay = null;
    target.verifyBtn = null;
    target.userNameET = null;
    target.userPhoneNoET = null;
    target.userEmailET = null;
    target.companyNameET = null;
    target.companyPhoneET = null;
    target.corporatePhoneCode = null;
    target.personalPhoneCode = null;
    target.corporateCV = null;
    target.layout = null;

    // Detaching the listeners drops the reference each anonymous listener holds to the activity
    // through target.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
