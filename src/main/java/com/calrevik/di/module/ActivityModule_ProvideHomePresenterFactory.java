/*
 * Dagger factory for HomeMvpPresenter that routes the HomePresenter from presenterProvider through
 * ActivityModule.provideHomePresenter and returns the same object under the interface type.
 */
package com.calrevik.di.module;

import com.calrevik.ui.main.home.HomeMvpPresenter;
import com.calrevik.ui.main.home.HomeMvpView;
import com.calrevik.ui.main.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideHomePresenterFactory implements Factory<HomeMvpPresenter<HomeMvpView>> {
  private final ActivityModule module;

  /**
   * The module method is unannotated, so any sharing of the home presenter across get() calls
   * comes from this provider, not from the factory.
   */
  private final Provider<HomePresenter<HomeMvpView>> presenterProvider;

  public ActivityModule_ProvideHomePresenterFactory(ActivityModule module,
      Provider<HomePresenter<HomeMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeMvpPresenter<HomeMvpView> get() {
    return provideHomePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideHomePresenterFactory create(ActivityModule module,
      Provider<HomePresenter<HomeMvpView>> presenterProvider) {
    return new ActivityModule_ProvideHomePresenterFactory(module, presenterProvider);
  }

  /**
   * A null from the module method throws a NullPointerException with the given message.
   */
  public static HomeMvpPresenter<HomeMvpView> provideHomePresenter(ActivityModule instance,
      HomePresenter<HomeMvpView> presenter) {
    return Preconditions.checkNotNull(instance.provideHomePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
