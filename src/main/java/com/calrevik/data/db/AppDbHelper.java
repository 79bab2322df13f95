/*
 * Holds the executors and the three DAOs for the local database. It implements an empty contract,
 * so it adds no operations of its own.
 */
package com.calrevik.data.db;

import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.dao.NotiMessageDao;
import com.calrevik.data.db.dao.SavedPlaceDao;
import com.calrevik.utils.AppExecutors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDbHelper implements DbHelper {
    private final AppExecutors mAppExecutors;
    private final FavouriteDao mFavouriteDao;
    private final SavedPlaceDao mSavedPlaceDao;
    private final NotiMessageDao mNotiMessageDao;

    /**
     * As a singleton in the graph, all callers share these same DAO and executor instances.
     */
    @Inject
    public AppDbHelper(AppExecutors appExecutors, FavouriteDao favouriteDao, SavedPlaceDao savedPlaceDao,
                       NotiMessageDao notiMessageDao) {
        mAppExecutors = appExecutors;
        mFavouriteDao = favouriteDao;
        mSavedPlaceDao = savedPlaceDao;
        mNotiMessageDao = notiMessageDao;
    }
}
