/*
 * ButterKnife binding that sets LanguageDialogFragment.recyclerView from the source view when
 * constructed and clears it on unbind. The view must exist with the expected type, or
 * findRequiredViewAsType throws.
 */
package com.calrevik.ui.widgets.dialog.language;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevik.R;

public class LanguageDialogFragment_ViewBinding implements Unbinder {
  private LanguageDialogFragment target;

  public LanguageDialogFragment_ViewBinding(LanguageDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_language_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageDialogFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
