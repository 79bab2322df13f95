/*
 * Dagger factory that builds an AppApiHelper: each get() pulls an ApiManager from the provider and
 * passes it to the constructor, while the static newInstance builds the helper directly from an
 * ApiManager without going through the provider.
 */
package com.calrevik.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiManager> mApiManagerProvider;

  public AppApiHelper_Factory(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  @Override
  public AppApiHelper get() {
    return newInstance(mApiManagerProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiManager> mApiManagerProvider) {
    return new AppApiHelper_Factory(mApiManagerProvider);
  }

  public static AppApiHelper newInstance(ApiManager mApiManager) {
    return new AppApiHelper(mApiManager);
  }
}
