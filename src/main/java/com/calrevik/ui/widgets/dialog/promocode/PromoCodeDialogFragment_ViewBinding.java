/*
 * Looks up the fragment's views by id in the inflated layout and assigns them to its fields. It
 * also wires click listeners on submit, close and clear to onClickSubmit, onClickClose and
 * onClickClearPromo. unbind undoes all of this and may run only once.
 */
package com.calrevik.ui.widgets.dialog.promocode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

public class PromoCodeDialogFragment_ViewBinding implements Unbinder {
  private PromoCodeDialogFragment target;

  private View submitBTNView;

  private View closeIVView;

  private View cancelIVView;

  public PromoCodeDialogFragment_ViewBinding(final PromoCodeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the affected field and method in that exception's message.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitBTN' and method 'onClickSubmit'");
    target.submitBTN = Utils.castView(view, R.id.button_submit, "field 'submitBTN'", FontButton.class);
    submitBTNView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enabling post has run on the
    // main thread. A quick double tap therefore calls onClickSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cross, "field 'closeIV' and method 'onClickClose'");
    target.closeIV = Utils.castView(view, R.id.image_cross, "field 'closeIV'", ImageView.class);
    closeIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // errorTV, promoET and layPromo get no click listeners, so their views are not kept for
    // unbind.
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTV'", FontTextView.class);
    target.promoET = Utils.findRequiredViewAsType(source, R.id.edt_promo_code, "field 'promoET'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'cancelIV' and method 'onClickClearPromo'");
    target.cancelIV = Utils.castView(view, R.id.iv_cancel, "field 'cancelIV'", ImageView.class);
    cancelIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearPromo();
      }
    });
    target.layPromo = Utils.findRequiredViewAsType(source, R.id.promo_lay, "field 'layPromo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PromoCodeDialogFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBTN = null;
    target.closeIV = null;
    target.errorTV = null;
    target.promoET = null;
    target.cancelIV = null;
    target.layPromo = null;

    // The saved views drop their listeners so that later clicks no longer reach the fragment.
    submitBTNView.setOnClickListener(null);
    submitBTNView = null;
    closeIVView.setOnClickListener(null);
    closeIVView = null;
    cancelIVView.setOnClickListener(null);
    cancelIVView = null;
  }
}
