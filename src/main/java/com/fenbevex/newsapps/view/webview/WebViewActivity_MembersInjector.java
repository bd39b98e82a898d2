/*
 * Injects a WebViewActivity with only the values inherited from the base activity: shared
 * preferences, an analytics service and a configuration. The providers are captured by the
 * constructor or by create. injectMembers forwards one value from each to the matching
 * BaseActivity_MembersInjector helper in a fixed order, and sets nothing of the activity's own.
 */
package com.fenbevex.newsapps.view.webview;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  public WebViewActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * A static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider) {
    return new WebViewActivity_MembersInjector(sharedPreferencesProvider,
        analyticsServiceProvider, configurationProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // get() runs on every injection, so the providers' scope decides whether activities share
    // instances; a null provider throws a NullPointerException here.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
  }
}
