/*
 * Dagger factory for the Huawei LocationRequest type imported here. Each get() calls
 * ActivityModule.provideHLocationRequest, so every caller receives a separately built request with
 * the 1000 ms interval.
 */
package com.calrevik.di.module;

import com.huawei.hms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideHLocationRequestFactory implements Factory<LocationRequest> {
  private final ActivityModule module;

  public ActivityModule_ProvideHLocationRequestFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideHLocationRequest(module);
  }

  public static ActivityModule_ProvideHLocationRequestFactory create(ActivityModule module) {
    return new ActivityModule_ProvideHLocationRequestFactory(module);
  }

  /**
   * checkNotNull rejects a null request with a NullPointerException.
   */
  public static LocationRequest provideHLocationRequest(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideHLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
