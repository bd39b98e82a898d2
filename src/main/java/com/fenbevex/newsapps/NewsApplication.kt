/*
 * Builds the app's shared objects once in onCreate and hands them to activities. The configuration
 * goes into NewsAppConfiguration; preferences, analytics, the userhub and the objects built on it
 * stay in lateinit fields. Each inject method wraps those fields in Providers for the activity's
 * MembersInjector, so it works only after onCreate has run.
 */
package com.fenbevex.newsapps

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.data.InMemoryUserhubManager
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.AdStateManager
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter
import com.fenbevex.newsapps.view.settings.SettingsActivity
import com.fenbevex.newsapps.view.settings.SettingsActivity_MembersInjector
import com.fenbevex.newsapps.view.video.ContinuousPlaybackPresenter
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity_MembersInjector
import com.google.android.gms.analytics.GoogleAnalytics
import javax.inject.Provider

/**
 * Creates the shared objects once and injects each activity through its MembersInjector.
 */
class NewsApplication : Application() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var analyticsService: AnalyticsService
    lateinit var userhubManager: IUserhubManager
    lateinit var adStateManager: IAdStateManager
    lateinit var settingsRepository: SettingsRepository
    /**
     * Read on each access rather than copied, and the !! throws if the configuration has not been
     * set yet.
     */
    private val configuration: Configuration
        get() = NewsAppConfiguration.getConfiguration()!!

    override fun onCreate() {
        super.onCreate()
        NewsAppConfiguration.setConfiguration(Configuration.fromResources(resources))
        sharedPreferences = getSharedPreferences("newsapps", Context.MODE_PRIVATE)
        analyticsService = AnalyticsService(GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics_tracking_id)))
        userhubManager = InMemoryUserhubManager()
        // The ad state, the settings repository and the settings presenter share this one userhub,
        // so a sign-in through it changes both whether ads show and which settings groups load.
        adStateManager = AdStateManager(userhubManager)
        settingsRepository = SettingsRepository(userhubManager)
        // Must run before any AutoplaySettings.get(), which the settings repository calls when it
        // loads.
        AutoplaySettings.init(sharedPreferences)
    }

    fun inject(activity: ContinuousVideoPlaybackActivity) {
        // Each Provider lambda reads the field when asked, and the presenter Provider builds a new
        // presenter on every call.
        ContinuousVideoPlaybackActivity_MembersInjector.create(
            Provider { sharedPreferences }, Provider { analyticsService }, Provider { configuration },
            Provider { ContinuousPlaybackPresenter(adStateManager, configuration) }
        ).injectMembers(activity)
    }

    fun inject(activity: SettingsActivity) {
        SettingsActivity_MembersInjector.create(
            Provider { sharedPreferences }, Provider { analyticsService }, Provider { configuration },
            Provider { SettingsPresenter("Settings", adStateManager, settingsRepository, userhubManager, sharedPreferences, analyticsService) }
        ).injectMembers(activity)
    }
}
