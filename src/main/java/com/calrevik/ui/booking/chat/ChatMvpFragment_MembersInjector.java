/*
 * Fills the presenter field of a ChatMvpFragment from a provider. Each injectMembers call asks the
 * provider for one presenter and writes it straight into the fragment's field, so that field must
 * stay non-private.
 */
package com.calrevik.ui.booking.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMvpFragment_MembersInjector implements MembersInjector<ChatMvpFragment> {
  private final Provider<ChatPresenter<ChatMvpView>> mPresenterProvider;

  public ChatMvpFragment_MembersInjector(Provider<ChatPresenter<ChatMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatMvpFragment> create(Provider<ChatPresenter<ChatMvpView>> mPresenterProvider) {
    return new ChatMvpFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatMvpFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so this one field can be set without an injector instance; the value is written as
   * given, with no null check.
   */
  public static void injectMPresenter(ChatMvpFragment instance, ChatPresenter<ChatMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
