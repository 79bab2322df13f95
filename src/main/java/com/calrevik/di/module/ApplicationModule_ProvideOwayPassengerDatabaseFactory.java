/*
 * Dagger factory for the Room OwayPassengerDatabase. get() takes the Application from
 * contextProvider and calls the static ApplicationModule.provideOwayPassengerDatabase, which
 * builds the database from the application context. The helper null-checks the result.
 */
package com.calrevik.di.module;

import android.app.Application;

import com.calrevik.data.db.OwayPassengerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOwayPassengerDatabaseFactory implements Factory<OwayPassengerDatabase> {
  /**
   * The field is named contextProvider, but it provides the Application object itself.
   */
  private final Provider<Application> contextProvider;

  public ApplicationModule_ProvideOwayPassengerDatabaseFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OwayPassengerDatabase get() {
    // Each get() builds a new database object, so any single-instance guarantee must come from how
    // this factory is scoped.
    return provideOwayPassengerDatabase(contextProvider.get());
  }

  public static ApplicationModule_ProvideOwayPassengerDatabaseFactory create(Provider<Application> contextProvider) {
    return new ApplicationModule_ProvideOwayPassengerDatabaseFactory(contextProvider);
  }

  public static OwayPassengerDatabase provideOwayPassengerDatabase(Application application) {
    // A null database throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideOwayPassengerDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
