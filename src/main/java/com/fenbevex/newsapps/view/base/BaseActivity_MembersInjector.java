/*
 * Static helpers, one per field, that assign the three BaseActivity fields directly, so the
 * activity needs them as public lateinit properties. Nothing is copied or checked; the instance
 * passed is stored. The private constructor keeps the class from being instantiated.
 */
package com.fenbevex.newsapps.view.base;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

/**
 * Sets the three base-activity fields; each activity's own injector calls these before its own.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static void injectSharedPreferences(BaseActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsService(BaseActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectConfiguration(BaseActivity instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
