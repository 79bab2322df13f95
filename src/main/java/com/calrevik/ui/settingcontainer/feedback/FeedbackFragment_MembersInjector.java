/*
 * Dagger member injector that fills FeedbackFragment's mPresenter field. create wraps a Provider,
 * and injectMembers takes one presenter from it on each call and passes it to the static
 * injectMPresenter, which writes the field directly.
 */
package com.calrevik.ui.settingcontainer.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackPresenter<FeedbackMvpView>> mPresenterProvider;

  public FeedbackFragment_MembersInjector(Provider<FeedbackPresenter<FeedbackMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(Provider<FeedbackPresenter<FeedbackMvpView>> mPresenterProvider) {
    return new FeedbackFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // Calls get once per injection; whether that returns a fresh presenter or a shared one depends
    // on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FeedbackFragment instance, FeedbackPresenter<FeedbackMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
