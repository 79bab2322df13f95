/*
 * Supplies activity-level Dagger bindings built around the single AppCompatActivity passed to the
 * constructor. That activity is handed out both as an @ActivityContext Context and as a plain
 * AppCompatActivity. The plain binding is the parameter received by the layout-manager provider
 * and by the Google and Huawei location-client providers. The module also provides location
 * requests for both location stacks and a Facebook CallbackManager. Each presenter method exposes
 * a concrete presenter, which Dagger builds, under the MvpPresenter interface that its screen
 * injects, and the generated factories in this package call these methods and reject a null
 * result.
 */
package com.calrevik.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.CallbackManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.calrevik.di.ActivityContext;
import com.calrevik.di.PerActivity;
import com.calrevik.login.LoginMvpPresenter;
import com.calrevik.login.LoginMvpView;
import com.calrevik.login.LoginPresenter;
import com.calrevik.login.infoBipLogin.InfoBipLoginMvpPresenter;
import com.calrevik.login.infoBipLogin.InfoBipLoginMvpView;
import com.calrevik.login.infoBipLogin.InfoBipLoginPresenter;
import com.calrevik.login.infoBipOtp.InfoBipOtpMvpPresenter;
import com.calrevik.login.infoBipOtp.InfoBipOtpMvpView;
import com.calrevik.login.infoBipOtp.InfoBipOtpPresenter;
import com.calrevik.ui.aircab.AirCabReceiptMvpPresenter;
import com.calrevik.ui.aircab.AirCabReceiptMvpView;
import com.calrevik.ui.aircab.AirCabReceiptPresenter;
import com.calrevik.ui.booking.chat.ChatMvpPresenter;
import com.calrevik.ui.booking.chat.ChatMvpView;
import com.calrevik.ui.booking.chat.ChatPresenter;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpPresenter;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;
import com.calrevik.ui.main.account.AccountMvpPresenter;
import com.calrevik.ui.main.account.AccountMvpView;
import com.calrevik.ui.main.account.AccountPresenter;
import com.calrevik.ui.main.home.HomeMvpPresenter;
import com.calrevik.ui.main.home.HomeMvpView;
import com.calrevik.ui.main.home.HomePresenter;
import com.calrevik.ui.otp_verification.OtpMvpPresenter;
import com.calrevik.ui.otp_verification.OtpMvpView;
import com.calrevik.ui.otp_verification.OtpPresenter;
import com.calrevik.ui.profile.UserProfileMvpPresenter;
import com.calrevik.ui.profile.UserProfileMvpView;
import com.calrevik.ui.profile.UserProfilePresenter;
import com.calrevik.ui.refer_earn.ReferAndEarnMvpPresenter;
import com.calrevik.ui.refer_earn.ReferAndEarnMvpView;
import com.calrevik.ui.refer_earn.ReferAndEarnPresenter;
import com.calrevik.ui.settingcontainer.SettingContainerMvpPresenter;
import com.calrevik.ui.settingcontainer.SettingContainerMvpView;
import com.calrevik.ui.settingcontainer.SettingContainerPresenter;
import com.calrevik.ui.settingcontainer.language.LanguageSettingMvpPresenter;
import com.calrevik.ui.settingcontainer.language.LanguageSettingMvpView;
import com.calrevik.ui.settingcontainer.language.LanguageSettingPresenter;
import com.calrevik.ui.settingcontainer.setting.SettingsMvpPresenter;
import com.calrevik.ui.settingcontainer.setting.SettingsMvpView;
import com.calrevik.ui.settingcontainer.setting.SettingsPresenter;
import com.calrevik.ui.splash.SplashMvpPresenter;
import com.calrevik.ui.splash.SplashMvpView;
import com.calrevik.ui.splash.SplashPresenter;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogMvpView;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogPresenter;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesMvpPresenter;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesMvpView;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesPresenter;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogMvpView;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogPresenter;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogMvpView;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogPresenter;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogMvpPresenter;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogMvpView;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger cannot create this module by itself because its only constructor takes an argument, so
 * the code that builds the component must pass in an instance made with the activity.
 */
@Module
public class ActivityModule {

    /**
     * Holds the activity for as long as the module lives, so a component kept after the activity
     * is destroyed keeps the activity reachable too.
     */
    private AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityContext
    Context provideContext() {
        return mActivity;
    }

    /**
     * Supplies the activity to every provider here that declares an AppCompatActivity parameter,
     * so they all see the same activity that provideContext returns.
     */
    @Provides
    AppCompatActivity provideActivity() {
        return mActivity;
    }

    /**
     * Unscoped, so each injection point gets its own new layout manager, vertical by default. One
     * shared instance would not work because a LayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    @Provides
    LinearLayoutManager provideLinearLayoutManager(AppCompatActivity activity) {
        return new LinearLayoutManager(activity);
    }

    /**
     * Google Play services location client tied to the activity, created anew on every injection.
     */
    @Provides
    FusedLocationProviderClient providerFusedLocationProviderClient(AppCompatActivity activity) {
        return LocationServices.getFusedLocationProviderClient(activity);
    }

