/*
 * Connects a CurrentLocationFragment to its inflated layout. The constructor looks up the
 * suggestion list and drop-off layout into the fragment's fields and wires five clicks to fragment
 * methods. It keeps each clicked view so unbind can detach its listener. unbind must run exactly
 * once, after which the fragment holds none of these views.
 */
package com.calrevik.ui.booking.location.current_location;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;

public class CurrentLocationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CurrentLocationFragment target;

  /**
   * Each of these fields holds one clickable view only so unbind can remove its listener; the
   * drop-off view is held here as well as in the fragment's field.
   */
  private View view7f0900f1;

  private View view7f090201;

  private View view7f090203;

  private View view7f09020c;

  private View view7f090214;

  @UiThread
  public CurrentLocationFragment_ViewBinding(final CurrentLocationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field or method when the id is missing
    // from the layout, so a layout change shows up at bind time.
    target.rvSuggestedPlace = Utils.findRequiredViewAsType(source, R.id.rv_suggested_place, "field 'rvSuggestedPlace'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_drop_off, "field 'dropOffLayout' and method 'showOtherFragment'");
    target.dropOffLayout = Utils.castView(view, R.id.cl_drop_off, "field 'dropOffLayout'", ConstraintLayout.class);
    view7f0900f1 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a double tap does not run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOtherFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'showCallDialog'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pickup, "method 'displayCurrentLocation'");
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_traffic, "method 'showTrafficData'");
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTrafficData();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentLocationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuggestedPlace = null;
    target.dropOffLayout = null;

    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
  }
}
