/*
 * Supplies a RewardsWebViewActivity with its dependencies under Dagger's MembersInjector contract.
 * The providers passed to the constructor, or to create, are kept unchanged. Each injectMembers
 * call first hands shared preferences, the analytics service and the configuration to
 * BaseActivity_MembersInjector for the inherited fields. It then assigns a RewardsWebViewPresenter
 * to the activity's presenter field.
 */
package com.fenbevex.newsapps.view.webview;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsWebViewActivity_MembersInjector implements MembersInjector<RewardsWebViewActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * This is the only provider specific to this activity; the other three serve fields declared by
   * the base activity.
   */
  private final Provider<RewardsWebViewPresenter> presenterProvider;

  public RewardsWebViewActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RewardsWebViewPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardsWebViewActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RewardsWebViewPresenter> presenterProvider) {
    return new RewardsWebViewActivity_MembersInjector(sharedPreferencesProvider,
        analyticsServiceProvider, configurationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RewardsWebViewActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // The presenter is set after the base fields, and each call fetches a value again, so repeated
    // injection replaces the previous presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RewardsWebViewActivity instance,
      RewardsWebViewPresenter presenter) {
    // Direct field assignment, so presenter must stay non-private and visible to this package; a
    // null instance throws a NullPointerException here.
    instance.presenter = presenter;
  }
}
