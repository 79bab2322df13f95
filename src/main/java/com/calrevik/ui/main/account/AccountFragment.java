/*
 * Shows the rider's account summary and the links to other screens, filled with data from an
 * injected presenter. onCreateView injects the presenter and attaches this view. setUp then finds
 * the views, wires the four links, and asks for the corporate id and then the profile, which come
 * back through setCorporateId and updateUserProfile. The presenter is detached in onDestroyView,
 * which matches the attach in onCreateView because both follow the fragment's view.
 */
package com.calrevik.ui.main.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrevik.R;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.profile.UserProfileActivity;
import com.calrevik.ui.refer_earn.ReferAndEarnActivity;
import com.calrevik.ui.settingcontainer.SettingContainerActivity;
import com.calrevik.ui.widgets.font.FontTextView;

import javax.inject.Inject;

/**
 * Account tab: the rider's name, phone and photo, and the way to the profile, refer-and-earn,
 * wallet PIN and settings screens.
 */
public class AccountFragment extends BaseFragment implements AccountMvpView {

    /**
     * Set during onCreateView by injection and used from setUp onward.
     */
    @Inject
    AccountPresenter<AccountMvpView> mPresenter;

    private ImageView profileIV;
    private FontTextView nameTV, phoneTV, companyTV;
    /**
     * Only whether it is non-empty matters: that decides whether the company line shows.
     */
    private String corporateId;

    public AccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            // The view is attached right after injection so that replies to setUp's requests find
            // it.
            mPresenter.onAttach(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    @Override
    protected void setUp(View view) {
        profileIV = view.findViewById(R.id.iv_account_profile);
        nameTV = view.findViewById(R.id.tv_account_name);
        phoneTV = view.findViewById(R.id.tv_account_phone);
        companyTV = view.findViewById(R.id.tv_account_company);
        // The profile screen opens through its own helper; the other links build explicit intents.
        view.findViewById(R.id.tv_account_profile).setOnClickListener(v -> UserProfileActivity.startActivity(getActivity()));
        view.findViewById(R.id.tv_account_refer).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), ReferAndEarnActivity.class)));
        // Opens the same screen as the settings link, with only the EXTRA_PIN flag set to true
        // added.
        view.findViewById(R.id.tv_account_pin).setOnClickListener(v -> startActivity(
                new Intent(getActivity(), SettingContainerActivity.class).putExtra(SettingContainerActivity.EXTRA_PIN, true)));
        view.findViewById(R.id.tv_account_settings).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), SettingContainerActivity.class)));
        // The corporate id is asked for before the profile because updateUserProfile reads
        // corporateId when it shows or hides the company line; a setCorporateId that comes later
        // does not redraw it.
        mPresenter.getCorporateId();
        mPresenter.getUserProfile();
    }

    @Override
    public void updateUserProfile(UserProfileResponse userProfileResponse) {
        nameTV.setText(userProfileResponse.getName());
        phoneTV.setText(userProfileResponse.getPhone());
        // Both null and an empty string count as not corporate; for example "" hides the line and
        // leaves the company name unset.
        boolean corporate = corporateId != null && !corporateId.isEmpty();
        companyTV.setVisibility(corporate ? View.VISIBLE : View.GONE);
        if (corporate) companyTV.setText(userProfileResponse.getCompanyName());
        // Glide ties the load to this fragment's lifecycle and shows the default icon while
        // loading and when the load fails.
        Glide.with(this)
                .load(userProfileResponse.getProfileImage())
                .placeholder(R.drawable.ic_account_default)
                .error(R.drawable.ic_account_default)
                .into(profileIV);
    }

    @Override
    public void setCorporateId(String returnCorporateId) {
        corporateId = returnCorporateId;
    }

    @Override
    public void onDestroyView() {
        // Detaching before super stops the presenter from calling back into views that are being
        // torn down.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
