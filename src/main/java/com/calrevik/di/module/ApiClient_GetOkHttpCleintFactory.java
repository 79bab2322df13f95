/*
 * Dagger factory that assembles the OkHttpClient through ApiClient.getOkHttpCleint. It holds the
 * module and two providers, one for the logging interceptor and one for the String auth key. get()
 * resolves both providers, then passes them to the module method, whose result the static helper
 * null-checks.
 */
package com.calrevik.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClient_GetOkHttpCleintFactory implements Factory<OkHttpClient> {
  private final ApiClient module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<String> authorizationKeyProvider;

  public ApiClient_GetOkHttpCleintFactory(
      ApiClient module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<String> authorizationKeyProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.authorizationKeyProvider = authorizationKeyProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the interceptor provider is called before the
    // key provider. Both are resolved before the module builds the client.
    return getOkHttpCleint(
        module, httpLoggingInterceptorProvider.get(), authorizationKeyProvider.get());
  }

  public static ApiClient_GetOkHttpCleintFactory create(
      ApiClient module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<String> authorizationKeyProvider) {
    return new ApiClient_GetOkHttpCleintFactory(
        module, httpLoggingInterceptorProvider, authorizationKeyProvider);
  }

  public static OkHttpClient getOkHttpCleint(
      ApiClient instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      String ssoToken) {
    // A null client throws a NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        instance.getOkHttpCleint(httpLoggingInterceptor, ssoToken),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
