/*
 * Mirrors an observed Boolean onto the big-blinds switch and its label, with the fragment's
 * bigBlindListener detached during the update and reattached at the end.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cytaria.poker.R

internal class BigBlindsSwitchObserver(private val settingsFragment: SettingsFragment) :
    Observer<Boolean> {
    /**
     * Each view!! throws when the fragment's view is null, so this observer must run only while
     * that view exists.
     */
    override fun onChanged(showBigBlind: Boolean) {
        // Detach the listener so that setting the state here is not treated as a user change
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.bigBlindsSwitch).setOnCheckedChangeListener(null)
        // False, say, yields OFF here and an unchecked switch below.
        settingsFragment.view!!.findViewById<TextView>(R.id.bigBlindsTextr).apply {
            text = if (showBigBlind) "ON" else "OFF"
        }
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.bigBlindsSwitch).apply {
            isChecked = showBigBlind
        }

        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.bigBlindsSwitch).setOnCheckedChangeListener(
            settingsFragment.bigBlindListener
        )
    }
}
