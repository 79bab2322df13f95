/*
 * Fills a CurrentLocationFragment with both Google and Huawei location services plus its
 * presenter. The five providers are kept from construction. Each injectMembers call asks every
 * provider once, in a fixed order, and writes the results straight into the fragment's fields, so
 * those fields must stay non-private. Both location stacks are always injected whatever the
 * device, and nothing here chooses between them.
 */
package com.calrevik.ui.booking.location.current_location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentLocationFragment_MembersInjector implements MembersInjector<CurrentLocationFragment> {
  /**
   * Providers for the Google location client and request; the Huawei pair below has the same role
   * and is told apart only by its fully qualified types.
   */
  private final Provider<FusedLocationProviderClient> mFusedLocationClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<CurrentLocationPresenter<CurrentLocationMvpView>> mPresenterProvider;

  private final Provider<com.huawei.hms.location.FusedLocationProviderClient> hFusedLocationClientProvider;

  private final Provider<com.huawei.hms.location.LocationRequest> hLocationRequestProvider;

  /**
   * Keeps the providers as given without calling them, so nothing is built until injectMembers
   * runs.
   */
  public CurrentLocationFragment_MembersInjector(
      Provider<FusedLocationProviderClient> mFusedLocationClientProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<CurrentLocationPresenter<CurrentLocationMvpView>> mPresenterProvider,
      Provider<com.huawei.hms.location.FusedLocationProviderClient> hFusedLocationClientProvider,
      Provider<com.huawei.hms.location.LocationRequest> hLocationRequestProvider) {
    this.mFusedLocationClientProvider = mFusedLocationClientProvider;
    this.locationRequestProvider = locationRequestProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.hFusedLocationClientProvider = hFusedLocationClientProvider;
    this.hLocationRequestProvider = hLocationRequestProvider;
  }

  public static MembersInjector<CurrentLocationFragment> create(
      Provider<FusedLocationProviderClient> mFusedLocationClientProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<CurrentLocationPresenter<CurrentLocationMvpView>> mPresenterProvider,
      Provider<com.huawei.hms.location.FusedLocationProviderClient> hFusedLocationClientProvider,
      Provider<com.huawei.hms.location.LocationRequest> hLocationRequestProvider) {
    return new CurrentLocationFragment_MembersInjector(mFusedLocationClientProvider, locationRequestProvider, mPresenterProvider, hFusedLocationClientProvider, hLocationRequestProvider);
  }

  /**
   * Each get() may return a new object or a shared one, depending on how the provider is scoped; a
   * provider that throws stops the fields after it from being set.
   */
  @Override
  public void injectMembers(CurrentLocationFragment instance) {
    injectMFusedLocationClient(instance, mFusedLocationClientProvider.get());
    injectLocationRequest(instance, locationRequestProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectHFusedLocationClient(instance, hFusedLocationClientProvider.get());
    injectHLocationRequest(instance, hLocationRequestProvider.get());
  }

  /**
   * These static setters let a single field be set on its own, without building the whole
   * injector.
   */
  public static void injectMFusedLocationClient(CurrentLocationFragment instance,
      FusedLocationProviderClient mFusedLocationClient) {
    instance.mFusedLocationClient = mFusedLocationClient;
  }

  public static void injectLocationRequest(CurrentLocationFragment instance,
      LocationRequest locationRequest) {
    instance.locationRequest = locationRequest;
  }

  public static void injectMPresenter(CurrentLocationFragment instance,
      CurrentLocationPresenter<CurrentLocationMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectHFusedLocationClient(CurrentLocationFragment instance,
      com.huawei.hms.location.FusedLocationProviderClient hFusedLocationClient) {
    instance.hFusedLocationClient = hFusedLocationClient;
  }

  public static void injectHLocationRequest(CurrentLocationFragment instance,
      com.huawei.hms.location.LocationRequest hLocationRequest) {
    instance.hLocationRequest = hLocationRequest;
  }
}
