/*
 * Dagger factory for AccountMvpPresenter: each get() asks presenterProvider for a concrete
 * AccountPresenter and passes it to ActivityModule.provideAccountPresenter, which hands it back as
 * the interface type.
 */
package com.calrevik.di.module;

import com.calrevik.ui.main.account.AccountMvpPresenter;
import com.calrevik.ui.main.account.AccountMvpView;
import com.calrevik.ui.main.account.AccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAccountPresenterFactory implements Factory<AccountMvpPresenter<AccountMvpView>> {
  private final ActivityModule module;

  private final Provider<AccountPresenter<AccountMvpView>> presenterProvider;

  public ActivityModule_ProvideAccountPresenterFactory(ActivityModule module,
      Provider<AccountPresenter<AccountMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AccountMvpPresenter<AccountMvpView> get() {
    // Keeps no instance of its own, so each call returns whatever the provider yields, and any
    // reuse is decided by the provider that was passed in.
    return provideAccountPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideAccountPresenterFactory create(ActivityModule module,
      Provider<AccountPresenter<AccountMvpView>> presenterProvider) {
    return new ActivityModule_ProvideAccountPresenterFactory(module, presenterProvider);
  }

  public static AccountMvpPresenter<AccountMvpView> provideAccountPresenter(ActivityModule instance,
      AccountPresenter<AccountMvpView> presenter) {
    return Preconditions.checkNotNull(instance.provideAccountPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
