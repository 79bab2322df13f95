/*
 * Serves the language screen. It supplies a fixed two-entry list and reads or writes the chosen
 * code under the session key "language". Each result goes straight back to the attached view on
 * the calling thread.
 */
package com.calrevik.ui.settingcontainer.language;

import android.content.Context;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.ui.widgets.dialog.language.Language;

import java.util.ArrayList;

import javax.inject.Inject;

public class LanguageSettingPresenter <V extends LanguageSettingMvpView> extends BasePresenter<V>
        implements LanguageSettingMvpPresenter<V> {

    @Inject
    public LanguageSettingPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void changeLanguage(String language, Context context) {

        getDataManager().setSessionKeyValue("language", language);

        // Reporting the new code makes the view re-mark its rows right away.
        getMvpView().updateSelectedLanguageCode(language);
    }

    @Override
    public void getLangugeList() {

        ArrayList<Language> languages = new ArrayList<>();
        languages.add(new Language(1, "English", "en", R.drawable.flag_uk));
        languages.add(new Language(2, "Myanmar", "my", R.drawable.flag_mm));

        // Calls the view before returning, so addLanguageList and everything it triggers finish
        // inside this call.
        getMvpView().addLanguageList(languages);
    }

    @Override
    public void getSelectedLanguageCode() {

        String languageCode = getDataManager().getSessionValue("language");

        // The view treats an empty code as a choice of the first list entry.
        getMvpView().updateSelectedLanguageCode(languageCode);

    }


}
