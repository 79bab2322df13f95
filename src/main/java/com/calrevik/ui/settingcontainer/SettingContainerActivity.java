/*
 * Single-activity host for settings pages in R.id.setting_container. The first page is the PIN
 * page or the settings list, chosen by EXTRA_PIN. Later pages arrive through replaceFragment and
 * go on the back stack under their titles. The toolbar title is recomputed whenever that stack
 * changes.
 */
package com.calrevik.ui.settingcontainer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calrevik.R;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.ui.manage_pin.ChangePinFragment;
import com.calrevik.ui.settingcontainer.setting.SettingsFragment;

import javax.inject.Inject;

/**
 * Hosts the settings screen and the pages it opens, or the wallet PIN page when started with
 * EXTRA_PIN; the title follows the page shown.
 */
public class SettingContainerActivity extends BackBaseActivity implements SettingContainerMvpView {
    public static final String EXTRA_PIN = "wallet_pin";

    @Inject
    SettingContainerPresenter<SettingContainerMvpView> mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_container);
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        getBackButton().setOnClickListener(v -> onBackPressed());
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this::showPageTitle);
        // After a recreation the fragment manager restores the shown page, so the root is added
        // only on a fresh start; this avoids stacking a duplicate.
        if (fragmentManager.findFragmentById(R.id.setting_container) == null) {
            fragmentManager.beginTransaction().add(R.id.setting_container,
                    getIntent().getBooleanExtra(EXTRA_PIN, false) ? new ChangePinFragment() : new SettingsFragment()).commit();
        }
        // Adding the root does not touch the back stack and fires no listener, so the first title
        // has to be set here.
        showPageTitle();
    }

    private void showPageTitle() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // Example: after replaceFragment(page, "About") the count is 1 and entry 0's name "About"
        // becomes the title; pressing back brings the count to 0 and restores the root title.
        setScreenTitle(count == 0 ? getString(getIntent().getBooleanExtra(EXTRA_PIN, false) ? R.string.wallet_pin : R.string.acc_settings_title)
                : fragmentManager.getBackStackEntryAt(count - 1).getName());
    }

    public void replaceFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.setting_container, fragment)
                .addToBackStack(title)
                .commit();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
