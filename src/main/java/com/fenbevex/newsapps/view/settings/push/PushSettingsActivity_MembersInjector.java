/*
 * Supplies a PushSettingsActivity with its dependencies under Dagger's MembersInjector contract.
 * Four providers are kept from construction, given either directly or through create. Each
 * injectMembers call draws one value from every provider, hands the shared preferences, analytics
 * service and configuration to BaseActivity_MembersInjector, then stores the
 * PushSettingsPresenter.
 */
package com.fenbevex.newsapps.view.settings.push;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * This provider supplies the only member that PushSettingsActivity declares itself; the other
   * three feed fields owned by the base activity.
   */
  private final Provider<PushSettingsPresenter> presenterProvider;

  public PushSettingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<PushSettingsPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<PushSettingsPresenter> presenterProvider) {
    return new PushSettingsActivity_MembersInjector(sharedPreferencesProvider,
        analyticsServiceProvider, configurationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PushSettingsActivity instance) {
    // Calling injectMembers again draws fresh values and overwrites the earlier ones, unless the
    // providers return one scoped instance.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PushSettingsActivity instance,
      PushSettingsPresenter presenter) {
    // The field named presenter is written directly, so renaming it or making it private breaks
    // this assignment at compile time.
    instance.presenter = presenter;
  }
}
