/*
 * Dagger module wiring app-wide services from one Application: its context, a Room database and
 * the DAOs taken from it, executors, the ApiManager, and interface-to-implementation bindings for
 * the data layer. Most bindings are @Singleton, so each component builds them once. The DAOs
 * depend on the singleton database, and the ApiManager depends on PreferencesHelper for its SSO
 * token.
 */
package com.calrevik.di.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.room.Room;

import com.calrevik.data.AppDataManager;
import com.calrevik.data.DataManager;
import com.calrevik.data.db.AppDbHelper;
import com.calrevik.data.db.DbHelper;
import com.calrevik.data.db.OwayPassengerDatabase;
import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.dao.NotiMessageDao;
import com.calrevik.data.db.dao.SavedPlaceDao;
import com.calrevik.data.network.ApiHelper;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.AppApiHelper;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.data.prefs.PreferencesHelper;
import com.calrevik.data.resource.AppResourcesHelper;
import com.calrevik.data.resource.ResourcesHelper;
import com.calrevik.di.ApplicationContext;
import com.calrevik.di.DatabaseInfo;
import com.calrevik.di.PreferenceInfo;
import com.calrevik.utils.AppExecutors;
import com.calrevik.utils.DiskIOThreadExecutor;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * The thread count for the fixed pool that becomes the second AppExecutors executor.
     */
    private static final int THREAD_COUNT = 3;

    private final Application mApplication;

    public ApplicationModule(Application app) {
        mApplication = app;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    /**
     * The database file name here matches provideDatabaseName below. Changing one without the
     * other leaves them naming different files.
     */
    @Provides
    @Singleton
    static OwayPassengerDatabase provideOwayPassengerDatabase(Application application) {
        return Room.databaseBuilder(application.getApplicationContext(),
                OwayPassengerDatabase.class, "oway_passenger.db")
                .build();
    }

    @Provides
    @Singleton
    static AppExecutors provideAppExecutors() {
        // The arguments are, in order, a disk-IO executor, a fixed pool of THREAD_COUNT (3)
        // threads and a main-thread executor.
        return new AppExecutors(new DiskIOThreadExecutor(),
                Executors.newFixedThreadPool(THREAD_COUNT),
                new AppExecutors.MainThreadExecutor());
    }

    /**
     * The DAOs are all drawn from the singleton database, so each one is backed by the same Room
     * instance.
     */
    @Provides
    @Singleton
    static FavouriteDao provideFavoriteDao(OwayPassengerDatabase database) {
        return database.favoriteDao();
    }

    @Provides
    @Singleton
    static SavedPlaceDao provideSavedPlaceDao(OwayPassengerDatabase database) {
        return database.savedPlaceDao();
    }

    @Provides
    @Singleton
    static NotiMessageDao provideNotiMessageDao(OwayPassengerDatabase database) {
        return database.notiMessageDao();
    }


  @Provides
  @Singleton
  ApiManager provideProtectedApiHeader(PreferencesHelper helper) {
      return ApiClient.getClient(helper.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
  }

    /**
     * Requests for ApiHelper receive the injected AppApiHelper.
     */
    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(
            AppDataManager appDataManager) {
        return appDataManager;
    }

    @Provides
    @DatabaseInfo
    String provideDatabaseName() {
        return "oway_passenger.db";
    }

    @Provides
    @Singleton
    DbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    @Provides
    @PreferenceInfo
    String providePreferenceName() {
        return "oway_passenger_pref";
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }
    @Provides
    @Singleton
    ResourcesHelper provideResourcesHelper(AppResourcesHelper appResourcesHelper) {
        return appResourcesHelper;
    }

    /**
     * The binding is unscoped, so each injection calls getResources on the context again.
     */
    @Provides
    Resources getResources(Context context) {
        return context.getResources();
    }

}
