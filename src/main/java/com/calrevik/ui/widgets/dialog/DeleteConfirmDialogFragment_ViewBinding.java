/*
 * Connects DeleteConfirmDialogFragment to its inflated view. The constructor finds btn_yes and
 * btn_no, stores them in the fragment's yesBtn and noBtn fields, and attaches debounced click
 * listeners that call onClickYes and onClickNo. unbind undoes all of this and may run only once
 * per binding.
 */
package com.calrevik.ui.widgets.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontButton;

public class DeleteConfirmDialogFragment_ViewBinding implements Unbinder {
  private DeleteConfirmDialogFragment target;

  private View yesView;
  private View noView;

  @UiThread
  public DeleteConfirmDialogFragment_ViewBinding(DeleteConfirmDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'yesBtn' and method 'onClickYes'");
    target.yesBtn = Utils.castView(view, R.id.btn_yes, "field 'yesBtn'", FontButton.class);
    yesView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onClickYes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'noBtn' and method 'onClickNo'");
    target.noBtn = Utils.castView(view, R.id.btn_no, "field 'noBtn'", FontButton.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteConfirmDialogFragment target = this.target;
    // Clearing target before the rest makes a second unbind find null here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesBtn = null;
    target.noBtn = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
