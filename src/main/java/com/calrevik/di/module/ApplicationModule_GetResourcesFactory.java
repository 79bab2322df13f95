/*
 * Dagger factory for the Resources binding. get() takes the Context from contextProvider and asks
 * the stored ApplicationModule for its getResources. The static helper null-checks the result
 * before it is injected.
 */
package com.calrevik.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetResourcesFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // The context is fetched on every call, so the Resources match whatever Context that provider
    // binds.
    return getResources(module, contextProvider.get());
  }

  public static ApplicationModule_GetResourcesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_GetResourcesFactory(module, contextProvider);
  }

  public static Resources getResources(ApplicationModule instance, Context context) {
    // A null Resources throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.getResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
