/*
 * Fills the fragment's two injected fields, the layout manager and the presenter, from Dagger
 * providers. Each injectMembers call takes one value from each provider, layout manager first,
 * then presenter. The static inject methods let a component set each field directly. They write
 * package-private fields, so this class must share the fragment's package.
 */
package com.calrevik.ui.widgets.dialog.language;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageDialogFragment_MembersInjector
    implements MembersInjector<LanguageDialogFragment> {
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<LanguageDialogPresenter<LanguageDialogMvpView>> mPresenterProvider;

  /**
   * Holds both providers; nothing is fetched until injectMembers runs.
   */
  public LanguageDialogFragment_MembersInjector(Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<LanguageDialogPresenter<LanguageDialogMvpView>> mPresenterProvider) {
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LanguageDialogFragment> create(
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<LanguageDialogPresenter<LanguageDialogMvpView>> mPresenterProvider) {
    return new LanguageDialogFragment_MembersInjector(layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LanguageDialogFragment instance) {
    // Neither value depends on the other, so the order does not affect the result.
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectLayoutManager(
      LanguageDialogFragment instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectMPresenter(
      LanguageDialogFragment instance,
      LanguageDialogPresenter<LanguageDialogMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
