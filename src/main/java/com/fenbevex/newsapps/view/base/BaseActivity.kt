/*
 * Holds the three objects every activity shares as lateinit fields; subclasses inject them before
 * super.onCreate, since reading one before injection throws.
 */
package com.fenbevex.newsapps.view.base

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.configuration.Configuration

/**
 * The fields every activity gets from its MembersInjector.
 */
abstract class BaseActivity : FragmentActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var analyticsService: AnalyticsService
    lateinit var configuration: Configuration
}
