/*
 * Trims the input, asks the fragment's view model for the modification under the key "mttButton4",
 * then passes the result to Mtt4ApplyCoroutine on the main thread.
 */
package com.cytaria.poker.ui.lobby.tournament.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Mtt4ModifyCoroutine(val observer: Mtt4Observer, private val input : String)
{
    suspend fun modify() {
        val modifiedEditText = observer.fragment.viewModel.getModifiedEditText("mttButton4", input.trim())

        withContext(Dispatchers.Main) {
            Mtt4ApplyCoroutine(this@Mtt4ModifyCoroutine, modifiedEditText).invokeSuspend()
        }
    }
}
