/*
 * Dagger factory for the Retrofit built by the static ApiClient.getClient, so it holds no module
 * instance. Each get() reads the key from authorizationKeyProvider and builds a fresh OkHttpClient
 * and Retrofit pair.
 */
package com.calrevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClient_GetClientFactory implements Factory<Retrofit> {
  private final Provider<String> authorizationKeyProvider;

  public ApiClient_GetClientFactory(Provider<String> authorizationKeyProvider) {
    this.authorizationKeyProvider = authorizationKeyProvider;
  }

  @Override
  public Retrofit get() {
    return getClient(authorizationKeyProvider.get());
  }

  public static ApiClient_GetClientFactory create(Provider<String> authorizationKeyProvider) {
    return new ApiClient_GetClientFactory(authorizationKeyProvider);
  }

  public static Retrofit getClient(String ssoToken) {
    // The result is null-checked; a null would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiClient.getClient(ssoToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
