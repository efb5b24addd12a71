package com.cytaria.poker.ui.lobby

import android.content.Context
import android.widget.ArrayAdapter
import com.cytaria.poker.ui.theme.SettingsTheme
import com.fenralin.R

/** The bet types of a raise button's type spinner (the settings screen). */
class BetSettingsMiddleSpinnerAdapter(context: Context, objects: List<String>, val settingsTheme: SettingsTheme?) :
    ArrayAdapter<String>(context, R.layout.bet_settings_spinner_layout_1, objects)

/** The numbers a bet type offers, in a raise button's value spinner. */
class BetSettingsRightSpinnerAdapter(context: Context, objects: List<Float>, val settingsTheme: SettingsTheme?) :
    ArrayAdapter<Float>(context, R.layout.bet_settings_spinner_layout_2, objects)
