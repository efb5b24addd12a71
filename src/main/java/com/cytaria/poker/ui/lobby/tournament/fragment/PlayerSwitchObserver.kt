/*
 * Mirrors an observed Boolean onto the player switch and its playerMessageText label, with the
 * fragment's playerMessageListener detached while both are set and reattached at the end.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cytaria.poker.R

internal class PlayerSwitchObserver(private val settingsFragment: SettingsFragment) :
    Observer<Boolean> {
    /**
     * view!! throws if the fragment has no view, so updates must arrive only while it is present.
     */
    override fun onChanged(shouldShow: Boolean) {
        // Detach the listener so that setting the state here is not treated as a user change
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.playerSwitch).setOnCheckedChangeListener(null)
        // True shows ON and checks the switch; false shows OFF.
        settingsFragment.view!!.findViewById<TextView>(R.id.playerMessageText).apply {
            text = if (shouldShow) "ON" else "OFF"
        }
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.playerSwitch).apply {
            isChecked = shouldShow
        }

        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.playerSwitch).setOnCheckedChangeListener(
            settingsFragment.playerMessageListener
        )
    }
}
