/*
 * Builds the settings screen's groups from the stored autoplay choices and the userhub's session.
 */
package com.fenbevex.newsapps.data.repository.settings

import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.settings.RowItem
import com.fenbevex.newsapps.model.settings.Settings
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import io.reactivex.Observable

class SettingsRepository(private val userhubManager: IUserhubManager) {
    private var hasPlayServices = false

    fun setHasPlayServices(hasPlayServices: Boolean) {
        this.hasPlayServices = hasPlayServices
    }

    /** The video group, and the account group while somebody is signed in. */
    fun loadSettings(): Observable<Settings> {
        // fromCallable defers the work to subscription, so each subscription reads the current
        // autoplay values and session. Example: signed out with defaults gives only Video, with
        // Autoplay on and off-Wifi off; signed in adds Account with Sign out after it.
        return Observable.fromCallable {
            val autoplay = AutoplaySettings.get()
            val groups = mutableListOf(SettingsGroup("Video", listOf(
                SwitchRowItem("Autoplay enabled", autoplay.isEnabled()),
                SwitchRowItem("Enabled off Wifi", autoplay.isEnabledOffWifi()))))
            if (userhubManager.currentSession != null) {
                groups += SettingsGroup("Account", listOf(RowItem("Sign out")))
            }
            Settings(groups)
        }
    }
}
