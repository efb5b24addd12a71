/*
 * Builds the navigation actions that lead away from the tournament lobby screen, each carrying its
 * destination id and an argument bundle. Callers obtain them only through the companion factories,
 * and each bundle is assembled fresh whenever the navigator asks for arguments.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.profile.RegistrationInfoEntitiy
import java.io.Serializable

class MttLobbyScreenDirections private constructor() {
    private data class ActionMttLobbyScreenToMttRegisterDialog(
        val registerInfo: RegistrationInfoEntitiy,
        val isSNG: Boolean
    ) : NavDirections {
        override fun getActionId() = R.id.action_mttLobbyScreen_to_mttRegisterDialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments() = Bundle().apply {
            // Parcelable is checked before Serializable, so a type implementing both goes in as
            // Parcelable; implementing neither throws here, when arguments are read, not when the
            // action is created.
            if (Parcelable::class.java.isAssignableFrom(RegistrationInfoEntitiy::class.java)) {
                putParcelable("registerInfo", this@ActionMttLobbyScreenToMttRegisterDialog.registerInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegistrationInfoEntitiy::class.java)) {
                putSerializable("registerInfo", this@ActionMttLobbyScreenToMttRegisterDialog.registerInfo as Serializable)
            } else {
                throw UnsupportedOperationException(RegistrationInfoEntitiy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The same "isSNG" key is used by the tournament rules action.
            putBoolean("isSNG", this@ActionMttLobbyScreenToMttRegisterDialog.isSNG)
        }
    }

    companion object {
        fun actionMttLobbyScreenToMttRegisterDialog(registerInfo: RegistrationInfoEntitiy, isSNG: Boolean): NavDirections =
            ActionMttLobbyScreenToMttRegisterDialog(registerInfo, isSNG)

        fun actionMttLobbyScreenToBlindStructurePopupScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mttLobbyScreen_to_blindStructurePopupScreen)

        /**
         * Being an anonymous object rather than a data class, two actions with equal arguments do
         * not compare equal.
         */
        fun actionMttLobbyScreenToTournamentRulesDialog(reEntries: String, isSNG: Boolean): NavDirections = object : NavDirections {
            override fun getActionId() = R.id.action_mttLobbyScreen_to_tournamentRulesDialog
            override fun getArguments() = Bundle().apply { putString("reEntries", reEntries); putBoolean("isSNG", isSNG) }
        }
    }
}
