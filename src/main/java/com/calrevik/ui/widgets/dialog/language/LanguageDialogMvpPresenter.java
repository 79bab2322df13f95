/*
 * Presenter contract for the language dialog: store a chosen code, and push the language list with
 * the current selection to the view.
 */
package com.calrevik.ui.widgets.dialog.language;

import com.calrevik.ui.base.MvpPresenter;

public interface LanguageDialogMvpPresenter<V extends LanguageDialogMvpView>  extends MvpPresenter<V> {
    void onSelectLanguage(String code);
    void initialData();
}
