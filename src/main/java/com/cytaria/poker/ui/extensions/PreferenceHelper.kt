/*
 * Builds a user-name holder from the host's config on each call.
 */
package com.cytaria.poker.ui.extensions

import androidx.fragment.app.Fragment
import com.cytaria.poker.application.Pocket52PokerClient

/** The signed-in user's details the host handed in (vendor key-values). */
object PreferenceHelper {
    class Preference(val userName: String?)

    /**
     * A missing config, a missing key or an empty value all give a null userName.
     */
    fun preference(fragment: Fragment) =
        Preference(Pocket52PokerClient.config?.vendorKv?.optString("userName")?.ifEmpty { null })
}
