/*
 * Builds the rewards-session dialog's arguments from a navigation Bundle that holds one
 * serializable game summary under the key entity.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cytaria.poker.datalayer.entity.lobby.GameSummaryEntity

/** Written by hand in the shape Safe Args generates; navArgs() calls fromBundle. */
class RewardsSessionDialogArgs(val entity: GameSummaryEntity) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RewardsSessionDialogArgs(
            bundle.getSerializable("entity") as GameSummaryEntity? ?: throw IllegalArgumentException("Required argument \"entity\" is missing")
        )
    }
}
