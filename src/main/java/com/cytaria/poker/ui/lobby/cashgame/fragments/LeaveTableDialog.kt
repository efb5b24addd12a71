/*
 * Shows a confirmation dialog for leaving a poker table, drawn with lobby drawables passed in
 * through data binding. onCreateView inflates the layout and binds the popup background and the
 * header images, when those image sets are available. onViewCreated then wires the close, cancel
 * and leave controls. Close and cancel just dismiss the dialog. Leave dismisses it and then asks
 * the hosting lobby activity to clean up its poker activities.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.cytaria.poker.R
import com.cytaria.poker.databinding.PkrLeaveTableDialogLayoutBinding
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.lobbyPopUp
import com.cytaria.poker.ui.lobby.PokerLobbyActivity

class LeaveTableDialog : BaseDialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val binding: PkrLeaveTableDialogLayoutBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.pkr_leave_table_dialog_layout,
                container,
                false
            )

        // set background Drawables
        binding.commonPopUpBg = lobbyPopUp()?.commonPopUpBg
        // set header Drawables
        lobbyImages()?.let {
            // When lobbyImages() returns null, both header images stay unset.
            binding.pokerHeaderClose = it.poker_header_close
            binding.pokerLeaveTableIcon = it.poker_leave_table_icon

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        // If the host is not a PokerLobbyActivity, the cast yields null and the click only
        // dismisses.
        requireView().findViewById<Button>(R.id.leave_btn).setOnClickListener {
            dismiss()
            (activity as? PokerLobbyActivity)?.cleanPokerActivities(false)
        }

    }

}
