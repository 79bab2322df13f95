/*
 * Binds the details screen's views to fields on TimeInOutDetailsActivity and wires its back
 * button, then clears them again on unbind. The one-argument constructor searches the whole
 * window; the two-argument one looks up each view by id and throws if any is missing or of the
 * wrong class. unbind may run only once, because it clears its target reference first and a second
 * call then finds null and throws.
 */
package com.calrevik.ui.ferry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class TimeInOutDetailsActivity_ViewBinding implements Unbinder {
  private TimeInOutDetailsActivity target;

  /**
   * Holds the back button only so unbind can detach its listener, since the activity gets no field
   * for this view.
   */
  private View view7f0901b9;

  @UiThread
  public TimeInOutDetailsActivity_ViewBinding(TimeInOutDetailsActivity target) {
    // The decor view is the window's root, so views anywhere in the layout, toolbar included, can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeInOutDetailsActivity_ViewBinding(final TimeInOutDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name only serves that error message.
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvToolBarTitle'", FontTextView.class);
    target.lblMorningCheckIn = Utils.findRequiredViewAsType(source, R.id.morning_check_in_label, "field 'lblMorningCheckIn'", TextView.class);
    target.lblEveningCheckIn = Utils.findRequiredViewAsType(source, R.id.evening_check_in_label, "field 'lblEveningCheckIn'", TextView.class);
    target.cardMorningCheckIn = Utils.findRequiredViewAsType(source, R.id.card_time_in, "field 'cardMorningCheckIn'", CardView.class);
    target.cardEveningCheckIn = Utils.findRequiredViewAsType(source, R.id.card_time_out, "field 'cardEveningCheckIn'", CardView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvCheckInTime'", TextView.class);
    target.tvCheckInLatLng = Utils.findRequiredViewAsType(source, R.id.tv_check_in_lat_lng, "field 'tvCheckInLatLng'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'tvCheckOutTime'", TextView.class);
    target.tvCheckOutLatLng = Utils.findRequiredViewAsType(source, R.id.tv_check_out_lat_lng, "field 'tvCheckOutLatLng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'onClickBack'");
    view7f0901b9 = view;
    // The debouncing listener ignores a quick repeat tap, so one double tap does not run
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TimeInOutDetailsActivity target = this.target;
    // Copying target to a local and clearing the field before anything else makes a second unbind
    // throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolBarTitle = null;
    target.lblMorningCheckIn = null;
    target.lblEveningCheckIn = null;
    target.cardMorningCheckIn = null;
    target.cardEveningCheckIn = null;
    target.tvCheckInDate = null;
    target.tvCheckInTime = null;
    target.tvCheckInLatLng = null;
    target.tvCheckOutDate = null;
    target.tvCheckOutTime = null;
    target.tvCheckOutLatLng = null;

    // The anonymous listener captured target, so removing it stops the back button from keeping
    // the activity reachable.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
