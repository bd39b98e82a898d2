/*
 * Injects a ContinuousVideoPlaybackActivity under Dagger's MembersInjector contract. The four
 * providers given to the constructor, or to create, are read on every injectMembers call. Shared
 * preferences, the analytics service and the configuration go to the base activity through
 * BaseActivity_MembersInjector. The playback presenter is delivered last, through the activity's
 * setPresenter method rather than by writing a field.
 */
package com.fenbevex.newsapps.view.video;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinuousVideoPlaybackActivity_MembersInjector implements MembersInjector<ContinuousVideoPlaybackActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * This provider is read only in injectMembers, so a null provider shows up as a
   * NullPointerException there rather than at construction.
   */
  private final Provider<ContinuousPlaybackPresenter> presenterProvider;

  public ContinuousVideoPlaybackActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<ContinuousPlaybackPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContinuousVideoPlaybackActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<ContinuousPlaybackPresenter> presenterProvider) {
    return new ContinuousVideoPlaybackActivity_MembersInjector(sharedPreferencesProvider,
        analyticsServiceProvider, configurationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ContinuousVideoPlaybackActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // The three base-activity values are already written when this runs, so setPresenter can rely
    // on them being present on the instance.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(ContinuousVideoPlaybackActivity instance,
      ContinuousPlaybackPresenter presenter) {
    // Because this is a method call, any logic inside setPresenter runs at injection time, and the
    // method must stay reachable from this package.
    instance.setPresenter(presenter);
  }
}
