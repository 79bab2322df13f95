/*
 * Bottom-sheet dialog that lists country codes, filters them as the user types and hands the
 * tapped entry to its listener before closing. The presenter supplies the data: onStart asks for
 * the full list, and each edit of the search field is sent to it, which answers through updateUI,
 * searchResult or invalidateSearchResult. Those callbacks refill the adapter, which shares
 * countryCodeList with this fragment, so a row position indexes countryCodeList directly. The
 * listener is the parent fragment when the dialog is nested, otherwise the host activity.
 */
package com.calrevik.ui.widgets.dialog.countrycode;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevik.R;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseBottomSheetDialog;
import com.calrevik.utils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryCodesDialogFragment extends BaseBottomSheetDialog implements CountryCodesMvpView {
    private Listener mListener;

    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    CountryCodesPresenter<CountryCodesMvpView> mPresenter;

    // item not found message view
    @BindView(R.id.tv_no_result)
    TextView emptyResultTV;

    // search edit text view
    @BindView(R.id.et_search)
    EditText searchET;

    // recycler view
    @BindView(R.id.rv_country_code)
    RecyclerView recyclerView;

    private CountryCodeAdapter adapter;
    private List<CountryCode> countryCodeList;

    public CountryCodesDialogFragment() {
    }

    public static CountryCodesDialogFragment newInstance() {
        CountryCodesDialogFragment fragment = new CountryCodesDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Created here, before onViewCreated builds the adapter around it, so the adapter and the
        // click handler work on the same list object.
        countryCodeList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        return inflater.inflate(R.layout.fragment_country_code_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        // inject using dagger
        ActivityComponent component = getActivityComponent();
        // Injection, view binding and presenter attach happen only when an activity component
        // exists; setUp below reads searchET, layoutManager and mPresenter, which are set only in
        // this branch.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }

        setUp(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated has built the adapter, so the presenter's updateUI call has an
        // adapter to fill.
        mPresenter.initialData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            // Either cast throws ClassCastException if the host does not implement Listener.
            mListener = (Listener) parent;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    protected void setUp(View view) {
        // listen to search et
        // what to do with search et value change
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the full list; any other text triggers a name search.
                mPresenter.textValidation(s.toString());
            }
        });

        // recycler view settings
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CountryCodeAdapter(getActivity(), countryCodeList, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // countryCodeList is the list the adapter refills, so position maps to the entry
                // shown in that row.
                mListener.onCountryCodesItemClicked(countryCodeList.get(position));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateUI(List<CountryCode> codes) {
        adapter.updateData(codes);
    }

    @Override
    public void searchResult(List<CountryCode> codes) {
        // With no matches only the message is shown and the adapter is left untouched, so the rows
        // from the last non-empty result stay visible under the message.
        if (codes.size() > 0) {
            // update list items and hide not found message
            adapter.updateData(codes);
            emptyResultTV.setVisibility(View.GONE);
        } else {
            // show not found message
            emptyResultTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void invalidateSearchResult(List<CountryCode> codesList) {
        // Hides any message left by an empty search before the full list is restored.
        emptyResultTV.setVisibility(View.GONE);
        adapter.updateData(codesList);
    }

    public interface Listener {
        void onCountryCodesItemClicked(CountryCode countryCode);
    }
}
