/*
 * One process-wide instance wraps the preferences; init stores it and get returns it.
 */
package com.fenbevex.newsapps.model

import android.content.SharedPreferences

/**
 * The user's video autoplay choices, kept in the app's preferences. NewsApplication sets it up at
 * start.
 */
class AutoplaySettings private constructor(private val preferences: SharedPreferences) {

    /**
     * Defaults apply until the user stores a value: autoplay on, autoplay off Wi-Fi off.
     */
    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, true)

    /**
     * apply commits to memory at once and writes to disk in the background, so a following read
     * sees the new value.
     */
    fun setEnabled(enabled: Boolean) = preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()

    fun isEnabledOffWifi(): Boolean = preferences.getBoolean(KEY_ENABLED_OFF_WIFI, false)

    fun setEnabledOffWifi(enabled: Boolean) = preferences.edit().putBoolean(KEY_ENABLED_OFF_WIFI, enabled).apply()

    companion object {
        private const val KEY_ENABLED = "autoplay_enabled"
        private const val KEY_ENABLED_OFF_WIFI = "autoplay_enabled_off_wifi"
        private lateinit var instance: AutoplaySettings

        fun init(preferences: SharedPreferences) {
            instance = AutoplaySettings(preferences)
        }

        fun get(): AutoplaySettings = instance
    }
}
