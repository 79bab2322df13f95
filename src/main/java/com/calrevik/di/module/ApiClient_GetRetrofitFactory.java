/*
 * Dagger factory for the Retrofit produced by ApiClient.getRetrofit. get() takes an OkHttpClient
 * from okHttpClientProvider and lets the stored module wrap it with the base URL and Gson
 * converter. The static helper null-checks the result.
 */
package com.calrevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClient_GetRetrofitFactory implements Factory<Retrofit> {
  private final ApiClient module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiClient_GetRetrofitFactory(
      ApiClient module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes from the provider on each call, so the Retrofit carries whatever
    // interceptors that binding configured.
    return getRetrofit(module, okHttpClientProvider.get());
  }

  public static ApiClient_GetRetrofitFactory create(
      ApiClient module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClient_GetRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit getRetrofit(ApiClient instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.getRetrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
