/*
 * Connects the top-up screen's views to TopUpActivity's fields and sends taps on the back button,
 * the terms text, four preset amounts and the continue button to the activity's handlers. A view
 * that needs both a field and a click is found once with findRequiredView, cast to its field's
 * class, and kept here so unbind can remove its listener; plain fields use findRequiredViewAsType.
 * A missing view or one of the wrong class throws during construction, naming the field or method.
 * unbind clears target first, so a second call throws, then clears the fields and detaches all
 * seven listeners.
 */
package com.calrevik.ui.owaypay.topup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;
  /**
   * These seven fields hold the clickable views only for unbind; they are the same objects as the
   * activity's fields but stay reachable here after those fields are cleared.
   */
  private View fabBackView;
  private View textTermsConView;
  private View text50000View;
  private View text30000View;
  private View text20000View;
  private View text10000View;
  private View btnContinueView;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // The decor view is the window's root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both so an
    // error message points to either.
    view = Utils.findRequiredView(source, R.id.fab_back, "field 'backFAB' and method 'onClickFABback'");
    // castView throws if the view with this id is not a FloatingActionButton.
    target.backFAB = Utils.castView(view, R.id.fab_back, "field 'backFAB'", FloatingActionButton.class);
    fabBackView = view;
    // Debounced, so a quick repeat tap does not call onClickFABback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFABback();
      }
    });
    // Plain lookups with no click handling: each view is found and checked for its class in one
    // call.
    target.mainCL = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'mainCL'", ConstraintLayout.class);
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTV'", FontTextView.class);
    target.amtET = Utils.findRequiredViewAsType(source, R.id.edt_amt, "field 'amtET'", FontEditText.class);
    target.cardTypeRG = Utils.findRequiredViewAsType(source, R.id.radiogrop_cardType, "field 'cardTypeRG'", RadioGroup.class);
    // Both radio buttons are bound as fields alongside their group, so the activity can read
    // either button or the group.
    target.creditRB = Utils.findRequiredViewAsType(source, R.id.radio_credit, "field 'creditRB'", RadioButton.class);
    target.mpuRB = Utils.findRequiredViewAsType(source, R.id.radio_mpu, "field 'mpuRB'", RadioButton.class);
    // The terms text is bound both as a field and for clicks, so the activity can change it and
    // also react to taps.
    view = Utils.findRequiredView(source, R.id.text_terms_con, "field 'termsConditionTV' and method 'onClickTermCondition'");
    target.termsConditionTV = Utils.castView(view, R.id.text_terms_con, "field 'termsConditionTV'", FontTextView.class);
    textTermsConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermCondition();
      }
    });
    // Each preset amount has its own handler method rather than one handler reading the tapped
    // view; the four blocks below are independent and differ only in id, field and method.
    view = Utils.findRequiredView(source, R.id.text_50000, "field 'amt50000TV' and method 'onClick50000'");
    target.amt50000TV = Utils.castView(view, R.id.text_50000, "field 'amt50000TV'", FontTextView.class);
    text50000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick50000();
      }
    });
    // Same pattern as the block above: lookup, cast, keep for unbind, then a debounced listener.
    view = Utils.findRequiredView(source, R.id.text_30000, "field 'amt30000TV' and method 'onClick30000'");
    target.amt30000TV = Utils.castView(view, R.id.text_30000, "field 'amt30000TV'", FontTextView.class);
    text30000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick30000();
      }
    });
    // Same pattern again for the next preset amount and its own handler.
    view = Utils.findRequiredView(source, R.id.text_20000, "field 'amt20000TV' and method 'onClick20000'");
    target.amt20000TV = Utils.castView(view, R.id.text_20000, "field 'amt20000TV'", FontTextView.class);
    text20000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick20000();
      }
    });
    // The last preset; like the others it calls only its own handler method.
    view = Utils.findRequiredView(source, R.id.text_10000, "field 'amt10000TV' and method 'onClick10000'");
    target.amt10000TV = Utils.castView(view, R.id.text_10000, "field 'amt10000TV'", FontTextView.class);
    text10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick10000();
      }
    });
    // The handler name OnClickContinue is matched exactly as declared on the activity.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'OnClickContinue'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", FontButton.class);
    btnContinueView = view;
    // Debounced like the other buttons, so one double tap sends a single continue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickContinue();
      }
    });
    // The notes field and its error text are found last; neither takes clicks, so neither needs a
    // field here.
    target.errorNotesTV = Utils.findRequiredViewAsType(source, R.id.text_error_notes, "field 'errorNotesTV'", FontTextView.class);
    target.noteET = Utils.findRequiredViewAsType(source, R.id.notes_et, "field 'noteET'", FontEditText.class);
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // Copying target to a local and clearing it before the null check's effects spread makes any
    // repeat call throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind.
    target.backFAB = null;
    target.mainCL = null;
    target.errorTV = null;
    target.amtET = null;
    target.cardTypeRG = null;
    target.creditRB = null;
    target.mpuRB = null;
    target.termsConditionTV = null;
    target.amt50000TV = null;
    target.amt30000TV = null;
    target.amt20000TV = null;
    target.amt10000TV = null;
    target.btnContinue = null;
    target.errorNotesTV = null;
    target.noteET = null;

    // Each listener captured target, so removing it and dropping the view reference leaves nothing
    // here that ties the views to the activity.
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    textTermsConView.setOnClickListener(null);
    textTermsConView = null;
    text50000View.setOnClickListener(null);
    text50000View = null;
    text30000View.setOnClickListener(null);
    text30000View = null;
    text20000View.setOnClickListener(null);
    text20000View = null;
    text10000View.setOnClickListener(null);
    text10000View = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
