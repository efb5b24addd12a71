/*
 * Mirrors an observed Boolean onto the auto-muck switch and its label, setting both while the
 * fragment's autoMuckListener is detached and reattaching it afterwards.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cytaria.poker.R

internal class AutoMockSwitchObserver(private val settingsFragment: SettingsFragment) :
    Observer<Boolean> {
    /**
     * Every view!! lookup throws if the fragment has no view, so changes must arrive only while it
     * exists.
     */
    override fun onChanged(shouldShowAutoMock: Boolean) {
        // Detach the listener so that setting the state here is not treated as a user change
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.autoMockSwitch).setOnCheckedChangeListener(null)
        // True gives ON and checked; false gives OFF and unchecked.
        settingsFragment.view!!.findViewById<TextView>(R.id.aoutoMockText).apply {
            text = if (shouldShowAutoMock) "ON" else "OFF"
        }
        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.autoMockSwitch).apply {
            isChecked = shouldShowAutoMock
        }

        settingsFragment.view!!.findViewById<SwitchMaterial>(R.id.autoMockSwitch).setOnCheckedChangeListener(
            settingsFragment.autoMuckListener
        )
    }
}
