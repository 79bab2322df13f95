/*
 * Implements ApplicationComponent by wiring providers for the whole data layer once, in
 * initialize, from the supplied ApplicationModule. Context, Application and AppExecutors flow
 * through the database and its DAOs into the database helper. Context and the preference name feed
 * the preferences helper, preferences feed the API header manager and API helper, and Context
 * feeds the resources helper. AppDataManager then combines Context with those four helpers. Most
 * providers are wrapped in DoubleCheck, so each of those objects is created on first get() and
 * reused afterward. Construction goes through the Builder, which requires an ApplicationModule.
 */
package com.calrevik.di.component;

import android.app.Application;
import android.content.Context;

import com.calrevik.OwayApplication;
import com.calrevik.data.AppDataManager;
import com.calrevik.data.AppDataManager_Factory;
import com.calrevik.data.DataManager;
import com.calrevik.data.db.AppDbHelper;
import com.calrevik.data.db.AppDbHelper_Factory;
import com.calrevik.data.db.DbHelper;
import com.calrevik.data.db.OwayPassengerDatabase;
import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.dao.NotiMessageDao;
import com.calrevik.data.db.dao.SavedPlaceDao;
import com.calrevik.data.network.ApiHelper;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.AppApiHelper;
import com.calrevik.data.network.AppApiHelper_Factory;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.data.prefs.AppPreferencesHelper_Factory;
import com.calrevik.data.prefs.PreferencesHelper;
import com.calrevik.data.resource.AppResourcesHelper;
import com.calrevik.data.resource.AppResourcesHelper_Factory;
import com.calrevik.data.resource.ResourcesHelper;
import com.calrevik.di.module.ApplicationModule;
import com.calrevik.di.module.ApplicationModule_ProvideOwayPassengerDatabaseFactory;
import com.calrevik.di.module.ApplicationModule_ProvideApiHelperFactory;
import com.calrevik.di.module.ApplicationModule_ProvideAppExecutorsFactory;
import com.calrevik.di.module.ApplicationModule_ProvideApplicationFactory;
import com.calrevik.di.module.ApplicationModule_ProvideContextFactory;
import com.calrevik.di.module.ApplicationModule_ProvideDataManagerFactory;
import com.calrevik.di.module.ApplicationModule_ProvideDbHelperFactory;
import com.calrevik.di.module.ApplicationModule_ProvideFavoriteDaoFactory;
import com.calrevik.di.module.ApplicationModule_ProvideNotiMessageDaoFactory;
import com.calrevik.di.module.ApplicationModule_ProvidePreferenceNameFactory;
import com.calrevik.di.module.ApplicationModule_ProvidePreferencesHelperFactory;
import com.calrevik.di.module.ApplicationModule_ProvideProtectedApiHeaderFactory;
import com.calrevik.di.module.ApplicationModule_ProvideResourcesHelperFactory;
import com.calrevik.di.module.ApplicationModule_ProvideSavedPlaceDaoFactory;
import com.calrevik.utils.AppExecutors;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;
  
  /**
   * Unscoped: each get() asks ApplicationModule for the Context again rather than caching it.
   */
  private Provider<Context> provideContextProvider;
  
  private Provider<AppExecutors> provideAppExecutorsProvider;
  
  private Provider<FavouriteDao> provideFavoriteDaoProvider;
  
  private Provider<OwayPassengerDatabase> owayPassengerDatabaseProvider;
  
  private Provider<Application> provideApplicationProvider;
  
  private Provider<SavedPlaceDao> provideSavedPlaceDaoProvider;
  
  private Provider<NotiMessageDao> provideNotiMessageDaoProvider;
  
  private Provider<AppDbHelper> appDbHelperProvider;
  
  private Provider<DbHelper> provideDbHelperProvider;
  
  private Provider<String> providePreferenceNameProvider;
  
  private Provider<AppPreferencesHelper> appPreferencesHelperProvider;
  
  private Provider<PreferencesHelper> providePreferencesHelperProvider;
  
  private Provider<ApiManager> provideProtectedApiHeaderProvider;
  
  private Provider<AppApiHelper> appApiHelperProvider;
  
  private Provider<ApiHelper> provideApiHelperProvider;
  
  private Provider<AppResourcesHelper> appResourcesHelperProvider;
  
  private Provider<ResourcesHelper> provideResourcesHelperProvider;
  
  private Provider<AppDataManager> appDataManagerProvider;
  
  private Provider<DataManager> provideDataManagerProvider;
  
  /**
   * The module must be stored and initialize run in the constructor, because context(),
   * application() and every provider depend on it.
   */
  private DaggerApplicationComponent(Builder builder) {
    this.applicationModule = builder.applicationModule;
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Assignment order matters: each create() call captures the provider objects passed in, so a
   * field must be set before any later line passes it on, or the dependent factory would hold
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    // DoubleCheck makes the executors lazily created once and then reused.
    this.provideAppExecutorsProvider = DoubleCheck.provider(ApplicationModule_ProvideAppExecutorsFactory.create());

    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);

    // One database instance shared by all DAOs
    this.owayPassengerDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvideOwayPassengerDatabaseFactory.create(this.provideApplicationProvider));

    // Each DAO is cached too, so repeated get() calls return the first DAO obtained rather than
    // asking the database again.
    this.provideFavoriteDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideFavoriteDaoFactory.create(this.owayPassengerDatabaseProvider));

    this.provideSavedPlaceDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideSavedPlaceDaoFactory.create(this.owayPassengerDatabaseProvider));

    this.provideNotiMessageDaoProvider = DoubleCheck.provider(ApplicationModule_ProvideNotiMessageDaoFactory.create(this.owayPassengerDatabaseProvider));

    // AppDbHelper needs the executors and all three DAOs, which is why it is built only after
    // their providers exist.
    this.appDbHelperProvider = DoubleCheck.provider(AppDbHelper_Factory.create(this.provideAppExecutorsProvider, this.provideFavoriteDaoProvider, this.provideSavedPlaceDaoProvider, this.provideNotiMessageDaoProvider));

    // The module's provide method receives the concrete AppDbHelper and exposes it as the DbHelper
    // interface; the same concrete-to-interface step repeats below for preferences, API and
    // resources.
    this.provideDbHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideDbHelperFactory.create(builder.applicationModule, this.appDbHelperProvider));

    // Unscoped: the name is requested from the module each time a preferences helper is built,
    // which under DoubleCheck happens once.
    this.providePreferenceNameProvider = ApplicationModule_ProvidePreferenceNameFactory.create(builder.applicationModule);

    this.appPreferencesHelperProvider = DoubleCheck.provider(AppPreferencesHelper_Factory.create(this.provideContextProvider, this.providePreferenceNameProvider));

    this.providePreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesHelperFactory.create(builder.applicationModule, this.appPreferencesHelperProvider));

    // The API header manager depends on PreferencesHelper, so preferences must be wired first;
    // ApiManager then feeds AppApiHelper.
    this.provideProtectedApiHeaderProvider = DoubleCheck.provider(ApplicationModule_ProvideProtectedApiHeaderFactory.create(builder.applicationModule, this.providePreferencesHelperProvider));

    this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(this.provideProtectedApiHeaderProvider));

    this.provideApiHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideApiHelperFactory.create(builder.applicationModule, this.appApiHelperProvider));

    this.appResourcesHelperProvider = DoubleCheck.provider(AppResourcesHelper_Factory.create(this.provideContextProvider));

    this.provideResourcesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideResourcesHelperFactory.create(builder.applicationModule, this.appResourcesHelperProvider));

    // AppDataManager is the join point: it takes Context plus the database, preferences, API and
    // resources helpers, each obtained through its interface provider.
    this.appDataManagerProvider = DoubleCheck.provider(AppDataManager_Factory.create(this.provideContextProvider, this.provideDbHelperProvider, this.providePreferencesHelperProvider, this.provideApiHelperProvider, this.provideResourcesHelperProvider));

    this.provideDataManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDataManagerFactory.create(builder.applicationModule, this.appDataManagerProvider));

  }

  
  @Override
  public Context context() {
    // Calls the module directly instead of going through provideContextProvider; each call yields
    // whatever the module returns, with no caching.
    return ApplicationModule_ProvideContextFactory.provideContext(this.applicationModule);
  }
  
  @Override
  public Application application() {
    // Likewise bypasses provideApplicationProvider and reads straight from the module.
    return ApplicationModule_ProvideApplicationFactory.provideApplication(this.applicationModule);
  }
  
  @Override
  public DataManager getDataManager() {
    // The first call triggers creation of AppDataManager and, through it, the whole cached
    // dependency chain; later calls return that same instance.
    return provideDataManagerProvider.get();
  }
  
  @Override
  public void inject(OwayApplication app) {
  }
  
  /**
   * Collects the single required ApplicationModule before the component is constructed.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    
    private Builder() {
    }
    
    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule was never set, so build() cannot create
      // a component without its module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(this);
    }
    
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null with NullPointerException at set time; calling it again replaces the earlier
      // module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
