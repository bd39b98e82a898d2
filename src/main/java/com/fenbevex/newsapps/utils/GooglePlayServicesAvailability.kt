/*
 * Reports whether Google Play services are usable; a null context short-circuits to false before
 * the availability service is asked.
 */
package com.fenbevex.newsapps.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GooglePlayServicesAvailability {

    fun hasPlayServices(context: Context?): Boolean {
        return context != null &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
