/*
 * Dagger factory that builds a new presenter on each get call, using a DataManager from its
 * provider. create wraps a provider, and newInstance constructs directly from a DataManager. The
 * type parameter V only types the result; the factory keeps no state beyond the provider.
 */
package com.calrevik.ui.widgets.dialog.language;

import com.calrevik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageDialogPresenter_Factory<V extends LanguageDialogMvpView>
    implements Factory<LanguageDialogPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public LanguageDialogPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LanguageDialogPresenter<V> get() {
    // Each call fetches a DataManager and returns a fresh presenter, so callers get separate
    // instances.
    return newInstance(dataManagerProvider.get());
  }

  public static <V extends LanguageDialogMvpView> LanguageDialogPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider) {
    return new LanguageDialogPresenter_Factory<V>(dataManagerProvider);
  }

  /** Proxies {@link LanguageDialogPresenter#LanguageDialogPresenter(DataManager)}. */
  public static <V extends LanguageDialogMvpView> LanguageDialogPresenter<V> newInstance(
      DataManager dataManager) {
    return new LanguageDialogPresenter<V>(dataManager);
  }
}
