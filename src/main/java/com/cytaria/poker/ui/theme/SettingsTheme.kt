/*
 * Theme types for the settings screen, typed through the ButtonBackground alias, so their values
 * are BtnTheme objects. switchThumb and both bet tabs are required; the rest may be null.
 */
package com.cytaria.poker.ui.theme

/** The settings screen's part of the lobby theme: section headers open and closed, the switches' thumb, the bet tabs. */
class SettingsTheme(
    val subHeaderTheme: ButtonBackground?, val subHeaderThemeInactive: ButtonBackground?, val switchThumb: String,
    val betSettings: BetSettingsTheme?
)

class BetSettingsTheme(val tabs: BetSettingsTabs?)

/**
 * The active and inactive bet tabs take the same button theme type.
 */
class BetSettingsTabs(val tabActive: ButtonBackground, val tabInActive: ButtonBackground)
