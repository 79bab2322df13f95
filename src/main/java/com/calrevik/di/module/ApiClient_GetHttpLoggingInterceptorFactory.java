/*
 * Dagger factory for the HttpLoggingInterceptor provided by ApiClient. get() delegates to the
 * stored module, which builds a new interceptor at BODY level on each call, and the static helper
 * null-checks it.
 */
package com.calrevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClient_GetHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApiClient module;

  public ApiClient_GetHttpLoggingInterceptorFactory(ApiClient module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return getHttpLoggingInterceptor(module);
  }

  public static ApiClient_GetHttpLoggingInterceptorFactory create(ApiClient module) {
    return new ApiClient_GetHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor getHttpLoggingInterceptor(ApiClient instance) {
    // Null results throw a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.getHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
