/*
 * Dagger factory that creates ApiClient module instances from a String key supplied by
 * authorizationKeyProvider. get() fetches the key on each call, and newInstance runs the ApiClient
 * constructor, which also replaces ApiClient's static Retrofit.
 */
package com.calrevik.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {
  private final Provider<String> authorizationKeyProvider;

  public ApiClient_Factory(Provider<String> authorizationKeyProvider) {
    this.authorizationKeyProvider = authorizationKeyProvider;
  }

  @Override
  public ApiClient get() {
    return newInstance(authorizationKeyProvider.get());
  }

  public static ApiClient_Factory create(Provider<String> authorizationKeyProvider) {
    return new ApiClient_Factory(authorizationKeyProvider);
  }

  public static ApiClient newInstance(String key) {
    return new ApiClient(key);
  }
}
