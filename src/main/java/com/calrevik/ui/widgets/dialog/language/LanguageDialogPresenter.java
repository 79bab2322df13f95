/*
 * Holds the language choice logic. initialData builds a fixed two-entry list, reads the stored
 * code (defaulting to "en"), and pushes both to the view. onSelectLanguage writes the code under
 * the session key "language", then notifies the view and asks it to dismiss.
 */
package com.calrevik.ui.widgets.dialog.language;

import android.text.TextUtils;

import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class LanguageDialogPresenter <V extends LanguageDialogMvpView> extends BasePresenter<V> implements LanguageDialogMvpPresenter<V> {

    public static final String TAG= LanguageDialogPresenter.class.getSimpleName();
    @Inject
    public LanguageDialogPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void onSelectLanguage(String code) {
        // This must come before the view callback, because the fragment's updateConfiguration
        // reads this key back.
        getDataManager().setSessionKeyValue("language", code);
        getMvpView().onSelectedLanguage(code);
        getMvpView().dismissDialog();

    }

    @Override
    public void initialData() {
       ArrayList<Language> list= new ArrayList<>();
       list.add(new Language(1, "English", "en", R.drawable.flag_uk));
       list.add(new Language(2, "Myanmar", "my", R.drawable.flag_mm));

       String code= getDataManager().getSessionValue("language");
       // A null or empty stored value becomes "en", so the English row is marked when nothing has
       // been saved.
       if(TextUtils.isEmpty(code)){
           code="en";
       }
        getMvpView().updateView(code, list);
    }
}
