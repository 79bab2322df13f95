/*
 * Bottom-sheet dialog that lists the app's languages and applies the one chosen. When the view is
 * created, it injects the presenter and layout manager, binds views, builds the adapter, and asks
 * the presenter for data, which comes back through updateView. A row tap goes to the presenter's
 * onSelectLanguage, which stores the code and calls onSelectedLanguage. That method resets the app
 * typeface, marks the row, applies the locale, tells the Listener and dismisses the dialog.
 * setListener must be called before a row is tapped.
 */
package com.calrevik.ui.widgets.dialog.language;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.utils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class LanguageDialogFragment extends BaseBottomSheetDialog implements LanguageDialogMvpView {

    private static final String TAG= LanguageDialogFragment.class.getSimpleName();
    @Inject
    LanguageDialogPresenter<LanguageDialogMvpView> mPresenter;

    @BindView(R.id.rv_language_list)
    RecyclerView recyclerView;

    // layout manager
    @Inject
    LinearLayoutManager layoutManager;

    private LanguageAdapter adapter;
    /**
     * The same object the adapter shows. It is replaced in updateView so that click positions
     * index the displayed list.
     */
    private List<Language> languageList;
    private Listener mListener;
    public LanguageDialogFragment(){}

    public static LanguageDialogFragment newInstance() {
        LanguageDialogFragment fragment = new LanguageDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageList= new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_language,container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityComponent component = getActivityComponent();
        // Injection must come before mPresenter.onAttach, and view binding before setUp, because
        // setUp uses recyclerView and layoutManager.
        if(component!=null){
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter= new LanguageAdapter(getActivity(), languageList, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Turns the tapped position into its code; after initialData, position 1 gives
                // "my".
                mPresenter.onSelectLanguage(languageList.get(position).getCountryCode());
            }
        });

        recyclerView.setAdapter(adapter);

        // The presenter answers at once through updateView, which fills the adapter.
        mPresenter.initialData();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog(TAG);
    }

    @Override
    public void updateView(String code,ArrayList<Language> data) {
        // Keeps the click lookup list the same as the list the adapter now displays.
        this.languageList= data;
        adapter.updateData(data, code);
    }

    @Override
    public void onSelectedLanguage(String code) {
        // The font is loaded from assets and stored application-wide before the locale changes.
        Typeface t = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        OwayApplication.getInstance().setTypeface(t);
        adapter.updateSelected(code);
        // Reads the code back from the session rather than using the parameter. This works because
        // the presenter stores it before calling this method.
        updateConfiguration();
        mListener.onLanguageClicked(code);
        dismissDialog();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    protected void updateConfiguration(){
        // The locale is built from the stored code; "my" gives new Locale("my"). API 17 and later
        // use setLocale, and older versions assign the field.
        String lang= mPresenter.getDataManager().getSessionValue("language");
      Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // A null DisplayMetrics leaves the current display metrics unchanged.
        getResources().updateConfiguration(config, null);
    }

    /**
     * Receives the chosen code after it has been stored and the locale applied.
     */
    public interface Listener{
        void onLanguageClicked(String languageCode);
    }
}
