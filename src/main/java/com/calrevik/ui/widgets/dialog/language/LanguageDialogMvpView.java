/*
 * View contract the presenter calls back: show the list with the selected code, react to a stored
 * selection, and close.
 */
package com.calrevik.ui.widgets.dialog.language;

import com.calrevik.ui.base.DialogMvpView;

import java.util.ArrayList;

public interface LanguageDialogMvpView extends DialogMvpView {

    void dismissDialog();
    void updateView(String countryCode, ArrayList<Language> lanaguageList);

    void onSelectedLanguage(String code);
}
