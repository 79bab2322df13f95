/*
 * Callbacks through which the presenter hands the language list and selected code back and
 * requests a reload.
 */
package com.calrevik.ui.settingcontainer.language;

import com.calrevik.ui.base.MvpView;
import com.calrevik.ui.widgets.dialog.language.Language;

import java.util.ArrayList;

public interface LanguageSettingMvpView extends MvpView {

    void addLanguageList(ArrayList<Language> languages);
    void updateSelectedLanguageCode(String languageCode);
    void reloadScreen(String language);

}
