/*
 * Mirrors an observed Boolean into the hand strength switch and its ON/OFF label, keeping the
 * fragment's listener from seeing this programmatic change.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.cytaria.poker.R

class HandStrengthObserver(private val fragment: SettingsFragment): Observer<Boolean> {
    override fun onChanged(isOn: Boolean) {
        // Detach the listener so setting the state here doesn't trigger it
        fragment.requireView().findViewById<SwitchCompat>(R.id.handStrengthSwitch).setOnCheckedChangeListener(null)
        // requireView throws if the fragment has no view, so values must arrive only while it
        // exists.
        fragment.requireView().findViewById<TextView>(R.id.handStrength).text = if (isOn) "ON" else "OFF"
        fragment.requireView().findViewById<SwitchCompat>(R.id.handStrengthSwitch).isChecked = isOn
        // Without reattaching, user toggles would stop reaching handStrengthListener.
        fragment.requireView().findViewById<SwitchCompat>(R.id.handStrengthSwitch).setOnCheckedChangeListener(fragment.handStrengthListener)
    }
}
