/*
 * Binds the WebView and the back button found under a root view, and routes debounced button
 * clicks to onClickFABback. unbind clears the field and the listener.
 */
package com.calrevik.ui.owaypay.mpu;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevik.R;

public class MpuActivity_ViewBinding implements Unbinder {
  private MpuActivity target;

  private View view7f0901b9;

  public MpuActivity_ViewBinding(MpuActivity target) {
    // With no root given, the activity's decor view is searched, so both IDs must exist in the
    // layout that was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MpuActivity_ViewBinding(final MpuActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_model, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'onClickFABback'");
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFABback();
      }
    });
  }

  @Override
  public void unbind() {
    MpuActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
