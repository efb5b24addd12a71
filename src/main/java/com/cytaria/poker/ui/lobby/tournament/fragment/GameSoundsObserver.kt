/*
 * Mirrors an observed Boolean into the game sounds switch and its ON/OFF label, without routing
 * the change back through the fragment's own listener.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cytaria.poker.R

class GameSoundsObserver(private val fragment: SettingsFragment): Observer<Boolean> {
    override fun onChanged(isOn: Boolean) {
        // Detach the listener so setting the state here doesn't trigger it
        fragment.requireView().findViewById<SwitchMaterial>(R.id.gameSoundsSwitch)
            .setOnCheckedChangeListener(null)
        // requireView throws once the fragment's view is gone, so this observer must only get
        // values while the view exists.
        fragment.requireView().findViewById<TextView>(R.id.gameSoundsText).text =
            if (isOn) "ON" else "OFF"
        fragment.requireView().findViewById<SwitchMaterial>(R.id.gameSoundsSwitch).isChecked =
            isOn
        // Reattach the listener, or later user taps are ignored.
        fragment.requireView().findViewById<SwitchMaterial>(R.id.gameSoundsSwitch)
            .setOnCheckedChangeListener(fragment.gameSoundListener)
    }
}