    /**
     * Asks for updates every 1000 ms (setInterval takes milliseconds) at balanced power and
     * accuracy priority. A new request object is built for each injection, so one consumer
     * changing its request cannot alter another's.
     */
    @Provides
    LocationRequest provideLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }

    /**
     * Huawei Mobile Services counterpart of the Google client. Both bindings can coexist because
     * the two types come from different packages, which Dagger treats as different keys.
     */
    @Provides
    com.huawei.hms.location.FusedLocationProviderClient providerHFusedLocationProviderClient(AppCompatActivity activity) {
        return com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(activity);
    }

    /**
     * Uses the same 1000 ms interval as provideLocationRequest. The priority value passed here is
     * the constant read from the Google LocationRequest class imported at the top of the file.
     */
    @Provides
    com.huawei.hms.location.LocationRequest provideHLocationRequest() {
        com.huawei.hms.location.LocationRequest locationRequest = com.huawei.hms.location.LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }

    /**
     * Unscoped, so two objects injected within the same activity get separate managers. Each
     * manager only sees the activity results forwarded to it through its own onActivityResult
     * call.
     */
    @Provides
    CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }


    AirCabReceiptMvpPresenter<AirCabReceiptMvpView> AirCabReceiptPresenter(AirCabReceiptMvpPresenter<AirCabReceiptMvpView> presenter) {
        return presenter;
    }

    /**
     * Pattern shared by the presenter methods below: the parameter is the concrete presenter,
     * which Dagger must know how to build. Returning it as the MvpPresenter type lets screens
     * depend on the interface alone.
     */
    @Provides
    AccountMvpPresenter<AccountMvpView> provideAccountPresenter(AccountPresenter<AccountMvpView> presenter) {
        return presenter;
    }

    @Provides
    AirCabReceiptMvpPresenter<AirCabReceiptMvpView> provideAirCabPresenter(AirCabReceiptPresenter<AirCabReceiptMvpView> presenter) {
        return presenter;
    }

    @Provides
    ChatMvpPresenter<ChatMvpView> provideChatPresenter(ChatPresenter<ChatMvpView> presenter) {
        return presenter;
    }

    @Provides
    CountryCodesMvpPresenter<CountryCodesMvpView> provideCountryCodesPresenter(CountryCodesPresenter<CountryCodesMvpView> presenter) {
        return presenter;
    }

    @Provides
    CurrentLocationMvpPresenter<CurrentLocationMvpView> provideCurrentLocationPresenter(CurrentLocationPresenter<CurrentLocationMvpView> presenter) {
        return presenter;
    }

    @Provides
    HomeMvpPresenter<HomeMvpView> provideHomePresenter(HomePresenter<HomeMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    InfoBipLoginMvpPresenter<InfoBipLoginMvpView> provideInfoBipLoginPresenter(InfoBipLoginPresenter<InfoBipLoginMvpView> presenter) {
        return presenter;
    }


    @Provides
    @PerActivity
    InfoBipOtpMvpPresenter<InfoBipOtpMvpView> provideInfoBipOtpPresenter(InfoBipOtpPresenter<InfoBipOtpMvpView> presenter) {
        return presenter;
    }


    /**
     * Dialog presenter bindings such as this one are unannotated, so the method adds no caching of
     * its own.
     */
    @Provides
    LanguageDialogMvpPresenter<LanguageDialogMvpView> provideLanguagePresenter(LanguageDialogPresenter<LanguageDialogMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    LanguageSettingMvpPresenter<LanguageSettingMvpView> provideLanguageSettingPresenter(LanguageSettingPresenter<LanguageSettingMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    LoginMvpPresenter<LoginMvpView> provideLoginPresenter(LoginPresenter<LoginMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    OtpMvpPresenter<OtpMvpView> provideOtpPresenter(OtpPresenter<OtpMvpView> presenter) {
        return presenter;
    }

    @Provides
    PaymentDialogMvpPresenter<PaymentDialogMvpView> providePaymentPresenter(PaymentDialogPresenter<PaymentDialogMvpView> presenter) {
        return presenter;
    }

    @Provides
    PromoCodeDialogMvpPresenter<PromoCodeDialogMvpView> providePromoCodePresenter(PromoCodeDialogPresenter<PromoCodeDialogMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ReferAndEarnMvpPresenter<ReferAndEarnMvpView> provideReferAndEarnPresenter(ReferAndEarnPresenter<ReferAndEarnMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SettingContainerMvpPresenter<SettingContainerMvpView> provideSettingContainerPresenter(SettingContainerPresenter<SettingContainerMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SettingsMvpPresenter<SettingsMvpView> provideSettingPresenter(SettingsPresenter<SettingsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SplashMvpPresenter<SplashMvpView> provideSplashPresenter(SplashPresenter<SplashMvpView> presenter) {
        return presenter;
    }

    @Provides
    TripDialogMvpPresenter<TripDialogMvpView> provideTripPresenter(TripDialogPresenter<TripDialogMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    UserProfileMvpPresenter<UserProfileMvpView> provideUserProfilePresenter(UserProfilePresenter<UserProfileMvpView> presenter) {
        return presenter;
    }

}
