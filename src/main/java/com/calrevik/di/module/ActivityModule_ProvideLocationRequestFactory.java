/*
 * Supplies a LocationRequest by asking ActivityModule.provideLocationRequest for it on each get();
 * unlike the presenter factories here it needs no other provider, only the module.
 */
package com.calrevik.di.module;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
  private final ActivityModule module;

  public ActivityModule_ProvideLocationRequestFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideLocationRequest(module);
  }

  public static ActivityModule_ProvideLocationRequestFactory create(ActivityModule module) {
    return new ActivityModule_ProvideLocationRequestFactory(module);
  }

  public static LocationRequest provideLocationRequest(ActivityModule instance) {
    // A null LocationRequest from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLocationRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
