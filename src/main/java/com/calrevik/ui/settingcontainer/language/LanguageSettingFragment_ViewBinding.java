/*
 * Looks up the RecyclerView by id in the given root view and assigns it to the fragment.
 * findRequiredViewAsType fails when the id is missing or the view has another type. unbind clears
 * the field and works once; a second call throws IllegalStateException.
 */
package com.calrevik.ui.settingcontainer.language;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevik.R;

public class LanguageSettingFragment_ViewBinding implements Unbinder {
  private LanguageSettingFragment target;

  public LanguageSettingFragment_ViewBinding(LanguageSettingFragment target, View source) {
    this.target = target;

    target.languageSettingRV = Utils.findRequiredViewAsType(source, R.id.rv_language_setting, "field 'languageSettingRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSettingRV = null;
  }
}
