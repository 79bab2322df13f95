/*
 * Binds the OTP screen's views by id into the activity's fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set, as onCreate does before binding. Each lookup throws when a view with that id is absent or
 * of another type, so a layout missing any of these ids cannot open the screen.
 */
package com.calrevik.login.infoBipOtp;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mukesh.OtpView;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;

public class InputInfoBipOtpActivity_ViewBinding implements Unbinder {
  private InputInfoBipOtpActivity target;

  public InputInfoBipOtpActivity_ViewBinding(InputInfoBipOtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputInfoBipOtpActivity_ViewBinding(InputInfoBipOtpActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", OtpView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", FontButton.class);
    target.pinCodeTimer = Utils.findRequiredViewAsType(source, R.id.pin_code_timer, "field 'pinCodeTimer'", TextView.class);
    target.imgResend = Utils.findRequiredViewAsType(source, R.id.img_resend, "field 'imgResend'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtResend = Utils.findRequiredViewAsType(source, R.id.txt_resend, "field 'txtResend'", TextView.class);
  }

  @Override
  public void unbind() {
    InputInfoBipOtpActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbind.
    target.back = null;
    target.container = null;
    target.txtDesc = null;
    target.pinView = null;
    target.btnConfirm = null;
    target.pinCodeTimer = null;
    target.imgResend = null;
    target.progressBar = null;
    target.txtResend = null;
  }
}
