/*
 * Puts a NotificationPresenter into a NotificationFragment's mPresenter field. injectMembers asks
 * the provider for a presenter on each call and hands it to injectMPresenter, which assigns the
 * field directly. This works because the field is package-private and both classes share a
 * package.
 */
package com.calrevik.ui.notification.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationPresenter<NotificationMvpView>> mPresenterProvider;

  public NotificationFragment_MembersInjector(
      Provider<NotificationPresenter<NotificationMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<NotificationPresenter<NotificationMvpView>> mPresenterProvider) {
    return new NotificationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NotificationFragment instance,
      NotificationPresenter<NotificationMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
