/*
 * Fills the mPresenter field of a DestinationFragment from a Provider. injectMembers asks the
 * provider for a presenter on each call. The static injectMPresenter assigns a presenter the
 * caller already has.
 */
package com.calrevik.ui.booking.destination;

import com.calrevik.ui.booking.location.current_location.CurrentLocationMvpView;
import com.calrevik.ui.booking.location.current_location.CurrentLocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DestinationFragment_MembersInjector implements MembersInjector<DestinationFragment> {
    private final Provider<CurrentLocationPresenter<CurrentLocationMvpView>> mPresenterProvider;

    public DestinationFragment_MembersInjector(Provider<CurrentLocationPresenter<CurrentLocationMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DestinationFragment> create(Provider<CurrentLocationPresenter<CurrentLocationMvpView>> mPresenterProvider) {
        return new DestinationFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DestinationFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(DestinationFragment instance, CurrentLocationPresenter<CurrentLocationMvpView> mPresenter) {
        // This writes the field directly, so mPresenter must be visible from this package.
        instance.mPresenter = mPresenter;
    }
}
