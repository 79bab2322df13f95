/*
 * Dagger factory that calls ActivityModule.provideCallbackManager on every get(), so each request
 * yields a newly created CallbackManager; a null result is rejected with a NullPointerException.
 */
package com.calrevik.di.module;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCallbackManagerFactory implements Factory<CallbackManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideCallbackManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return provideCallbackManager(module);
  }

  /**
   * Needs no provider argument because the module method takes no parameters.
   */
  public static ActivityModule_ProvideCallbackManagerFactory create(ActivityModule module) {
    return new ActivityModule_ProvideCallbackManagerFactory(module);
  }

  public static CallbackManager provideCallbackManager(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
