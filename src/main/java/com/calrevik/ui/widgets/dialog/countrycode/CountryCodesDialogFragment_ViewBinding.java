/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevik.R;

public class CountryCodesDialogFragment_ViewBinding implements Unbinder {
  private CountryCodesDialogFragment target;

  public CountryCodesDialogFragment_ViewBinding(CountryCodesDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or of another type; the
    // quoted text names the field in that error.
    target.emptyResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'emptyResultTV'", TextView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryCodesDialogFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyResultTV = null;
    target.searchET = null;
    target.recyclerView = null;
  }
}
