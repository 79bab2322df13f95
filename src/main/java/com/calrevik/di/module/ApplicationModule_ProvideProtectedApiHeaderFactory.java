/*
 * Dagger factory for the ApiManager bound in ApplicationModule. get() takes a PreferencesHelper
 * from its provider and passes it, with the stored module, to provideProtectedApiHeader. That
 * method reads the SSO token and builds the ApiManager through ApiClient.getClient. The static
 * helper rejects a null result.
 */
package com.calrevik.di.module;

import com.calrevik.data.network.ApiManager;
import com.calrevik.data.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProtectedApiHeaderFactory
    implements Factory<ApiManager> {
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ProvideProtectedApiHeaderFactory(
      ApplicationModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ApiManager get() {
    // The preferences helper is resolved on each call, so the token used is whatever that helper
    // holds at that moment.
    return provideProtectedApiHeader(module, preferencesHelperProvider.get());
  }

  public static ApplicationModule_ProvideProtectedApiHeaderFactory create(
      ApplicationModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApplicationModule_ProvideProtectedApiHeaderFactory(module, preferencesHelperProvider);
  }

  public static ApiManager provideProtectedApiHeader(
      ApplicationModule instance, PreferencesHelper helper) {
    // A null ApiManager throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideProtectedApiHeader(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
