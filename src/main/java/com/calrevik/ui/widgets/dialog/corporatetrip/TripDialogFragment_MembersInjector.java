/*
 * Dagger member injector for TripDialogFragment. create wraps a presenter Provider, and each
 * injectMembers call takes one presenter from it and writes it into the fragment's package-visible
 * mPresenter through the static injectMPresenter.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDialogFragment_MembersInjector implements MembersInjector<TripDialogFragment> {
  private final Provider<TripDialogPresenter<TripDialogMvpView>> mPresenterProvider;

  public TripDialogFragment_MembersInjector(
      Provider<TripDialogPresenter<TripDialogMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripDialogFragment> create(
      Provider<TripDialogPresenter<TripDialogMvpView>> mPresenterProvider) {
    return new TripDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TripDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TripDialogFragment instance,
      TripDialogPresenter<TripDialogMvpView> mPresenter) {
    // Writes the field directly, which is why mPresenter in TripDialogFragment cannot be private.
    instance.mPresenter = mPresenter;
  }
}
