/*
 * Builds a SavedPlaceDao from the database obtained through its provider. The module method it
 * calls is static, so no module instance is stored.
 */
package com.calrevik.di.module;

import com.calrevik.data.db.OwayPassengerDatabase;
import com.calrevik.data.db.dao.SavedPlaceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSavedPlaceDaoFactory implements Factory<SavedPlaceDao> {
  private final Provider<OwayPassengerDatabase> dbProvider;

  public ApplicationModule_ProvideSavedPlaceDaoFactory(Provider<OwayPassengerDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SavedPlaceDao get() {
    return provideSavedPlaceDao(dbProvider.get());
  }

  public static ApplicationModule_ProvideSavedPlaceDaoFactory create(
      Provider<OwayPassengerDatabase> dbProvider) {
    return new ApplicationModule_ProvideSavedPlaceDaoFactory(dbProvider);
  }

  public static SavedPlaceDao provideSavedPlaceDao(OwayPassengerDatabase db) {
    // A null DAO from the module is turned into a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(ApplicationModule.provideSavedPlaceDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
