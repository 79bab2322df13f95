/*
 * Dagger factory for AppExecutors that calls the static ApplicationModule.provideAppExecutors, so
 * it needs no module and has no state. create() therefore returns one shared factory held in a
 * nested holder class.
 */
package com.calrevik.di.module;

import com.calrevik.utils.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppExecutorsFactory implements Factory<AppExecutors> {
  @Override
  public AppExecutors get() {
    // Each get() builds a new AppExecutors with new thread pools; this factory itself does not
    // cache them.
    return provideAppExecutors();
  }

  public static ApplicationModule_ProvideAppExecutorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors provideAppExecutors() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideAppExecutors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialised on the first create() call, which makes the shared factory
   * lazy, and the JVM's class initialisation ensures it is created only once.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideAppExecutorsFactory INSTANCE =
        new ApplicationModule_ProvideAppExecutorsFactory();
  }
}
