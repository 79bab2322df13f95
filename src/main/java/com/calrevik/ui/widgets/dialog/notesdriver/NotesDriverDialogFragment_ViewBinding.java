/*
 * Connects the fragment's four view fields and two click handlers to views in the inflated layout,
 * failing if a required view is missing. unbind undoes this. Clicks go through
 * DebouncingOnClickListener, which filters rapid repeat clicks before calling onClickSubmit or
 * onClickClose.
 */
package com.calrevik.ui.widgets.dialog.notesdriver;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;

public class NotesDriverDialogFragment_ViewBinding implements Unbinder {
  private NotesDriverDialogFragment target;

  /**
   * Kept so unbind can remove the submit button's click listener.
   */
  private View view2131296455;

  /**
   * Kept so unbind can remove the close image's click listener.
   */
  private View view2131296773;

  public NotesDriverDialogFragment_ViewBinding(final NotesDriverDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent, this throws with the description naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBTN' and method 'onClickSubmit'");
    target.submitBTN = Utils.castView(view, R.id.btn_submit, "field 'submitBTN'", FontButton.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "field 'closeIV' and method 'onClickClose'");
    target.closeIV = Utils.castView(view, R.id.image_close, "field 'closeIV'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTV'", FontTextView.class);
    target.notesET = Utils.findRequiredViewAsType(source, R.id.edt_notes, "field 'notesET'", FontEditText.class);
  }

  @Override
  public void unbind() {
    NotesDriverDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBTN = null;
    target.closeIV = null;
    target.errorTV = null;
    target.notesET = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer call
    // into it.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
