/*
 * Supplies AppDataManager instances to the dependency graph from five providers. get pulls a value
 * from each provider in constructor order and hands them to newInstance, which calls the
 * constructor directly. create only wraps the providers into a factory. Whether the result is
 * shared depends on how the graph scopes it, not on this class.
 */
package com.calrevik.data;

import android.content.Context;

import com.calrevik.data.db.DbHelper;
import com.calrevik.data.network.ApiHelper;
import com.calrevik.data.prefs.PreferencesHelper;
import com.calrevik.data.resource.ResourcesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved only when get
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<ResourcesHelper> resourcesHelperProvider;

  public AppDataManager_Factory(
      Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider) {
    this.contextProvider = contextProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  /**
   * Every call asks all five providers again. The argument order matches the constructor's
   * parameter list, and a change there has to be mirrored here.
   */
  @Override
  public AppDataManager get() {
    return newInstance(
        contextProvider.get(),
        dbHelperProvider.get(),
        preferencesHelperProvider.get(),
        apiHelperProvider.get(),
        resourcesHelperProvider.get());
  }

  /**
   * Same as the constructor; it gives the graph a static way to build the factory.
   */
  public static AppDataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider) {
    return new AppDataManager_Factory(
        contextProvider, dbHelperProvider, preferencesHelperProvider, apiHelperProvider,
        resourcesHelperProvider);
  }

  /**
   * Bypasses the providers for callers that already hold every dependency.
   */
  public static AppDataManager newInstance(
      Context context,
      DbHelper dbHelper,
      PreferencesHelper preferencesHelper,
      ApiHelper apiHelper,
      ResourcesHelper resourcesHelper) {
    return new AppDataManager(context, dbHelper, preferencesHelper, apiHelper, resourcesHelper);
  }
}
