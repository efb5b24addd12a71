/*
 * Builds the navigation from the create-table dialog to the share dialog. The private data class
 * carries the pin and the table summary and writes them into the Bundle under pin and ct, where
 * ShareTableIdDialog reads them back. Callers see only the companion's factory and the
 * NavDirections type.
 */
package com.cytaria.poker.ui.lobby.pivatetable.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytaria.poker.R
import com.cytaria.poker.datalayer.entity.lobby.ShareModelForCT

class CreatePrivateTableDialogDirections private constructor() {
    private data class ActionCreatePrivateTableDialogToShareTableIdDialog(val pin: String, val ct: ShareModelForCT) :
        NavDirections {
        override fun getActionId() = R.id.action_createPrivateTableDialog_to_shareTableIdDialog

        /**
         * Each call builds a fresh Bundle; ct goes in through putSerializable, so ShareModelForCT
         * is Serializable.
         */
        override fun getArguments() = Bundle().apply {
            putString("pin", pin)
            putSerializable("ct", ct)
        }
    }

    companion object {
        fun actionCreatePrivateTableDialogToShareTableIdDialog(pin: String, ct: ShareModelForCT): NavDirections =
            ActionCreatePrivateTableDialogToShareTableIdDialog(pin, ct)
    }
}
