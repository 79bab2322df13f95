/*
 * Activity-level injector scoped with PerActivity and built on top of ApplicationComponent plus
 * ActivityModule. Through the component dependency it sees only what ApplicationComponent exposes
 * (the application Context, the Application and DataManager), along with ActivityModule's own
 * bindings. Each inject overload fills the @Inject members of one screen or dialog class. An
 * ApplicationComponent instance must exist before this component can be built, and a class must
 * call inject before it uses any injected field.
 */
package com.calrevik.di.component;

import com.calrevik.di.PerActivity;
import com.calrevik.di.module.ActivityModule;
import com.calrevik.login.LoginActivity;
import com.calrevik.login.infoBipLogin.InfoBipLoginActivity;
import com.calrevik.login.infoBipOtp.InputInfoBipOtpActivity;
import com.calrevik.ui.aircab.AirCabReceiptActivity;
import com.calrevik.ui.booking.book.BookingFragment;
import com.calrevik.ui.booking.chat.ChatFragment;
import com.calrevik.ui.booking.chat.ChatMvpFragment;
import com.calrevik.ui.booking.location.current_location.CurrentLocationFragment;
import com.calrevik.ui.ferry.FerryRouteFragment;
import com.calrevik.ui.main.account.AccountFragment;
import com.calrevik.ui.main.home.HomeFragment;
import com.calrevik.ui.notification.list.NotificationFragment;
import com.calrevik.ui.otp_verification.OtpActivity;
import com.calrevik.ui.owaypay.mpu.MpuActivity;
import com.calrevik.ui.owaypay.topup.TopUpActivity;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailActivity;
import com.calrevik.ui.owaypay.transactionhistory.TransactionHistoryActivity;
import com.calrevik.ui.profile.UserProfileActivity;
import com.calrevik.ui.refer_earn.ReferAndEarnActivity;
import com.calrevik.ui.settingcontainer.SettingContainerActivity;
import com.calrevik.ui.settingcontainer.feedback.FeedbackFragment;
import com.calrevik.ui.settingcontainer.language.LanguageSettingFragment;
import com.calrevik.ui.settingcontainer.setting.SettingsFragment;
import com.calrevik.ui.splash.SplashActivity;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogFragment;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesDialogFragment;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogFragment;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogFragment;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger picks the overload by the argument's static type, so a subclass passed as a listed
     * superclass gets only the superclass's members; a class with no overload here cannot be
     * injected by this component.
     */
    void inject(LoginActivity loginActivity);

    void inject(InfoBipLoginActivity infoBipLoginActivity);

    void inject(InputInfoBipOtpActivity inputInfoBipOtpActivity);

    void inject(AirCabReceiptActivity airCabReceiptActivity);

    void inject(BookingFragment bookingFragment);

    void inject(ChatFragment chatFragment);

    void inject(ChatMvpFragment chatMvpFragment);

    void inject(CurrentLocationFragment currentLocationFragment);
    /**
     * Every overload returns void, so injection only fills fields and methods of the argument and
     * hands nothing back.
     */
    void inject(FerryRouteFragment ferryRouteFragment);
    void inject(AccountFragment accountFragment);
    void inject(HomeFragment homeFragment);
    void inject(NotificationFragment notificationFragment);
    void inject(OtpActivity otpActivity);
    void inject(MpuActivity mpuActivity);
    void inject(TopUpActivity topUpActivity);
    void inject(TransactionListActivity transactionListActivity);
    void inject(TransactionDetailActivity transactionDetailActivity);
    void inject(TransactionHistoryActivity transactionHistoryActivity);
    void inject(UserProfileActivity userProfileActivity);
    void inject(ReferAndEarnActivity referAndEarnActivity);
    void inject(SettingContainerActivity settingContainerActivity);
    void inject(FeedbackFragment feedbackFragment);
    void inject(LanguageSettingFragment languageSettingFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(SplashActivity splashActivity);
    /**
     * Dialog fragments are injected the same way as screens; PerActivity-scoped bindings they
     * receive are shared with the other classes injected by the same component instance.
     */
    void inject(TripDialogFragment tripDialogFragment);
    void inject(CountryCodesDialogFragment countryCodesDialogFragment);
    void inject(LanguageDialogFragment languageDialogFragment);
    void inject(PaymentDialogFragment paymentDialogFragment);
    void inject(PromoCodeDialogFragment promoCodeDialogFragment);
}
