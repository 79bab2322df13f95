/*
 * Dagger factory for ChatMvpPresenter: get() pulls a ChatPresenter from presenterProvider and
 * returns it as the interface type through ActivityModule.provideChatPresenter, after a null
 * check.
 */
package com.calrevik.di.module;

import com.calrevik.ui.booking.chat.ChatMvpPresenter;
import com.calrevik.ui.booking.chat.ChatMvpView;
import com.calrevik.ui.booking.chat.ChatPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideChatPresenterFactory implements Factory<ChatMvpPresenter<ChatMvpView>> {
  private final ActivityModule module;

  private final Provider<ChatPresenter<ChatMvpView>> presenterProvider;

  public ActivityModule_ProvideChatPresenterFactory(ActivityModule module,
      Provider<ChatPresenter<ChatMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatMvpPresenter<ChatMvpView> get() {
    return provideChatPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideChatPresenterFactory create(ActivityModule module,
      Provider<ChatPresenter<ChatMvpView>> presenterProvider) {
    return new ActivityModule_ProvideChatPresenterFactory(module, presenterProvider);
  }

  /**
   * Checks the module's return value rather than the presenter argument, so a null coming out of
   * the module method is caught here before it is injected.
   */
  public static ChatMvpPresenter<ChatMvpView> provideChatPresenter(ActivityModule instance,
      ChatPresenter<ChatMvpView> presenter) {
    return Preconditions.checkNotNull(instance.provideChatPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
