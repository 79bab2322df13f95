/*
 * Dagger factory that yields the com.google.android.gms.location FusedLocationProviderClient for
 * an activity. get() reads the current AppCompatActivity from activityProvider and hands it, with
 * the stored ActivityModule, to the module's provider method. The static helper turns a null
 * result into an exception.
 */
package com.calrevik.di.module;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProviderFusedLocationProviderClientFactory
    implements Factory<FusedLocationProviderClient> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProviderFusedLocationProviderClientFactory(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The activity is fetched at call time, so the client is built for whichever activity the
    // provider returns then.
    return providerFusedLocationProviderClient(module, activityProvider.get());
  }

  public static ActivityModule_ProviderFusedLocationProviderClientFactory create(
      ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProviderFusedLocationProviderClientFactory(module, activityProvider);
  }

  public static FusedLocationProviderClient providerFusedLocationProviderClient(
      ActivityModule instance, AppCompatActivity activity) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providerFusedLocationProviderClient(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
