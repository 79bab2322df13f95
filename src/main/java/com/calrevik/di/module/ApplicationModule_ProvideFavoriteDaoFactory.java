/*
 * Dagger factory for FavouriteDao. get() takes the database from dbProvider and calls the static
 * ApplicationModule.provideFavoriteDao, so no module instance is held. The static helper rejects a
 * null DAO.
 */
package com.calrevik.di.module;

import com.calrevik.data.db.OwayPassengerDatabase;
import com.calrevik.data.db.dao.FavouriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavoriteDaoFactory
    implements Factory<FavouriteDao> {
  private final Provider<OwayPassengerDatabase> dbProvider;

  public ApplicationModule_ProvideFavoriteDaoFactory(Provider<OwayPassengerDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FavouriteDao get() {
    // The DAO is drawn from whatever database instance the provider returns, so both share that
    // database.
    return provideFavoriteDao(dbProvider.get());
  }

  public static ApplicationModule_ProvideFavoriteDaoFactory create(
      Provider<OwayPassengerDatabase> dbProvider) {
    return new ApplicationModule_ProvideFavoriteDaoFactory(dbProvider);
  }

  public static FavouriteDao provideFavoriteDao(OwayPassengerDatabase db) {
    // A null DAO throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideFavoriteDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
