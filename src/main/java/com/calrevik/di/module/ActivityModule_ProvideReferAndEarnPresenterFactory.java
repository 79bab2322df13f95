/*
 * Provides the refer-and-earn presenter interface: each get() takes a ReferAndEarnPresenter from
 * presenterProvider, hands it to ActivityModule.provideReferAndEarnPresenter, and returns the
 * module's non-null result as ReferAndEarnMvpPresenter.
 */
package com.calrevik.di.module;

import com.calrevik.ui.refer_earn.ReferAndEarnMvpPresenter;
import com.calrevik.ui.refer_earn.ReferAndEarnMvpView;
import com.calrevik.ui.refer_earn.ReferAndEarnPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideReferAndEarnPresenterFactory
    implements Factory<ReferAndEarnMvpPresenter<ReferAndEarnMvpView>> {
  private final ActivityModule module;

  /**
   * Consulted once per get(); whether repeated calls share a presenter is decided by this
   * provider's own scoping.
   */
  private final Provider<ReferAndEarnPresenter<ReferAndEarnMvpView>> presenterProvider;

  public ActivityModule_ProvideReferAndEarnPresenterFactory(
      ActivityModule module,
      Provider<ReferAndEarnPresenter<ReferAndEarnMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReferAndEarnMvpPresenter<ReferAndEarnMvpView> get() {
    return provideReferAndEarnPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideReferAndEarnPresenterFactory create(
      ActivityModule module,
      Provider<ReferAndEarnPresenter<ReferAndEarnMvpView>> presenterProvider) {
    return new ActivityModule_ProvideReferAndEarnPresenterFactory(module, presenterProvider);
  }

  public static ReferAndEarnMvpPresenter<ReferAndEarnMvpView> provideReferAndEarnPresenter(
      ActivityModule instance, ReferAndEarnPresenter<ReferAndEarnMvpView> presenter) {
    // Callable directly with a module and presenter; if the module method returns null,
    // checkNotNull throws NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideReferAndEarnPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
