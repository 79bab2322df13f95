/*
 * Login screen that signs a user in with Facebook or a phone number and hands its decisions to an
 * injected presenter, which drives the view callbacks. onCreate injects dependencies, binds views,
 * attaches the presenter and asks it to check login status. setUp then wires the Facebook
 * callback, phone-number validation and legal-text links. The isFacebookLogin flag is set by the
 * Facebook paths and read in onActivityResult to choose the login type and mode. Switching
 * language saves the choice through the presenter, updates locale and typeface, then restarts the
 * activity.
 */
package com.calrevik.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.DataManager;
import com.calrevik.login.infoBipLogin.InfoBipLoginActivity;
import com.calrevik.login.infoBipOtp.InputInfoBipOtpActivity;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogFragment;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;

import java.util.Arrays;
import java.util.regex.Pattern;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity  extends BaseActivity implements LoginMvpView, LanguageDialogFragment.Listener {

    private static final String EMAIL = "email";
    private static final String PUBLIC_PROFILE = "public_profile";
    private String TAG = LoginActivity.class.getSimpleName();
    /**
     * onActivityResult compares against this request code; results with any other code go to the
     * Facebook callback manager.
     */
    private static final int APP_REQUEST_CODE = 1111;
    @Inject
    LoginPresenter<LoginMvpView> mPresenter;

    /**
     * Must be injected before setUp registers it with LoginManager and before onActivityResult
     * forwards results to it.
     */
    @Inject CallbackManager callbackManager;

    @BindView(R.id.tv_legal_desc)
    FontTextView legalDescription;
    @BindView(R.id.container)
    ConstraintLayout containerLay;
    @BindView(R.id.et_mobile_number)
    EditText mobileET;
    @BindView(R.id.tl_mobile_number)
    TextInputLayout mobileTL;

    @BindView(R.id.iv_language)
    ImageView languageIV;
    @BindView(R.id.iv_flag)
    ImageView flagIV;
    @BindView(R.id.btn_custom_facebook_login)
    ViewGroup facebookLoginButton;
    @BindView(R.id.fb_connect_btn)
    LoginButton fbLoginButton;
    @BindView(R.id.btn_login)
    FontTextView loginBtn;
    @BindView(R.id.country_code_picker)
    CountryCodePicker countryCodePicker;
    /**
     * Holds the picker's default code after onCreate. Each login click overwrites it with the
     * currently selected code.
     */
    private String countryCode;
    /**
     * Set to true only by the Facebook success callback and cleared when the custom Facebook
     * button is tapped. onActivityResult reads it to choose the login label and mode.
     */
    private boolean isFacebookLogin;

    /**
     * The new-task and clear-task flags discard the existing task, so Back cannot return to
     * screens opened before login.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        setContentView(R.layout.activity_login);
        // Injection must come before onAttach and checkLoginStatus, which use mPresenter. Binding
        // must come before setUp, which touches fbLoginButton and mobileET.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        mPresenter.checkLoginStatus();
        setUp();
        // The default code is read before the default country is changed to the "MM" name code, so
        // countryCode keeps the earlier default until the first login click.
        countryCode = countryCodePicker.getDefaultCountryCode();
        countryCodePicker.setDefaultCountryUsingNameCode("MM");
        countryCodePicker.setCcpDialogShowTitle(false);
        mPresenter.getFCMToken(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
            // The kit result is read from the intent extra under this key and handed to the
            // presenter without checking resultCode.
            AccountKitLoginResult accountKitLoginResult = data.getParcelableExtra("account_kit_log_in_result");
            // Both login paths share this request code, so the flag left by the Facebook callback
            // decides which label string and LoggedInMode the presenter receives.
            String loginType = isFacebookLogin ? getString(R.string.facebook_login) : getString(R.string.account_kit_login);
            DataManager.LoggedInMode loggedInMode = isFacebookLogin ? DataManager.LoggedInMode.LOGGED_IN_MODE_FB : DataManager.LoggedInMode.LOGGED_IN_MODE_ACCOUNT_KIT;
            mPresenter.onAccountKitLoginSuccess(accountKitLoginResult, loginType, getString(R.string.android_os),
                    AppUtils.getVersionName(this), loggedInMode);
        } else {
            // Results for any other request code go to the Facebook SDK so that the callback
            // registered in setUp can run.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The saved language is applied before the activity's resources are created, and the
        // matching typeface is loaded at the same point so text set up later uses it.
        super.attachBaseContext(AppUtils.updateBaseContextLocale(base, OwayApplication.getAppPreferencesHelper().getSessionValue("language")));
        setTypefaceData(OwayApplication.getAppPreferencesHelper().getSessionValue("language"));
    }

    @Override
    protected void setUp() {
        // The SDK is initialised with the application context before the login button and
        // LoginManager are configured.
        FacebookSdk.sdkInitialize(getApplicationContext());
        fbLoginButton.setReadPermissions(Arrays.asList(PUBLIC_PROFILE, EMAIL));
        // On success, the presenter fetches profile data and the login is marked as Facebook.
        // Cancel does nothing, and an error shows the SDK's message.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        mPresenter.getFBUserData(loginResult);
                        isFacebookLogin = true;
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        showMessage(exception.getMessage());
                    }
                });

        mobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every change, including a deletion that empties the field, the full
                // current text is sent to the presenter.
                mPresenter.validatePhoneNumber(s.toString());
            }
        });

        String terms = getResources().getString(R.string.terms_and_conditions);
        String policy = getResources().getString(R.string.privacy_policy);
        String privacy = getResources().getString(R.string.privacy);

        // The localised terms, policy and privacy strings are handed to the presenter to prepare
        // the legal text.
        mPresenter.initialData(terms, policy, privacy);

    }

    @Override
    public void openMainActivity() {
        Intent intent = MainActivity.instance(this);
        // finish() removes the login screen, so Back from the main screen does not return here.
        startActivity(intent);
        finish();
    }

    @Override
    public void openInfoBip(String isoCode, int structureId) {
        InputInfoBipOtpActivity.startInfoBitActivity(getApplicationContext(), isoCode, structureId);
    }

    @Override
    public void openInputPhoneNumberActivity() {
        InfoBipLoginActivity.startActivity(getApplicationContext());
    }

    @Override
    public void displaySelectedLanguage(String language) {
        // Maps "my" (in any case) to ic_flag_united_kingdom and every other value to
        // ic_flag_myanmar.
        Glide.with(this)
                .load(language.equalsIgnoreCase("my") ? R.drawable.ic_flag_united_kingdom : R.drawable.ic_flag_myanmar)
                .into(languageIV);
    }

    @Override
    public void setPrivicyPolicyTermAndCondition(String privacy, Linkify.TransformFilter transformFilter, Pattern termsPattern, Pattern privacyPlicyPattern) {
        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            legalDescription.setText(Html.fromHtml(privacy, Html.FROM_HTML_MODE_LEGACY));
        } else {
            legalDescription.setText(Html.fromHtml(privacy));
        }

        // LinkMovementMethod makes links tappable. Each Linkify call turns text that matches its
        // pattern into a link: transformFilter reshapes the matched text, and the result is
        // appended to that page's base URL.
        legalDescription.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(legalDescription, termsPattern, "https://www.company.example/termsconditions.html", null, transformFilter);
        Linkify.addLinks(legalDescription, privacyPlicyPattern, "https://www.company.example/privacypolicy.html", null, transformFilter);
    }

    @Override
    public void reloadScreen(String language) {
        Log.d("LoginActivity", "reloadScreen: "+language);
        // Locale and typeface are updated and setLanguage is called, then the restart inflates
        // every view again with the new resources.
        AppUtils.updateBaseContextLocale(getApplicationContext(), language);
        setTypefaceData(language);
        setLanguage();
        restartActivity();
    }

    @Override
    public void enableAccountKit(boolean isValid) {
        // Enables or disables the button and swaps its background between the btn_book and
        // btn_disable drawables to match.
        loginBtn.setEnabled(isValid);
        loginBtn.setBackground(isValid ? getResources().getDrawable(R.drawable.btn_book) : getResources().getDrawable(R.drawable.btn_disable));
    }

    @Override
    public void showErrorSnackMessage(String msg) {
       AppUtils.showSnackToast(containerLay, msg, null, null, Snackbar.LENGTH_LONG);

    }

    @Override
    public void setTypefaceData(String language) {
        // Any language other than "my", including null, gets Roboto. The chosen typeface is stored
        // on the application instance for all screens.
        if ("my".equalsIgnoreCase(language)) {
            Typeface type = Typeface.createFromAsset( getAssets(),"fonts/mynamar-zawgyi.ttf");
            OwayApplication.getInstance().setTypeface(type);
        } else {
            Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
            OwayApplication.getInstance().setTypeface(type);
        }
    }

    @OnClick(R.id.iv_language)
    void onLanguageSelect(View view) {
        String language = mPresenter.getLanguageCode();
        // An empty stored code is first saved as "en", so the toggle below then switches it to
        // "my".
        if (language.isEmpty()) {
            mPresenter.onSaveLanguage("en");
            language = "en";
        }

        // Each tap flips the language. For example, a stored "my" calls
        // displaySelectedLanguage("en"), which shows ic_flag_myanmar, then saves "en" and
        // restarts.
        if (language.equalsIgnoreCase("my")) {
            displaySelectedLanguage("en");
            mPresenter.onSaveLanguage("en");
            reloadScreen("en");
        } else {
            displaySelectedLanguage("my");
            mPresenter.onSaveLanguage("my");
            reloadScreen("my");
        }
    }

    @OnClick(R.id.btn_custom_facebook_login)
    void onClickFacebookLogin() {
        // This path starts LoginManager directly, so the flag is cleared; only the success
        // callback sets it again.
        isFacebookLogin = false;
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList(PUBLIC_PROFILE, EMAIL));
    }

    @OnClick(R.id.btn_login)
    void onInfoBipLogin() {
        try {

            String mobileNumber = mobileET.getText().toString();
            countryCode = countryCodePicker.getSelectedCountryCode();
            // For example, code "44" and text "7911123456" become "+447911123456", which is parsed
            // and tested with isPossibleNumber.
            String phNumber = "+"+countryCode+mobileNumber;
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(phNumber,countryCode);
            Log.e("pnone Number", ">>>" + phoneNumber);
            if (!PhoneNumberUtil.getInstance().isPossibleNumber(phoneNumber)){
                mobileTL.setError("Invalid Phone Number");
            }else {
                mobileTL.setErrorEnabled(false);
                String phoneNo = countryCode+mobileNumber;
                // A plus is prefixed unless the country code already holds one, so the presenter
                // receives the number in international form.
                if(!countryCode.contains("+")){
                    phoneNo = "+"+phoneNo;
                }
                mPresenter.requestInfoBipOtp(phoneNo);
            }
        } catch (NumberParseException e) {
            // A parse failure only prints the stack trace and leaves the field's error state
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onLanguageClicked(String language) {
        // Maps "my" to ic_flag_myanmar and anything else to ic_flag_united_kingdom, then recreates
        // the activity so the new language applies.
        Glide.with(this)
                .load(language.equalsIgnoreCase("my") ? R.drawable.ic_flag_myanmar : R.drawable.ic_flag_united_kingdom)
                .into(languageIV);
        recreate();
    }

    public void restartActivity() {
        Intent intent = getIntent();
        // The activity relaunches with its own intent. overridePendingTransition(0, 0) removes the
        // animation, so the restart looks like an in-place refresh.
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @AfterPermissionGranted(200)
    private void checkReadPhoneStatePermission() {
        // Runs on every onStart, and runs again through the annotation once request 200 is
        // granted. It returns early without an activity component. If READ_PHONE_STATE is already
        // granted, it calls the presenter's getIMEI; otherwise it requests the permission and
        // shows the rationale string.
        if(getActivityComponent() == null) return;
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            mPresenter.getIMEI(this);
        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_read_phone_state),
                    200, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions so that, once request 200 is granted, it can
        // call the annotated method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkReadPhoneStatePermission();
    }
}
