/*
 * Mirrors an observed Boolean onto the colorDockSwitch and its label, updating both with the
 * fragment's fourColorDeckListener detached and restoring it afterwards.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cytaria.poker.R

internal class ColorDockSwitchObserver(private val settingsFragment: SettingsFragment) :
    Observer<Boolean> {
    /**
     * The switch is looked up three times per call, and each view!! throws if the fragment's view
     * is null.
     */
    override fun onChanged(shouldColorDeck: Boolean) {
        // Detach the listener so that setting the state here is not treated as a user change
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.colorDockSwitch).setOnCheckedChangeListener(null)
        settingsFragment.view!!.findViewById<TextView>(R.id.clockDockText).apply {
            text = if (shouldColorDeck) "ON" else "OFF"
        }
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.colorDockSwitch).apply {
            isChecked = shouldColorDeck
        }

        // Restored last so only later user taps reach fourColorDeckListener.
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.colorDockSwitch).setOnCheckedChangeListener(
            settingsFragment.fourColorDeckListener
        )
    }
}
