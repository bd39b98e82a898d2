/*
 * Fills a SettingsActivity with its dependencies after it has been created, under Dagger's
 * MembersInjector contract. The constructor, or the static create factory, keeps four providers.
 * Each injectMembers call asks every provider for a value, passes the three values the base
 * activity needs to BaseActivity_MembersInjector, then sets the settings presenter. The public
 * static injectSettingsPresenter lets the presenter be set without building this class.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Providers are stored without checks, so a null one only fails, with a NullPointerException,
   * when injectMembers calls get() on it.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    // Has the same effect as the constructor, but returns only the MembersInjector interface, so
    // callers do not depend on this class.
    return new SettingsActivity_MembersInjector(sharedPreferencesProvider,
        analyticsServiceProvider, configurationProvider, settingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The inherited fields are filled first, in this order, and the activity's own presenter last.
    // get() is called on every injection, so whether two activities share one instance depends on
    // each provider's scope.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  public static void injectSettingsPresenter(SettingsActivity instance,
      SettingsPresenter settingsPresenter) {
    // This writes the field directly, so settingsPresenter must stay non-private and visible to
    // this package; a null instance throws a NullPointerException here.
    instance.settingsPresenter = settingsPresenter;
  }
}
