/*
 * Singleton root injector over ApplicationModule; its provision methods (context, application and
 * DataManager) are the only bindings that dependent components such as ActivityComponent can
 * reach.
 */
package com.calrevik.di.component;

import android.app.Application;
import android.content.Context;

import com.calrevik.OwayApplication;
import com.calrevik.data.DataManager;
import com.calrevik.di.ApplicationContext;
import com.calrevik.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

  void inject(OwayApplication app);

  @ApplicationContext
  Context context();

  Application application();

  DataManager getDataManager();
}
