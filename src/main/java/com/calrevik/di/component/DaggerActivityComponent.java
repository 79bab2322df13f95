/*
 * Builds the objects that screens and dialogs need and assigns them into those screens' fields
 * when a screen is passed to one of the inject methods. Each public inject overload forwards to a
 * private helper, which calls that screen's members-injector setters, one per field. The values
 * are made on the spot: presenters are built around the data manager taken from the application
 * component, and location clients, location requests, callback managers and layout managers come
 * from ActivityModule's static factories. This class caches nothing, so every inject call builds
 * new presenters and asks the module again for every other value. The Builder must receive both
 * the module and the application component before build(), which rejects either one if it is
 * missing.
 */
package com.calrevik.di.component;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.calrevik.di.module.ActivityModule;
import com.calrevik.di.module.ActivityModule_ProvideActivityFactory;
import com.calrevik.di.module.ActivityModule_ProvideCallbackManagerFactory;
import com.calrevik.di.module.ActivityModule_ProvideHLocationRequestFactory;
import com.calrevik.di.module.ActivityModule_ProvideLinearLayoutManagerFactory;
import com.calrevik.di.module.ActivityModule_ProvideLocationRequestFactory;
import com.calrevik.di.module.ActivityModule_ProviderFusedLocationProviderClientFactory;
import com.calrevik.di.module.ActivityModule_ProviderHFusedLocationProviderClientFactory;
import com.calrevik.login.LoginActivity;
import com.calrevik.login.LoginActivity_MembersInjector;
import com.calrevik.login.LoginMvpView;
import com.calrevik.login.LoginPresenter;
import com.calrevik.login.infoBipLogin.InfoBipLoginActivity;
import com.calrevik.login.infoBipLogin.InfoBipLoginActivity_MembersInjector;
import com.calrevik.login.infoBipLogin.InfoBipLoginMvpView;
import com.calrevik.login.infoBipLogin.InfoBipLoginPresenter;
import com.calrevik.login.infoBipOtp.InfoBipOtpMvpView;
import com.calrevik.login.infoBipOtp.InfoBipOtpPresenter;
import com.calrevik.login.infoBipOtp.InputInfoBipOtpActivity;
import com.calrevik.login.infoBipOtp.InputInfoBipOtpActivity_MembersInjector;
import com.calrevik.ui.aircab.AirCabReceiptActivity;
import com.calrevik.ui.aircab.AirCabReceiptActivity_MembersInjector;
import com.calrevik.ui.aircab.AirCabReceiptMvpView;
import com.calrevik.ui.aircab.AirCabReceiptPresenter;
import com.calrevik.ui.booking.book.BookingFragment;
import com.calrevik.ui.booking.chat.ChatFragment;
import com.calrevik.ui.booking.chat.ChatMvpFragment;
import com.calrevik.ui.booking.chat.ChatMvpFragment_MembersInjector;
import com.calrevik.ui.booking.chat.ChatMvpView;
import com.calrevik.ui.booking.chat.ChatPresenter;
import com.calrevik.ui.booking.location.current_location.CurrentLocationFragment;
import com.calrevik.ui.booking.location.current_location.CurrentLocationFragment_MembersInjector;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;
import com.calrevik.ui.ferry.FerryRouteFragment;
import com.calrevik.ui.ferry.FerryRouteFragment_MembersInjector;
import com.calrevik.ui.main.account.AccountFragment;
import com.calrevik.ui.main.account.AccountFragment_MembersInjector;
import com.calrevik.ui.main.account.AccountMvpView;
import com.calrevik.ui.main.account.AccountPresenter;
import com.calrevik.ui.main.home.HomeFragment;
import com.calrevik.ui.main.home.HomeFragment_MembersInjector;
import com.calrevik.ui.main.home.HomeMvpView;
import com.calrevik.ui.main.home.HomePresenter;
import com.calrevik.ui.notification.list.NotificationFragment;
import com.calrevik.ui.notification.list.NotificationFragment_MembersInjector;
import com.calrevik.ui.notification.list.NotificationMvpView;
import com.calrevik.ui.notification.list.NotificationPresenter;
import com.calrevik.ui.otp_verification.OtpActivity;
import com.calrevik.ui.otp_verification.OtpActivity_MembersInjector;
import com.calrevik.ui.otp_verification.OtpMvpView;
import com.calrevik.ui.otp_verification.OtpPresenter;
import com.calrevik.ui.owaypay.mpu.MpuActivity;
import com.calrevik.ui.owaypay.mpu.MpuActivity_MembersInjector;
import com.calrevik.ui.owaypay.mpu.MpuMvpView;
import com.calrevik.ui.owaypay.mpu.MpuPresenter;
import com.calrevik.ui.owaypay.topup.TopUpActivity;
import com.calrevik.ui.owaypay.topup.TopUpActivity_MembersInjector;
import com.calrevik.ui.owaypay.topup.TopUpMvpView;
import com.calrevik.ui.owaypay.topup.TopUpPresenter;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity_MembersInjector;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListMvpView;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListPresenter;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailActivity;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailActivity_MembersInjector;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailMvpView;
import com.calrevik.ui.owaypay.transaction_detail.TransactionDetailPresenter;
import com.calrevik.ui.owaypay.transactionhistory.TransactionHistoryActivity;
import com.calrevik.ui.owaypay.transactionhistory.TransactionHistoryActivity_MembersInjector;
import com.calrevik.ui.owaypay.transactionhistory.TransactionHistoryMvpView;
import com.calrevik.ui.owaypay.transactionhistory.TransactionHistoryPresenter;
import com.calrevik.ui.profile.UserProfileActivity;
import com.calrevik.ui.profile.UserProfileActivity_MembersInjector;
import com.calrevik.ui.profile.UserProfileMvpView;
import com.calrevik.ui.profile.UserProfilePresenter;
import com.calrevik.ui.refer_earn.ReferAndEarnActivity;
import com.calrevik.ui.refer_earn.ReferAndEarnActivity_MembersInjector;
import com.calrevik.ui.refer_earn.ReferAndEarnMvpView;
import com.calrevik.ui.refer_earn.ReferAndEarnPresenter;
import com.calrevik.ui.settingcontainer.SettingContainerActivity;
import com.calrevik.ui.settingcontainer.SettingContainerActivity_MembersInjector;
import com.calrevik.ui.settingcontainer.SettingContainerMvpView;
import com.calrevik.ui.settingcontainer.SettingContainerPresenter;
import com.calrevik.ui.settingcontainer.feedback.FeedbackFragment;
import com.calrevik.ui.settingcontainer.feedback.FeedbackFragment_MembersInjector;
import com.calrevik.ui.settingcontainer.feedback.FeedbackMvpView;
import com.calrevik.ui.settingcontainer.feedback.FeedbackPresenter;
import com.calrevik.ui.settingcontainer.language.LanguageSettingFragment;
import com.calrevik.ui.settingcontainer.language.LanguageSettingFragment_MembersInjector;
import com.calrevik.ui.settingcontainer.language.LanguageSettingMvpView;
import com.calrevik.ui.settingcontainer.language.LanguageSettingPresenter;
import com.calrevik.ui.settingcontainer.setting.SettingsFragment;
import com.calrevik.ui.settingcontainer.setting.SettingsFragment_MembersInjector;
import com.calrevik.ui.settingcontainer.setting.SettingsMvpView;
import com.calrevik.ui.settingcontainer.setting.SettingsPresenter;
import com.calrevik.ui.splash.SplashActivity;
import com.calrevik.ui.splash.SplashActivity_MembersInjector;
import com.calrevik.ui.splash.SplashMvpView;
import com.calrevik.ui.splash.SplashPresenter;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogFragment;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogFragment_MembersInjector;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogMvpView;
import com.calrevik.ui.widgets.dialog.corporatetrip.TripDialogPresenter;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesDialogFragment;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesDialogFragment_MembersInjector;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesMvpView;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesPresenter;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogFragment;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogFragment_MembersInjector;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogMvpView;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogPresenter;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogFragment;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogFragment_MembersInjector;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogMvpView;
import com.calrevik.ui.widgets.dialog.payment.PaymentDialogPresenter;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogFragment;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogFragment_MembersInjector;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogMvpView;
import com.calrevik.ui.widgets.dialog.promocode.PromoCodeDialogPresenter;

