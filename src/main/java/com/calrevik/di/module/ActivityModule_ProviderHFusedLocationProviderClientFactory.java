/*
 * Dagger factory for the com.huawei.hms.location FusedLocationProviderClient. Its import, not its
 * simple name, sets it apart from the Google client factory beside it. get() takes the activity
 * from activityProvider and calls the module's providerHFusedLocationProviderClient, and the
 * static helper null-checks the result.
 */
package com.calrevik.di.module;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProviderHFusedLocationProviderClientFactory
    implements Factory<FusedLocationProviderClient> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProviderHFusedLocationProviderClientFactory(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The activity is resolved on each call, so every client is built against the activity current
    // at that moment.
    return providerHFusedLocationProviderClient(module, activityProvider.get());
  }

  public static ActivityModule_ProviderHFusedLocationProviderClientFactory create(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProviderHFusedLocationProviderClientFactory(module, activityProvider);
  }

  public static FusedLocationProviderClient providerHFusedLocationProviderClient(
      ActivityModule instance, AppCompatActivity activity) {
    // A null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providerHFusedLocationProviderClient(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
