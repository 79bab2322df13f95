/*
 * Binds FerryRouteFragment's views and click handlers from an inflated layout, then clears them on
 * unbind. The constructor looks up seven views by id and assigns them to fields of the fragment.
 * It also wires six more views to fragment methods through debouncing click listeners, keeping a
 * reference to each clickable view. unbind may run only once: it nulls the target, the fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package com.calrevik.ui.ferry;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class FerryRouteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to tell whether the bindings are
   * still live.
   */
  private FerryRouteFragment target;

  /**
   * The click-target views are kept only so unbind can remove their listeners.
   */
  private View view7f0901b9;

  private View view7f0901f9;

  private View view7f0900c5;

  private View view7f0901bc;

  private View view7f0901f1;

  private View view7f0901f6;

  public FerryRouteFragment_ViewBinding(final FerryRouteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.fabCall = Utils.findRequiredViewAsType(source, R.id.fab_call, "field 'fabCall'", FloatingActionButton.class);
    target.driverInfoLayout = Utils.findRequiredViewAsType(source, R.id.lay_driver_info, "field 'driverInfoLayout'", ConstraintLayout.class);
    target.icInOutStatus = Utils.findRequiredViewAsType(source, R.id.ic_inout_status, "field 'icInOutStatus'", ImageView.class);
    target.tvInOtStatus = Utils.findRequiredViewAsType(source, R.id.tv_inout_status, "field 'tvInOtStatus'", FontTextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", FontTextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'tvCarNo'", FontTextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.car_model_tv, "field 'tvCarModel'", FontTextView.class);
    // The local view is reused for each click target, and the field copy keeps each one for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'backClick'");
    view7f0901b9 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so rapid taps run backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_inout_history, "method 'showInOutHistory'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInOutHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_layout, "method 'scanQR'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_drivercall, "method 'callDriver'");
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_current, "method 'displayCurrentLocation'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_traiff, "method 'showTrafficData'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTrafficData();
      }
    });
  }

  @Override
  public void unbind() {
    FerryRouteFragment target = this.target;
    // This check makes a second unbind throw instead of clearing the fields of a fragment that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeat call fails at the check above even if the
    // cleanup below throws.
    this.target = null;

    target.fabCall = null;
    target.driverInfoLayout = null;
    target.icInOutStatus = null;
    target.tvInOtStatus = null;
    target.tvDriverName = null;
    target.tvCarNo = null;
    target.tvCarModel = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep it reachable.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
