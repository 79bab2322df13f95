/*
 * Dagger factory for NotiMessageDao. It resolves the database from dbProvider and passes it to the
 * static ApplicationModule.provideNotiMessageDao, then null-checks the result. No module instance
 * is needed because that provider method is static.
 */
package com.calrevik.di.module;

import com.calrevik.data.db.OwayPassengerDatabase;
import com.calrevik.data.db.dao.NotiMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotiMessageDaoFactory implements Factory<NotiMessageDao> {
  private final Provider<OwayPassengerDatabase> dbProvider;

  public ApplicationModule_ProvideNotiMessageDaoFactory(
          Provider<OwayPassengerDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NotiMessageDao get() {
    // The database is resolved on each call; the DAO depends on that provider returning the shared
    // instance.
    return provideNotiMessageDao(dbProvider.get());
  }

  public static ApplicationModule_ProvideNotiMessageDaoFactory create(
      Provider<OwayPassengerDatabase> dbProvider) {
    return new ApplicationModule_ProvideNotiMessageDaoFactory(dbProvider);
  }

  public static NotiMessageDao provideNotiMessageDao(OwayPassengerDatabase db) {
    // A null DAO throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideNotiMessageDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
