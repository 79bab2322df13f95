/*
 * Fills the injectable fields of a FerryRouteFragment from five providers. Two supply a Google
 * Play services location request and fused client, two supply the equivalent com.huawei.hms types,
 * and one supplies a CurrentLocationPresenter. The providers are passed in once, through create or
 * the constructor, and held as final fields. injectMembers calls get on each and writes the
 * results straight into the fragment's fields through the static inject methods, so those fields
 * must stay non-private. The fragment must be injected before it reads any of them.
 */
package com.calrevik.ui.ferry;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FerryRouteFragment_MembersInjector implements MembersInjector<FerryRouteFragment> {
  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<FusedLocationProviderClient> mFusedLocationClientProvider;

  private final Provider<com.huawei.hms.location.LocationRequest> hlocationRequestProvider;

  private final Provider<com.huawei.hms.location.FusedLocationProviderClient> hFusedLocationClientProvider;

  private final Provider<CurrentLocationPresenter<CurrentLocationMvpView>> presenterProvider;

  public FerryRouteFragment_MembersInjector(
      Provider<LocationRequest> locationRequestProvider,
      Provider<FusedLocationProviderClient> mFusedLocationClientProvider,
      Provider<com.huawei.hms.location.LocationRequest> hlocationRequestProvider,
      Provider<com.huawei.hms.location.FusedLocationProviderClient> hFusedLocationClientProvider,
      Provider<CurrentLocationPresenter<CurrentLocationMvpView>> presenterProvider) {
    this.locationRequestProvider = locationRequestProvider;
    this.mFusedLocationClientProvider = mFusedLocationClientProvider;
    this.hlocationRequestProvider = hlocationRequestProvider;
    this.hFusedLocationClientProvider = hFusedLocationClientProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Forwards the same five providers, in the same order, to the constructor.
   */
  public static MembersInjector<FerryRouteFragment> create(
      Provider<LocationRequest> locationRequestProvider,
      Provider<FusedLocationProviderClient> mFusedLocationClientProvider,
      Provider<com.huawei.hms.location.LocationRequest> hlocationRequestProvider,
      Provider<com.huawei.hms.location.FusedLocationProviderClient> hFusedLocationClientProvider,
      Provider<CurrentLocationPresenter<CurrentLocationMvpView>> presenterProvider) {
    return new FerryRouteFragment_MembersInjector(locationRequestProvider, mFusedLocationClientProvider, hlocationRequestProvider, hFusedLocationClientProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FerryRouteFragment instance) {
    // get is called on every injection, so whether a fragment receives a shared or a fresh object
    // depends on each provider, not on this class.
    injectLocationRequest(instance, locationRequestProvider.get());
    injectMFusedLocationClient(instance, mFusedLocationClientProvider.get());
    // The HMS request and client are injected alongside the Google Play ones every time; no choice
    // between them is made here.
    injectHlocationRequest(instance, hlocationRequestProvider.get());
    injectHFusedLocationClient(instance, hFusedLocationClientProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static inject method writes one field without a null check, so a provider that returns
   * null leaves that field null.
   */
  public static void injectLocationRequest(FerryRouteFragment instance,
      LocationRequest locationRequest) {
    instance.locationRequest = locationRequest;
  }

  public static void injectMFusedLocationClient(FerryRouteFragment instance,
      FusedLocationProviderClient mFusedLocationClient) {
    instance.mFusedLocationClient = mFusedLocationClient;
  }

  public static void injectHlocationRequest(FerryRouteFragment instance,
      com.huawei.hms.location.LocationRequest hlocationRequest) {
    instance.hlocationRequest = hlocationRequest;
  }

  public static void injectHFusedLocationClient(FerryRouteFragment instance,
      com.huawei.hms.location.FusedLocationProviderClient hFusedLocationClient) {
    instance.hFusedLocationClient = hFusedLocationClient;
  }

  /**
   * The presenter must be typed to CurrentLocationMvpView for the fragment's presenter field to
   * accept it.
   */
  public static void injectPresenter(FerryRouteFragment instance,
      CurrentLocationPresenter<CurrentLocationMvpView> presenter) {
    instance.presenter = presenter;
  }
}
