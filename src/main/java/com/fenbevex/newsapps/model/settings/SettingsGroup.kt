package com.fenbevex.newsapps.model.settings

/** A titled group of rows of the settings screen. */
class SettingsGroup(val title: String, val items: List<RowItem>)

/** What the settings repository loads: the groups to show, in order. */
class Settings(private val groups: List<SettingsGroup>) {
    fun groups(): List<SettingsGroup> = groups
}
