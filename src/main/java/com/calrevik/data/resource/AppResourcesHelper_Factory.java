/*
 * Creates AppResourcesHelper instances for Dagger. Each get() takes a Context from the provider
 * and builds a new helper, with no caching here; single-instance reuse comes from the DoubleCheck
 * wrapper in DaggerApplicationComponent.
 */
package com.calrevik.data.resource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppResourcesHelper_Factory implements Factory<AppResourcesHelper> {
  private final Provider<Context> mContextProvider;

  public AppResourcesHelper_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public AppResourcesHelper get() {
    return newInstance(mContextProvider.get());
  }

  public static AppResourcesHelper_Factory create(Provider<Context> mContextProvider) {
    return new AppResourcesHelper_Factory(mContextProvider);
  }

  public static AppResourcesHelper newInstance(Context mContext) {
    return new AppResourcesHelper(mContext);
  }
}
