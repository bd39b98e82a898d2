/*
 * Fills a NewsAppWebActivity with the three dependencies it shares with the base activity: shared
 * preferences, an analytics service and a configuration. The constructor, or create, stores the
 * providers. Each injectMembers call takes one value from each provider and passes it to the
 * matching BaseActivity_MembersInjector helper; this activity gets no members of its own.
 */
package com.fenbevex.newsapps.view.webview;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsAppWebActivity_MembersInjector implements MembersInjector<NewsAppWebActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  public NewsAppWebActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Has the same effect as the constructor but returns only the MembersInjector interface.
   */
  public static MembersInjector<NewsAppWebActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider) {
    return new NewsAppWebActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider);
  }

  @Override
  public void injectMembers(NewsAppWebActivity instance) {
    // Values come from get() on each call, so injecting a second activity asks the providers
    // again; a null provider fails here with a NullPointerException.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
  }
}
