package com.cytaria.poker.ui.lobby

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.GameSummaryEntity

/** Written by hand in the shape Safe Args generates for the lobby screen's actions. */
class LobbyScreenDirections private constructor() {
    private data class Action(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
        override fun getActionId() = actionId

        override fun getArguments() = arguments
    }

    companion object {
        fun actionGlobalRewardsSessionDialog(entity: GameSummaryEntity): NavDirections =
            Action(R.id.action_global_rewards_session_dialog, Bundle().apply { putSerializable("entity", entity) })

        fun actionLobbyScreenToConfirmTransferDialog(): NavDirections = Action(R.id.action_lobbyScreen_to_confirmTransferDialog)

        fun actionGlobalTransferSuccessDialog(amount: Long): NavDirections =
            Action(R.id.action_global_transferSuccessDialog, Bundle().apply { putLong("amount", amount) })

        fun actionGlobalSettingsFragment(): NavDirections = Action(R.id.actionGlobalSettingsFragment)

        fun actionGlobalCommisionDlg(): NavDirections = Action(R.id.actionGlobalCommisionDlg)
    }
}
