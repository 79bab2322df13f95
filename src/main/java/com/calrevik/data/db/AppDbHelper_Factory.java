/*
 * Supplies AppDbHelper instances to the dependency graph from four providers. get resolves each
 * provider at call time in constructor order and passes the values to newInstance, which calls the
 * constructor. create wraps the providers into a factory. Sharing of the result comes from the
 * graph's scoping, not from this class.
 */
package com.calrevik.data.db;

import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.dao.NotiMessageDao;
import com.calrevik.data.db.dao.SavedPlaceDao;
import com.calrevik.utils.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDbHelper_Factory implements Factory<AppDbHelper> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<FavouriteDao> favouriteDaoProvider;

  private final Provider<SavedPlaceDao> savedPlaceDaoProvider;

  private final Provider<NotiMessageDao> notiMessageDaoProvider;

  public AppDbHelper_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<FavouriteDao> favouriteDaoProvider,
      Provider<SavedPlaceDao> savedPlaceDaoProvider,
      Provider<NotiMessageDao> notiMessageDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.favouriteDaoProvider = favouriteDaoProvider;
    this.savedPlaceDaoProvider = savedPlaceDaoProvider;
    this.notiMessageDaoProvider = notiMessageDaoProvider;
  }

  /**
   * Each call asks all four providers again. The order must stay in step with the constructor's
   * parameters.
   */
  @Override
  public AppDbHelper get() {
    return newInstance(
        appExecutorsProvider.get(),
        favouriteDaoProvider.get(),
        savedPlaceDaoProvider.get(),
        notiMessageDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor for the graph's use.
   */
  public static AppDbHelper_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<FavouriteDao> favouriteDaoProvider,
      Provider<SavedPlaceDao> savedPlaceDaoProvider,
      Provider<NotiMessageDao> notiMessageDaoProvider) {
    return new AppDbHelper_Factory(
        appExecutorsProvider, favouriteDaoProvider, savedPlaceDaoProvider, notiMessageDaoProvider);
  }

  /**
   * Builds the helper straight from ready values, skipping the providers.
   */
  public static AppDbHelper newInstance(
      AppExecutors appExecutors,
      FavouriteDao favouriteDao,
      SavedPlaceDao savedPlaceDao,
      NotiMessageDao notiMessageDao) {
    return new AppDbHelper(appExecutors, favouriteDao, savedPlaceDao, notiMessageDao);
  }
}
