/*
 * Sends each event built by the caller through the single tracker given at construction.
 */
package com.fenbevex.newsapps.data.service

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class AnalyticsService(val tracker: Tracker) {

    fun logEvent(builder: HitBuilders.EventBuilder) {
        tracker.send(builder.build())
    }
}
