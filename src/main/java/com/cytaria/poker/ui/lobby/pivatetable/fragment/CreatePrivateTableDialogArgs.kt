/*
 * Arguments of the create-private-table dialog: an optional commission string read from the
 * Bundle, which is null when absent.
 */
package com.cytaria.poker.ui.lobby.pivatetable.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePrivateTableDialogArgs(val commission: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CreatePrivateTableDialogArgs(bundle.getString("commission"))
    }
}
