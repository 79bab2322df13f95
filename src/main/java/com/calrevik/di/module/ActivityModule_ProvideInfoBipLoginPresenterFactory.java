/*
 * Supplies the InfoBip login presenter interface to injection sites: get() asks presenterProvider
 * for a concrete InfoBipLoginPresenter, hands it to ActivityModule.provideInfoBipLoginPresenter,
 * and returns the result as InfoBipLoginMvpPresenter after a null check.
 */
package com.calrevik.di.module;

import com.calrevik.login.infoBipLogin.InfoBipLoginMvpPresenter;
import com.calrevik.login.infoBipLogin.InfoBipLoginMvpView;
import com.calrevik.login.infoBipLogin.InfoBipLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideInfoBipLoginPresenterFactory
    implements Factory<InfoBipLoginMvpPresenter<InfoBipLoginMvpView>> {
  private final ActivityModule module;

  /**
   * Queried anew on every get() call, so whether the same presenter comes back each time depends
   * on how this provider is scoped.
   */
  private final Provider<InfoBipLoginPresenter<InfoBipLoginMvpView>> presenterProvider;

  public ActivityModule_ProvideInfoBipLoginPresenterFactory(
      ActivityModule module,
      Provider<InfoBipLoginPresenter<InfoBipLoginMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InfoBipLoginMvpPresenter<InfoBipLoginMvpView> get() {
    return provideInfoBipLoginPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideInfoBipLoginPresenterFactory create(
      ActivityModule module,
      Provider<InfoBipLoginPresenter<InfoBipLoginMvpView>> presenterProvider) {
    return new ActivityModule_ProvideInfoBipLoginPresenterFactory(module, presenterProvider);
  }

  public static InfoBipLoginMvpPresenter<InfoBipLoginMvpView> provideInfoBipLoginPresenter(
      ActivityModule instance,
      InfoBipLoginPresenter<InfoBipLoginMvpView> presenter) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message rather than injecting null.
    return Preconditions.checkNotNull(
        instance.provideInfoBipLoginPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