import dagger.internal.Preconditions;

/**
 * Holds only the two inputs supplied through the Builder and keeps no other state. Every
 * dependency it hands out is obtained at the moment a screen is injected. The component can
 * therefore inject any number of screens, and none of them share presenter instances through it.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of the data manager that goes into every presenter built below. getDataManager() is the
   * only method this class calls on it, and it is called once per presenter.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Passed as the first argument to every ActivityModule factory call. That includes
   * provideActivity, whose result is fed into the location-client and layout-manager providers.
   */
  private final ActivityModule activityModule;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * arguments were set and non-null. The constructor itself only stores them and does no checking.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.activityModule = activityModuleParam;
  }

  /**
   * Entry point for callers. Set both the module and the application component on the returned
   * Builder, then call build(); skipping either setter makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs a new SplashPresenter on each call. If the application component returns a null
   * data manager, checkNotNull throws a NullPointerException with the given message right here,
   * rather than letting the null reach the presenter. Every presenter method below follows this
   * same shape, differing only in the presenter and view types.
   */
  private SplashPresenter<SplashMvpView> splashPresenterOfSplashMvpView() {
    return new SplashPresenter<SplashMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Asks the module for the Activity first, then passes the module and that Activity to the
   * provider, which yields the Google Play services location client. SplashActivity,
   * CurrentLocationFragment and FerryRouteFragment receive it, and each injection triggers a
   * separate call.
   */
  private FusedLocationProviderClient fusedLocationProviderClient() {
    return ActivityModule_ProviderFusedLocationProviderClientFactory.providerFusedLocationProviderClient(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  /**
   * Same pattern as fusedLocationProviderClient but returns the Huawei HMS location client. Both
   * return types share the simple name FusedLocationProviderClient, so this one is fully qualified
   * and the method name carries a numeric suffix to keep the two apart.
   */
  private com.huawei.hms.location.FusedLocationProviderClient fusedLocationProviderClient2() {
    return ActivityModule_ProviderHFusedLocationProviderClientFactory.providerHFusedLocationProviderClient(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  /**
   * Used only by injectLoginActivity. A new presenter is made on each call, so two LoginActivity
   * instances never share a presenter through this class.
   */
  private LoginPresenter<LoginMvpView> loginPresenterOfLoginMvpView() {
    return new LoginPresenter<LoginMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by injectUserProfileActivity, which pairs it with a callback manager from the
   * module.
   */
  private UserProfilePresenter<UserProfileMvpView> userProfilePresenterOfUserProfileMvpView() {
    return new UserProfilePresenter<UserProfileMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the single field set by injectOtpActivity.
   */
  private OtpPresenter<OtpMvpView> otpPresenterOfOtpMvpView() {
    return new OtpPresenter<OtpMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the single field set by injectSettingContainerActivity.
   */
  private SettingContainerPresenter<SettingContainerMvpView> settingContainerPresenterOfSettingContainerMvpView(
      ) {
    return new SettingContainerPresenter<SettingContainerMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ReferAndEarnPresenter<ReferAndEarnMvpView> referAndEarnPresenterOfReferAndEarnMvpView(
      ) {
    return new ReferAndEarnPresenter<ReferAndEarnMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectSettingsFragment. It is a separate presenter type from the
   * SettingContainerPresenter above, even though both screens sit under the settingcontainer
   * package.
   */
  private SettingsPresenter<SettingsMvpView> settingsPresenterOfSettingsMvpView() {
    return new SettingsPresenter<SettingsMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LanguageSettingPresenter<LanguageSettingMvpView> languageSettingPresenterOfLanguageSettingMvpView(
      ) {
    return new LanguageSettingPresenter<LanguageSettingMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedbackPresenter<FeedbackMvpView> feedbackPresenterOfFeedbackMvpView() {
    return new FeedbackPresenter<FeedbackMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectTopUpActivity. Like every presenter here, its only constructor argument is the
   * shared data manager.
   */
  private TopUpPresenter<TopUpMvpView> topUpPresenterOfTopUpMvpView() {
    return new TopUpPresenter<TopUpMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the presenter for TransactionHistoryActivity. TransactionListActivity gets a
   * different presenter type from transactionListPresenterOfTransactionListMvpView.
   */
  private TransactionHistoryPresenter<TransactionHistoryMvpView> transactionHistoryPresenterOfTransactionHistoryMvpView(
      ) {
    return new TransactionHistoryPresenter<TransactionHistoryMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MpuPresenter<MpuMvpView> mpuPresenterOfMpuMvpView() {
    return new MpuPresenter<MpuMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private TransactionDetailPresenter<TransactionDetailMvpView> transactionDetailPresenterOfTransactionDetailMvpView(
      ) {
    return new TransactionDetailPresenter<TransactionDetailMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private TransactionListPresenter<TransactionListMvpView> transactionListPresenterOfTransactionListMvpView(
      ) {
    return new TransactionListPresenter<TransactionListMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectAirCabReceiptActivity, whose injector names the setter injectPresenter rather
   * than injectMPresenter.
   */
  private AirCabReceiptPresenter<AirCabReceiptMvpView> airCabReceiptPresenterOfAirCabReceiptMvpView(
      ) {
    return new AirCabReceiptPresenter<AirCabReceiptMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectInputInfoBipOtpActivity. The presenter is named for the OTP view while the
   * activity class is InputInfoBipOtpActivity, so search by presenter type rather than by screen
   * name.
   */
  private InfoBipOtpPresenter<InfoBipOtpMvpView> infoBipOtpPresenterOfInfoBipOtpMvpView() {
    return new InfoBipOtpPresenter<InfoBipOtpMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private InfoBipLoginPresenter<InfoBipLoginMvpView> infoBipLoginPresenterOfInfoBipLoginMvpView(
      ) {
    return new InfoBipLoginPresenter<InfoBipLoginMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the only field set by injectHomeFragment.
   */
  private HomePresenter<HomeMvpView> homePresenterOfHomeMvpView() {
    return new HomePresenter<HomeMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by two helpers: CurrentLocationFragment and FerryRouteFragment both receive a
   * CurrentLocationPresenter. Each injection gets its own instance, so state held in one presenter
   * is not visible to the other screen.
   */
  private CurrentLocationPresenter<CurrentLocationMvpView> currentLocationPresenterOfCurrentLocationMvpView(
      ) {
    return new CurrentLocationPresenter<CurrentLocationMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountPresenter<AccountMvpView> accountPresenterOfAccountMvpView() {
    return new AccountPresenter<AccountMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectNotificationFragment.
   */
  private NotificationPresenter<NotificationMvpView> notificationPresenterOfNotificationMvpView(
      ) {
    return new NotificationPresenter<NotificationMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectTripDialogFragment. All dialog presenters, like the screen presenters, depend
   * only on the data manager.
   */
  private TripDialogPresenter<TripDialogMvpView> tripDialogPresenterOfTripDialogMvpView() {
    return new TripDialogPresenter<TripDialogMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PaymentDialogPresenter<PaymentDialogMvpView> paymentDialogPresenterOfPaymentDialogMvpView(
      ) {
    return new PaymentDialogPresenter<PaymentDialogMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromoCodeDialogPresenter<PromoCodeDialogMvpView> promoCodeDialogPresenterOfPromoCodeDialogMvpView(
      ) {
    return new PromoCodeDialogPresenter<PromoCodeDialogMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectChatMvpFragment. inject(ChatFragment) never calls this method, so only the
   * ChatMvpFragment type receives a ChatPresenter from this component.
   */
  private ChatPresenter<ChatMvpView> chatPresenterOfChatMvpView() {
    return new ChatPresenter<ChatMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets the Activity from the module and passes it to the layout-manager provider. It runs once
   * per dialog injection, so LanguageDialogFragment and CountryCodesDialogFragment each trigger
   * their own request to the module, and this class holds no shared manager.
   */
  private LinearLayoutManager linearLayoutManager() {
    return ActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  private LanguageDialogPresenter<LanguageDialogMvpView> languageDialogPresenterOfLanguageDialogMvpView(
      ) {
    return new LanguageDialogPresenter<LanguageDialogMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectCountryCodesDialogFragment, after that helper has set the layout manager.
   */
  private CountryCodesPresenter<CountryCodesMvpView> countryCodesPresenterOfCountryCodesMvpView(
      ) {
    return new CountryCodesPresenter<CountryCodesMvpView>(Preconditions.checkNotNull(applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each inject overload is the public hook a screen calls with itself. Java picks the overload
   * from the argument's static type at compile time, so a screen passed through a variable typed
   * as a supertype without its own overload would not compile, and one typed as a listed parent
   * class would run the parent's helper.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Forwards to injectLoginActivity and discards the instance that the helper returns.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(UserProfileActivity activity) {
    injectUserProfileActivity(activity);
  }

  @Override
  public void inject(OtpActivity activity) {
    injectOtpActivity(activity);
  }

  @Override
  public void inject(SettingContainerActivity activity) {
    injectSettingContainerActivity(activity);
  }

  @Override
  public void inject(ReferAndEarnActivity activity) {
    injectReferAndEarnActivity(activity);
  }

  /**
   * Fragment overloads work exactly like the activity ones: they delegate and set fields in place.
   */
  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(LanguageSettingFragment fragment) {
    injectLanguageSettingFragment(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  @Override
  public void inject(TopUpActivity activity) {
    injectTopUpActivity(activity);
  }

  @Override
  public void inject(TransactionHistoryActivity activity) {
    injectTransactionHistoryActivity(activity);
  }

  @Override
  public void inject(MpuActivity activity) {
    injectMpuActivity(activity);
  }

  @Override
  public void inject(TransactionDetailActivity activity) {
    injectTransactionDetailActivity(activity);
  }

  @Override
  public void inject(TransactionListActivity activity) {
    injectTransactionListActivity(activity);
  }

  @Override
  public void inject(AirCabReceiptActivity activity) {
    injectAirCabReceiptActivity(activity);
  }

  /**
   * The screen here is InputInfoBipOtpActivity, while its presenter comes from
   * infoBipOtpPresenterOfInfoBipOtpMvpView.
   */
  @Override
  public void inject(InputInfoBipOtpActivity activity) {
    injectInputInfoBipOtpActivity(activity);
  }

  @Override
  public void inject(InfoBipLoginActivity activity) {
    injectInfoBipLoginActivity(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(BookingFragment fragment) {
  }

  @Override
  public void inject(ChatFragment fragment) {
  }

  /**
   * Forwards to the helper that sets four location fields and a presenter, the largest set among
   * the fragments.
   */
  @Override
  public void inject(CurrentLocationFragment fragment) {
    injectCurrentLocationFragment(fragment);
  }

  @Override
  public void inject(AccountFragment fragment) {
    injectAccountFragment(fragment);
  }

  @Override
  public void inject(NotificationFragment fragment) {
    injectNotificationFragment(fragment);
  }

  /**
   * FerryRouteFragment gets the same kinds of location fields as CurrentLocationFragment, plus a
   * CurrentLocationPresenter.
   */
  @Override
  public void inject(FerryRouteFragment fragment) {
    injectFerryRouteFragment(fragment);
  }

  @Override
  public void inject(TripDialogFragment fragment) {
    injectTripDialogFragment(fragment);
  }

  @Override
  public void inject(PaymentDialogFragment fragment) {
    injectPaymentDialogFragment(fragment);
  }

  @Override
  public void inject(PromoCodeDialogFragment fragment) {
    injectPromoCodeDialogFragment(fragment);
  }

  @Override
  public void inject(ChatMvpFragment fragment) {
    injectChatMvpFragment(fragment);
  }

  /**
   * Both dialog overloads with list content, this one and CountryCodesDialogFragment, also receive
   * a LinearLayoutManager.
   */
  @Override
  public void inject(LanguageDialogFragment fragment) {
    injectLanguageDialogFragment(fragment);
  }

  @Override
  public void inject(CountryCodesDialogFragment fragment) {
    injectCountryCodesDialogFragment(fragment);
  }

  /**
   * Sets five fields in this order: presenter, Google client, Google location request, Huawei
   * location request, Huawei client. Each value is fetched just before its setter runs, so if a
   * provider throws partway, the fields set earlier stay set on the instance. Returns the same
   * instance it received, which the inject overload ignores.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMPresenter(instance, splashPresenterOfSplashMvpView());
    SplashActivity_MembersInjector.injectMFusedLocationClient(instance, fusedLocationProviderClient());
    // The location request comes straight from the module's static factory, without the Activity,
    // unlike the two location clients.
    SplashActivity_MembersInjector.injectLocationRequest(instance, ActivityModule_ProvideLocationRequestFactory.provideLocationRequest(activityModule));
    SplashActivity_MembersInjector.injectHLocationRequest(instance, ActivityModule_ProvideHLocationRequestFactory.provideHLocationRequest(activityModule));
    // There is no branch here: both the Google and the Huawei client and request are always set,
    // whichever service the device actually offers.
    SplashActivity_MembersInjector.injectHfusedLocationProviderClient(instance, fusedLocationProviderClient2());
    return instance;
  }

  /**
   * Sets the callback manager from the module before the presenter. Each call asks the module for
   * a callback manager again; nothing here is reused between activities.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectCallbackManager(instance, ActivityModule_ProvideCallbackManagerFactory.provideCallbackManager(activityModule));
    LoginActivity_MembersInjector.injectMPresenter(instance, loginPresenterOfLoginMvpView());
    return instance;
  }

  /**
   * Same two fields and order as injectLoginActivity, with a UserProfilePresenter in place of the
   * login presenter.
   */
  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    UserProfileActivity_MembersInjector.injectCallbackManager(instance, ActivityModule_ProvideCallbackManagerFactory.provideCallbackManager(activityModule));
    UserProfileActivity_MembersInjector.injectMPresenter(instance, userProfilePresenterOfUserProfileMvpView());
    return instance;
  }

  /**
   * Sets only the presenter. Most helpers from here down follow this one-setter form.
   */
  private OtpActivity injectOtpActivity(OtpActivity instance) {
    OtpActivity_MembersInjector.injectMPresenter(instance, otpPresenterOfOtpMvpView());
    return instance;
  }

  /**
   * One setter: the presenter for the settings container activity.
   */
  private SettingContainerActivity injectSettingContainerActivity(SettingContainerActivity instance) {
    SettingContainerActivity_MembersInjector.injectMPresenter(instance, settingContainerPresenterOfSettingContainerMvpView());
    return instance;
  }

  private ReferAndEarnActivity injectReferAndEarnActivity(ReferAndEarnActivity instance) {
    ReferAndEarnActivity_MembersInjector.injectMPresenter(instance, referAndEarnPresenterOfReferAndEarnMvpView());
    return instance;
  }

  /**
   * One setter. The fragment's presenter is independent of the one its container activity
   * receives.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMPresenter(instance, settingsPresenterOfSettingsMvpView());
    return instance;
  }

  private LanguageSettingFragment injectLanguageSettingFragment(LanguageSettingFragment instance) {
    LanguageSettingFragment_MembersInjector.injectMPresenter(instance, languageSettingPresenterOfLanguageSettingMvpView());
    return instance;
  }

  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    FeedbackFragment_MembersInjector.injectMPresenter(instance, feedbackPresenterOfFeedbackMvpView());
    return instance;
  }

  /**
   * One setter. TopUpActivity gets no location or callback values from this component.
   */
  private TopUpActivity injectTopUpActivity(TopUpActivity instance) {
    TopUpActivity_MembersInjector.injectMPresenter(instance, topUpPresenterOfTopUpMvpView());
    return instance;
  }

  /**
   * One setter, with the history presenter described above.
   */
  private TransactionHistoryActivity injectTransactionHistoryActivity(
      TransactionHistoryActivity instance) {
    TransactionHistoryActivity_MembersInjector.injectMPresenter(instance, transactionHistoryPresenterOfTransactionHistoryMvpView());
    return instance;
  }

  /**
   * One setter, with an MpuPresenter built around the data manager.
   */
  private MpuActivity injectMpuActivity(MpuActivity instance) {
    MpuActivity_MembersInjector.injectMPresenter(instance, mpuPresenterOfMpuMvpView());
    return instance;
  }

  private TransactionDetailActivity injectTransactionDetailActivity(
      TransactionDetailActivity instance) {
    TransactionDetailActivity_MembersInjector.injectMPresenter(instance, transactionDetailPresenterOfTransactionDetailMvpView());
    return instance;
  }

  /**
   * One setter, with the list presenter, which is distinct from the history presenter in
   * injectTransactionHistoryActivity.
   */
  private TransactionListActivity injectTransactionListActivity(
      TransactionListActivity instance) {
    TransactionListActivity_MembersInjector.injectMPresenter(instance, transactionListPresenterOfTransactionListMvpView());
    return instance;
  }

  /**
   * Uses injectPresenter, not injectMPresenter. Setter names differ between screens' injector
   * classes, so the name must match that screen's injector when a helper is copied for another
   * screen.
   */
  private AirCabReceiptActivity injectAirCabReceiptActivity(AirCabReceiptActivity instance) {
    AirCabReceiptActivity_MembersInjector.injectPresenter(instance, airCabReceiptPresenterOfAirCabReceiptMvpView());
    return instance;
  }

  /**
   * Also uses injectPresenter rather than injectMPresenter.
   */
  private InputInfoBipOtpActivity injectInputInfoBipOtpActivity(
      InputInfoBipOtpActivity instance) {
    InputInfoBipOtpActivity_MembersInjector.injectPresenter(instance, infoBipOtpPresenterOfInfoBipOtpMvpView());
    return instance;
  }

  /**
   * Also uses injectPresenter. These three login and receipt screens are the activities here that
   * do not use the injectMPresenter naming.
   */
  private InfoBipLoginActivity injectInfoBipLoginActivity(InfoBipLoginActivity instance) {
    InfoBipLoginActivity_MembersInjector.injectPresenter(instance, infoBipLoginPresenterOfInfoBipLoginMvpView());
    return instance;
  }

  /**
   * One setter: the home presenter.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMPresenter(instance, homePresenterOfHomeMvpView());
    return instance;
  }

  /**
   * Same four location values as SplashActivity, but set in a different order, with both clients
   * first and the presenter last. As in the splash helper, Google and Huawei values are both set
   * unconditionally.
   */
  private CurrentLocationFragment injectCurrentLocationFragment(CurrentLocationFragment instance) {
    CurrentLocationFragment_MembersInjector.injectMFusedLocationClient(instance, fusedLocationProviderClient());
    CurrentLocationFragment_MembersInjector.injectHFusedLocationClient(instance, fusedLocationProviderClient2());
    CurrentLocationFragment_MembersInjector.injectLocationRequest(instance, ActivityModule_ProvideLocationRequestFactory.provideLocationRequest(activityModule));
    CurrentLocationFragment_MembersInjector.injectHLocationRequest(instance, ActivityModule_ProvideHLocationRequestFactory.provideHLocationRequest(activityModule));
    CurrentLocationFragment_MembersInjector.injectMPresenter(instance, currentLocationPresenterOfCurrentLocationMvpView());
    return instance;
  }

  /**
   * One setter: the account presenter.
   */
  private AccountFragment injectAccountFragment(AccountFragment instance) {
    AccountFragment_MembersInjector.injectMPresenter(instance, accountPresenterOfAccountMvpView());
    return instance;
  }

  /**
   * One setter: the notification presenter.
   */
  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectMPresenter(instance, notificationPresenterOfNotificationMvpView());
    return instance;
  }

  /**
   * The location request is set before its client here, the reverse of the other location helpers,
   * and the Huawei request setter is spelled injectHlocationRequest. The presenter setter receives
   * a CurrentLocationPresenter, as FerryRouteFragment has no presenter type of its own in this
   * component.
   */
  private FerryRouteFragment injectFerryRouteFragment(FerryRouteFragment instance) {
    FerryRouteFragment_MembersInjector.injectLocationRequest(instance, ActivityModule_ProvideLocationRequestFactory.provideLocationRequest(activityModule));
    FerryRouteFragment_MembersInjector.injectMFusedLocationClient(instance, fusedLocationProviderClient());
    FerryRouteFragment_MembersInjector.injectHlocationRequest(instance, ActivityModule_ProvideHLocationRequestFactory.provideHLocationRequest(activityModule));
    FerryRouteFragment_MembersInjector.injectHFusedLocationClient(instance, fusedLocationProviderClient2());
    FerryRouteFragment_MembersInjector.injectPresenter(instance, currentLocationPresenterOfCurrentLocationMvpView());
    return instance;
  }

  /**
   * One setter: the corporate trip dialog presenter.
   */
  private TripDialogFragment injectTripDialogFragment(TripDialogFragment instance) {
    TripDialogFragment_MembersInjector.injectMPresenter(instance, tripDialogPresenterOfTripDialogMvpView());
    return instance;
  }

  /**
   * One setter: the payment dialog presenter.
   */
  private PaymentDialogFragment injectPaymentDialogFragment(PaymentDialogFragment instance) {
    PaymentDialogFragment_MembersInjector.injectMPresenter(instance, paymentDialogPresenterOfPaymentDialogMvpView());
    return instance;
  }

  /**
   * One setter: the promo code dialog presenter.
   */
  private PromoCodeDialogFragment injectPromoCodeDialogFragment(PromoCodeDialogFragment instance) {
    PromoCodeDialogFragment_MembersInjector.injectMPresenter(instance, promoCodeDialogPresenterOfPromoCodeDialogMvpView());
    return instance;
  }

  /**
   * Injects ChatMvpFragment. inject(ChatFragment) is a separate overload that does not route here.
   */
  private ChatMvpFragment injectChatMvpFragment(ChatMvpFragment instance) {
    ChatMvpFragment_MembersInjector.injectMPresenter(instance, chatPresenterOfChatMvpView());
    return instance;
  }

  /**
   * Sets the layout manager before the presenter, asking the module for a manager on each call. A
   * LinearLayoutManager can be attached to only one RecyclerView at a time, so the module's
   * provider must not return one instance to two visible dialogs.
   */
  private LanguageDialogFragment injectLanguageDialogFragment(LanguageDialogFragment instance) {
    LanguageDialogFragment_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    LanguageDialogFragment_MembersInjector.injectMPresenter(instance, languageDialogPresenterOfLanguageDialogMvpView());
    return instance;
  }

  /**
   * Same two fields and order as injectLanguageDialogFragment, with a CountryCodesPresenter.
   */
  private CountryCodesDialogFragment injectCountryCodesDialogFragment(
      CountryCodesDialogFragment instance) {
    CountryCodesDialogFragment_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    CountryCodesDialogFragment_MembersInjector.injectMPresenter(instance, countryCodesPresenterOfCountryCodesMvpView());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in either order, and calling one
   * twice keeps only the later value.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build() checks for that.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until applicationComponent(...) is called; build() checks for that too.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can be obtained only through DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects a null argument at once with a NullPointerException. That leaves build() to detect
     * only setters that were never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rejection as activityModule(...). It returns this so that calls can be chained.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws, naming the missing type, if either setter was never called; the module is checked
     * before the application component. The Builder keeps its fields, so a second build() call
     * yields another component wrapping the same module and application component.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
