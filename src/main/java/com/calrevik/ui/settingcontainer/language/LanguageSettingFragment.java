/*
 * Screen where the user picks the app language. Setup builds an empty adapter and asks the
 * presenter for the list. The presenter calls back addLanguageList, which asks for the stored
 * code; that arrives in updateSelectedLanguageCode, and bindData then marks the matching row.
 * Tapping a row stores the code through the presenter, applies the locale and font, and restarts
 * MainActivity.
 */
package com.calrevik.ui.settingcontainer.language;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.dialog.language.Language;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ItemClickCallBack;

import java.util.ArrayList;

import javax.inject.Inject;

public class LanguageSettingFragment extends BaseFragment implements LanguageSettingMvpView {

    @Inject
    LanguageSettingPresenter<LanguageSettingMvpView> mPresenter;

    @BindView(R.id.rv_language_setting)
    RecyclerView languageSettingRV;

    private LanguageSettingAdapter adapter;
    ArrayList<Language>languages;
    private String language;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_language, container, false);

        // Injection, view binding and presenter attach happen only when an activity component
        // exists; otherwise mPresenter and languageSettingRV stay unset.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        languageSettingRV.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(languageSettingRV.getContext(),
                layoutManager.getOrientation());
        languageSettingRV.addItemDecoration(dividerItemDecoration);
        // The adapter starts with languages still null and gets the real list later through
        // updateData in addLanguageList.
        adapter = new LanguageSettingAdapter(languages, getContext(), new ItemClickCallBack() {
            @Override
            public void onItemClick(int i) {
                // Reads the fragment field at click time, which addLanguageList set to the same
                // list the adapter shows, so index i matches the tapped row.
                language = languages.get(i).getCountryCode();
                mPresenter.changeLanguage(language, getActivity());

                // changeLanguage has already stored the code and re-marked rows through
                // updateSelectedLanguageCode; this then applies the new locale and restarts.
                reloadScreen(language);

            }
        });
        languageSettingRV.setAdapter(adapter);


        // The shown presenter answers synchronously, and addLanguageList already reaches bindData
        // through getSelectedLanguageCode, so this second bindData re-marks the same rows.
        mPresenter.getLangugeList();
        if(languages!=null) {
            bindData();
        }
    }

    @Override
    public void addLanguageList(ArrayList<Language> languages) {
        this.languages = languages;
        adapter.updateData(languages);
        // The list is stored before the code is requested, so bindData has entries to mark when
        // the code arrives.
        mPresenter.getSelectedLanguageCode();

    }

    @Override
    public void updateSelectedLanguageCode(String languageCode) {

        this.language = languageCode;

        bindData();
    }

    @Override
    public void reloadScreen(String language) {
        // Sets the locale on the application context and replaces the application-wide typeface,
        // both before the restart.
        AppUtils.updateBaseContextLocale(getActivity().getApplicationContext(), language);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

        OwayApplication.getInstance().setTypeface(typeface);

        restartActivity();
    }

    public void bindData(){

        // An empty code marks the first entry, English in the presenter's list, and leaves the
        // other entries' flags as they were.
        if(language.isEmpty()){
            languages.get(0).setSelected(true);
        } else {

            // Matching ignores case, so a stored "EN" selects the entry with code "en"; every
            // non-matching entry is cleared.
            for (Language language : languages) {
                if (language.getCountryCode().equalsIgnoreCase(this.language))
                    language.setSelected(true);
                else
                    language.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Detaches before super so the presenter no longer holds this view once the fragment is
        // gone.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Starts a new MainActivity and finishes the current one, so its screens are rebuilt under the
     * new locale.
     */
    public void restartActivity(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

}
