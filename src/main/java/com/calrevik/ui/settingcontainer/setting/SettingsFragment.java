/*
 * Settings screen that switches the app language between "my" and "en", shows the app version, and
 * opens rate-us, feedback, about and share actions. onCreateView injects the presenter, binds the
 * views and attaches itself as the view. onViewCreated then uses that presenter to draw the
 * language flag and the version. A language tap stores the new code and restarts into MainActivity
 * so the whole UI reloads.
 */
package com.calrevik.ui.settingcontainer.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.calrevik.R;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.settingcontainer.SettingContainerActivity;
import com.calrevik.ui.settingcontainer.about.AboutFragment;
import com.calrevik.ui.settingcontainer.feedback.FeedbackFragment;
import com.calrevik.ui.settingcontainer.rateus.RateUsDialogFragment;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements RateUsDialogListener so the rate-us dialog can call onTapBtnOK on this fragment when
 * the user confirms.
 */
public class SettingsFragment extends BaseFragment implements SettingsMvpView, RateUsDialogFragment.RateUsDialogListener {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Set in onCreateView only when an activity component exists; every later presenter call
     * assumes it is set.
     */
    @Inject
    SettingsPresenter<SettingsMvpView> mPresenter;

    @BindView(R.id.tv_version_code)
    FontTextView versionNameTV;

    @BindView(R.id.iv_language)
    ImageView languageIV;

    @BindView(R.id.rl_language)
    RelativeLayout languageRL;

    @BindView(R.id.tv_language)
    FontTextView languageTV;
    /**
     * Created in onCreate; share outcomes reach the callback registered there only through this
     * manager.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    List<ReviewModel> reviewList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before registerCallback below, which routes share results through it.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getContext(), "Cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void setUp(View view) {

        setLanguageImage();

        String versionName;
        try {
            // Reads versionName from this package's own PackageInfo; on NameNotFoundException the
            // trace is printed and the version text stays as the layout set it.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            versionNameTV.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        ActivityComponent component = getActivityComponent();
        // Injection, binding and presenter attach run in this order and only with a component;
        // setUp in onViewCreated reads mPresenter and bound views, so both must be ready before it
        // runs.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, rootView));
            mPresenter.onAttach(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);

        // This row has no @OnClick binding, so this listener is its only click handler.
        languageRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLanguaage();
            }
        });

    }

    /**
     * Flips between "my" and "en" and stores the choice. Nothing happens when no language is
     * stored; the splash screen stores one at start.
     */
    void onClickLanguaage() {
        String selectedLanguage = mPresenter.getSelectedLanguage();
        if (!selectedLanguage.isEmpty()) {
            // Worked case: a stored "MY" matches case-insensitively, so "en" is stored and the UK
            // flag is shown; any other non-empty value, such as "en", stores "my".
            if (selectedLanguage.equalsIgnoreCase("my")) {
                // change to English
                mPresenter.changeLanguage("en");
                languageIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag_united_kingdom));
            } else {
                // change to Myanmar
                mPresenter.changeLanguage("my");
                languageIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag_myanmar));

            }
            restartActivity();
        }
    }

    /**
     * The flag shows the language a tap would switch to: "my" gives the UK flag with Roboto, any
     * other non-empty value gives the Myanmar flag with the mynamar-zawgyi asset, and an empty
     * value gives the Myanmar flag with Roboto.
     */
    void setLanguageImage() {
        String selectedLanguage = mPresenter.getSelectedLanguage();
        if (!selectedLanguage.isEmpty()) {
            if (selectedLanguage.equalsIgnoreCase("my")) {
                // now - Myanmar
                languageIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag_united_kingdom));
                Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
                languageTV.setTypeface(myFont);
            } else {
                // now - English
                languageIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag_myanmar));
                Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/mynamar-zawgyi.ttf");
                languageTV.setTypeface(myFont);
            }
        } else {
            languageIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag_myanmar));
            Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            languageTV.setTypeface(myFont);
        }
    }

    @OnClick(R.id.rl_rate_us)
    void onClickRateUs(View view) {
        // Passing this fragment as the listener lets the dialog's OK reach onTapBtnOK.
        RateUsDialogFragment rateUsDialogFragment = new RateUsDialogFragment(this);
        rateUsDialogFragment.show(getFragmentManager(), "Rate Us");
    }

    @OnClick(R.id.tv_app_feedback)
    void onClickFeedBack(View view) {
        // The cast requires a SettingContainerActivity host; any other host throws
        // ClassCastException.
        SettingContainerActivity activity = (SettingContainerActivity) getActivity();
        activity.replaceFragment(new FeedbackFragment(), getString(R.string.label_app_feedback));
    }

    @OnClick(R.id.tv_about)
    void onClickAbout(View view) {
        ((SettingContainerActivity) getActivity()).replaceFragment(new AboutFragment(), getString(R.string.label_about));
    }


    @OnClick(R.id.iv_facebook)
    void onClickFaceBook(View v) {
        // When the share dialog cannot show link content, the tap does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.calrevik&hl=en"))
                    .build();

            shareDialog.show(linkContent);
        }
    }

    @OnClick(R.id.iv_twitter)
    void onClickTwitter(View v) {
        Intent intent = new Intent();
        String msg = "something";
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.setAction(Intent.ACTION_VIEW);
        String url = "https://play.google.com/store/apps/details?id=com.calrevik&hl=en";
        // The store link is percent-encoded, so its ':' becomes '%3A', '/' becomes '%2F' and '&'
        // becomes '%26', and it cannot split the outer query string.
        intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + msg + "\n" + urlEncode(url)));
        startActivity(intent);
    }

    /**
     * Every Java platform must support UTF-8, so the catch should not run; if it does, it logs at
     * wtf level and returns an empty string.
     */
    private String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf(TAG, "UTF-8 should always be supported", e);
            return "";
        }
    }

    /**
     * Launches MainActivity, then finishes the host activity; overridePendingTransition(0, 0)
     * right after finish suppresses the switch animation so the reload looks instant.
     */
    public void restartActivity() {
        // recreate the MainActivity so that the user can see the change the language
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);


    }

    @Override
    public void setReviewList(List<ReviewModel> data) {
        // Called from the presenter's success callback; the list is stored and logged.
        reviewList = data;
        Log.d(TAG, "reviewList==" + reviewList.toString());
    }

    @Override
    public void onTapBtnOK() {
        // Hands this app's package id to openStore to show its store page.
        openStore("com.calrevik");
    }

}
