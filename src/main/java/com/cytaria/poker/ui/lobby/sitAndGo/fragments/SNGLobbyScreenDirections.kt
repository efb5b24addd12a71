/*
 * Builds the navigation actions that leave the sit-and-go lobby screen. The register-dialog action
 * is a private NavDirections whose getArguments packs the registration info and the isSNG flag
 * into a Bundle. The other two factories forward to MttLobbyScreenDirections.
 */
package com.cytaria.poker.ui.lobby.sitAndGo.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytaria.poker.R
import com.cytaria.poker.ui.lobby.tournament.fragment.MttLobbyScreenDirections
import com.cytaria.poker.datalayer.entity.profile.RegistrationInfoEntitiy
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class SNGLobbyScreenDirections private constructor() {
  private class ActionMttLobbyScreenToMttRegisterDialog(
    private val registerInfo: RegistrationInfoEntitiy,
    private val isSNG: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_mttLobbyScreen_to_mttRegisterDialog

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The check tests the declared class, not the value, so every call takes the same branch. A
      // type that is neither Parcelable nor Serializable fails only when arguments are read.
      if (Parcelable::class.java.isAssignableFrom(RegistrationInfoEntitiy::class.java)) {
        result.putParcelable("registerInfo", this.registerInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RegistrationInfoEntitiy::class.java))
          {
        result.putSerializable("registerInfo", this.registerInfo as Serializable)
      } else {
        throw UnsupportedOperationException(RegistrationInfoEntitiy::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isSNG", this.isSNG)
      return result
    }

    public override fun hashCode(): Int {
      // With a registerInfo hash of 10 and isSNG true, the result is 10 * 31 + 1 = 311.
      var result = registerInfo.hashCode() * 31
      result += if (isSNG) 1 else 0
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMttLobbyScreenToMttRegisterDialog) {
        return false
      }
      return (this.registerInfo == other.registerInfo) && (this.isSNG == other.isSNG)
    }

    public override fun toString(): String =
        "ActionMttLobbyScreenToMttRegisterDialog(registerInfo=$registerInfo, isSNG=$isSNG)"
  }

  companion object {
    fun actionMttLobbyScreenToMttRegisterDialog(registerInfo: RegistrationInfoEntitiy, isSNG: Boolean): NavDirections =
        ActionMttLobbyScreenToMttRegisterDialog(registerInfo, isSNG)

    /**
     * This action comes from the MTT lobby's directions, so both lobbies use the same action.
     */
    fun actionMttLobbyScreenToBlindStructurePopupScreen() =
        MttLobbyScreenDirections.actionMttLobbyScreenToBlindStructurePopupScreen()

    fun actionMttLobbyScreenToTournamentRulesDialog(reEntries: String, isSNG: Boolean) =
        MttLobbyScreenDirections.actionMttLobbyScreenToTournamentRulesDialog(reEntries, isSNG)
  }
}
