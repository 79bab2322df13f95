/*
 * Dagger factory for the ApiManager produced by ApiClient.getApiManager. get() takes a Retrofit
 * from retrofitProvider and asks the stored module to create the ApiManager proxy from it. The
 * static helper then null-checks the result.
 */
package com.calrevik.di.module;

import com.calrevik.data.network.ApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClient_GetApiManagerFactory implements Factory<ApiManager> {
  private final ApiClient module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClient_GetApiManagerFactory(ApiClient module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiManager get() {
    // The ApiManager uses whichever Retrofit the provider binds, so the provider decides the base
    // URL and interceptors.
    return getApiManager(module, retrofitProvider.get());
  }

  public static ApiClient_GetApiManagerFactory create(
      ApiClient module, Provider<Retrofit> retrofitProvider) {
    return new ApiClient_GetApiManagerFactory(module, retrofitProvider);
  }

  public static ApiManager getApiManager(ApiClient instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.getApiManager(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
