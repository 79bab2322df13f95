/*
 * Fills the injectable fields of a SplashActivity: the splash presenter, plus a location client
 * and a location request from both Google Play services and Huawei Mobile Services. The providers
 * passed to the constructor or to create are kept as they are. Each injectMembers call asks every
 * provider once for a value and assigns it onto the activity through the static inject methods.
 * Those methods write the activity's fields directly, so they only compile while the fields stay
 * non-private and both classes share a package.
 */
package com.calrevik.ui.splash;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter<SplashMvpView>> mPresenterProvider;

  private final Provider<FusedLocationProviderClient> mFusedLocationClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  /**
   * Every provider is queried on each injection, whichever of the two service stacks the device
   * uses, so the Google and Huawei location types are both resolved every time.
   */
  private final Provider<com.huawei.hms.location.LocationRequest> hLocationRequestProvider;

  private final Provider<com.huawei.hms.location.FusedLocationProviderClient>
      hfusedLocationProviderClientProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter<SplashMvpView>> mPresenterProvider,
      Provider<FusedLocationProviderClient> mFusedLocationClientProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<com.huawei.hms.location.LocationRequest> hLocationRequestProvider,
      Provider<com.huawei.hms.location.FusedLocationProviderClient>
          hfusedLocationProviderClientProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFusedLocationClientProvider = mFusedLocationClientProvider;
    this.locationRequestProvider = locationRequestProvider;
    this.hLocationRequestProvider = hLocationRequestProvider;
    this.hfusedLocationProviderClientProvider = hfusedLocationProviderClientProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, passing the five providers in the
   * same order the constructor takes them.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter<SplashMvpView>> mPresenterProvider,
      Provider<FusedLocationProviderClient> mFusedLocationClientProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<com.huawei.hms.location.LocationRequest> hLocationRequestProvider,
      Provider<com.huawei.hms.location.FusedLocationProviderClient>
          hfusedLocationProviderClientProvider) {
    return new SplashActivity_MembersInjector(
        mPresenterProvider,
        mFusedLocationClientProvider,
        locationRequestProvider,
        hLocationRequestProvider,
        hfusedLocationProviderClientProvider);
  }

  /**
   * Injects in a fixed order: the presenter first, then the Google client and request, then the
   * Huawei request and client. If one provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMFusedLocationClient(instance, mFusedLocationClientProvider.get());
    injectLocationRequest(instance, locationRequestProvider.get());
    injectHLocationRequest(instance, hLocationRequestProvider.get());
    injectHfusedLocationProviderClient(instance, hfusedLocationProviderClientProvider.get());
  }

  /**
   * Each static setter assigns a single field with no checks, so a caller can inject one member on
   * its own, null included, without touching the others.
   */
  public static void injectMPresenter(
      SplashActivity instance, SplashPresenter<SplashMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMFusedLocationClient(
      SplashActivity instance, FusedLocationProviderClient mFusedLocationClient) {
    instance.mFusedLocationClient = mFusedLocationClient;
  }

  public static void injectLocationRequest(
      SplashActivity instance, LocationRequest locationRequest) {
    instance.locationRequest = locationRequest;
  }

  public static void injectHLocationRequest(
      SplashActivity instance, com.huawei.hms.location.LocationRequest hLocationRequest) {
    instance.hLocationRequest = hLocationRequest;
  }

  public static void injectHfusedLocationProviderClient(
      SplashActivity instance,
      com.huawei.hms.location.FusedLocationProviderClient hfusedLocationProviderClient) {
    instance.hfusedLocationProviderClient = hfusedLocationProviderClient;
  }
}
