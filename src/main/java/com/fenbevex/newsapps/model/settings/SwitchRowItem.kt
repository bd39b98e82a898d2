package com.fenbevex.newsapps.model.settings

/** A row of the settings screen that acts when tapped, such as "Sign out". */
open class RowItem(val text: String)

/** A row with an on/off switch. */
class SwitchRowItem(text: String, val checked: Boolean) : RowItem(text)
