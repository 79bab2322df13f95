/*
 * Binds SettingsFragment's views: the constructor, run by ButterKnife.bind in onCreateView, looks
 * up four views into the fragment's fields. It also gives five views debounced click listeners
 * that call the fragment's @OnClick methods. unbind reverses all of this and may run only once,
 * after which the fragment's view fields are null.
 */
package com.calrevik.ui.settingcontainer.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;
import com.calrevik.ui.widgets.font.FontTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each of these keeps a view that received a click listener so unbind can detach it.
   */
  private View view2131297166;

  private View view2131297423;

  private View view2131297417;

  private View view2131296832;

  private View view2131296854;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the inflated layout or the view has another
    // type, so the layout and these fields must stay in step.
    target.versionNameTV = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionNameTV'", FontTextView.class);
    target.languageIV = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'languageIV'", ImageView.class);
    target.languageRL = Utils.findRequiredViewAsType(source, R.id.rl_language, "field 'languageRL'", RelativeLayout.class);
    target.languageTV = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'languageTV'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rate_us, "method 'onClickRateUs'");
    view2131297166 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // first one, so a fast double tap cannot open two dialogs or push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRateUs(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_feedback, "method 'onClickFeedBack'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClickAbout'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAbout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onClickFaceBook'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFaceBook(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'onClickTwitter'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitter(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNameTV = null;
    target.languageIV = null;
    target.languageRL = null;
    target.languageTV = null;

    // Removing the listeners drops their references to the old fragment.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
  }
}
