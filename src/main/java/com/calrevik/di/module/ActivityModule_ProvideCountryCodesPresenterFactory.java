/*
 * Dagger factory for the country-code dialog presenter interface. Each get() requests a
 * CountryCodesPresenter from presenterProvider, sends it through
 * ActivityModule.provideCountryCodesPresenter and returns the result typed as
 * CountryCodesMvpPresenter.
 */
package com.calrevik.di.module;

import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesMvpPresenter;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesMvpView;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCodesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideCountryCodesPresenterFactory implements Factory<CountryCodesMvpPresenter<CountryCodesMvpView>> {
  private final ActivityModule module;

  /**
   * Whether repeated get() calls share one presenter depends entirely on this provider, since the
   * factory itself keeps no instance.
   */
  private final Provider<CountryCodesPresenter<CountryCodesMvpView>> presenterProvider;

  public ActivityModule_ProvideCountryCodesPresenterFactory(ActivityModule module,
      Provider<CountryCodesPresenter<CountryCodesMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CountryCodesMvpPresenter<CountryCodesMvpView> get() {
    return provideCountryCodesPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideCountryCodesPresenterFactory create(ActivityModule module,
      Provider<CountryCodesPresenter<CountryCodesMvpView>> presenterProvider) {
    return new ActivityModule_ProvideCountryCodesPresenterFactory(module, presenterProvider);
  }

  public static CountryCodesMvpPresenter<CountryCodesMvpView> provideCountryCodesPresenter(
      ActivityModule instance, CountryCodesPresenter<CountryCodesMvpView> presenter) {
    return Preconditions.checkNotNull(instance.provideCountryCodesPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
