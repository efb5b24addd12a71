/*
 * Shows a game-summary dialog filled from the entity passed in as a navigation argument:
 * pocket-coin progress, real cash released and bonus cash released. onCreateView inflates the
 * data-binding layout and binds the lobby drawables. onViewCreated sends an analytics event and
 * then fills the views directly through findViewById. The real-cash and bonus-cash sections write
 * to the same views, so the bonus-cash block, which runs second, overwrites the real-cash values
 * when both are present. The dialog cannot be cancelled and dismisses itself whenever it pauses.
 */
package com.cytaria.poker.ui.lobby.cashgame.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.cytaria.poker.R
import com.cytaria.poker.analytics.event.PokerEvents
import com.cytaria.poker.databinding.GameSummaryLayoutBinding
import com.cytaria.poker.ui.base.BaseDialogFragment
import com.cytaria.poker.ui.extensions.hide
import com.cytaria.poker.ui.extensions.lobbyImages
import com.cytaria.poker.ui.extensions.lobbyPopUp
import com.cytaria.poker.ui.extensions.show

class RewardsSessionDialog : BaseDialogFragment() {
    private lateinit var binding: GameSummaryLayoutBinding
    /**
     * navArgs reads the fragment arguments lazily, on first access in onViewCreated; the entity
     * inside drives every section.
     */
    val args: RewardsSessionDialogArgs by navArgs()



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =

            DataBindingUtil.inflate(inflater, R.layout.game_summary_layout, container, false)

        // set background Drawables
        binding.commonPopUpBg = lobbyPopUp()?.commonPopUpBg
        binding.pokerHeaderClose = lobbyImages()?.poker_header_close
        binding.pokerRupeeCoin = lobbyImages()?.poker_rupee_coin
        binding.pokerPocketCoin = lobbyImages()?.poker_pocket_coin
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Because of this, the summary does not outlive the app going to the background or another
     * screen covering it.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot close the dialog, which leaves the close icon,
        // the OK button and onPause as the ways to close it.
        dialog?.setCancelable(false)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog?.dismiss()
        }
        requireView().findViewById<Button>(R.id.okBtn).setOnClickListener {
            dialog?.dismiss()
        }
        val entity = args.entity.data
        entity?.let {
            // Each value passes through toString(), so a missing field is sent as the text "null".
            PokerEvents.sendViewGameSummary(
                entity.pocketCoinsData?.sessionCoins.toString(),
                entity.bonusCashData?.bonusCash.toString(),
                entity.pocketCoinsData?.currentLevel.toString(),
                entity.pocketCoinsData?.tc.toString()
            )
        }
        val pocketCoinsData = entity?.pocketCoinsData

        // With no pocketCoinsData, the pocket-coin layout keeps whatever visibility the layout
        // file gives it.
        if (pocketCoinsData != null) {
            if (pocketCoinsData.sessionCoins != null) {
                // The bar's max is the coin count for the next level and its progress is the coins
                // earned in the current level; for example, max 500 and progress 320 fill about
                // 64%.
                val max = pocketCoinsData.coinsForNextLevel?.toInt()
                max?.let {
                    requireView().findViewById<ProgressBar>(R.id.idPc_progress).max = max
                }
                pocketCoinsData.currentLevelCoins?.toInt()?.let {
                    requireView().findViewById<ProgressBar>(R.id.idPc_progress).progress = it
                }
                // If either cash section below is shown, it replaces this title.
                requireView().findViewById<TextView>(R.id.title_textView).text =
                    "Redeem your coins for rewards in the Pocket Vault !"
                show(requireView().findViewById<ConstraintLayout>(R.id.idPocketCoinLayout))
                requireView().findViewById<TextView>(R.id.pocketCoins).text =
                    "+" + pocketCoinsData.sessionCoins
                requireView().findViewById<TextView>(R.id.idCurrentLevel).text =
                    "Level ${pocketCoinsData.currentLevel} :"
                // For example, 500 - 320 gives "180 more for". The force-unwrap only runs when
                // coinsForNextLevel is non-null, so currentLevelCoins must be present whenever it
                // is; if coinsForNextLevel is null, the text reads "null more for".
                requireView().findViewById<TextView>(R.id.neededCoins).text =
                    "${pocketCoinsData.coinsForNextLevel?.toInt()?.minus(pocketCoinsData.currentLevelCoins!!.toInt())} more for"
                requireView().findViewById<TextView>(R.id.idTotalCoins).text =
                    "${pocketCoinsData.tc} Coins"
                // At level 3 of a maximum of 5, this shows "Level 4" and the needed-coins text. At
                // the maximum level, the needed-coins text is hidden. If currentLevel is null,
                // neither branch runs.
                pocketCoinsData.currentLevel?.let {
                    if (it.toInt() < pocketCoinsData.maximumLevel.toInt()) {
                        requireView().findViewById<TextView>(R.id.idNextLevel).text =
                            "Level ${it.toInt() + 1}"
                        show(requireView().findViewById<TextView>(R.id.neededCoins))
                    } else {
                        hide(requireView().findViewById<TextView>(R.id.neededCoins))
                    }
                }

            } else {
                hide(requireView().findViewById<ConstraintLayout>(R.id.idPocketCoinLayout))
            }
        }

        val realCashData = entity?.realCashData

        // This section appears only when totalRealCashReleased is present. trc must then be
        // non-null too, because it is force-unwrapped to become the progress max.
        if (realCashData != null && realCashData.totalRealCashReleased != null) {
            requireView().findViewById<TextView>(R.id.titleText).text = "Real Cash released"

            // Progress shows the total released out of trc, for example 150 of 1000.
            requireView().findViewById<ProgressBar>(R.id.realCashProgress).max =
                realCashData.trc?.toInt()!!

            requireView().findViewById<ProgressBar>(R.id.realCashProgress).progress =
                realCashData.totalRealCashReleased?.toInt()!!
            requireView().findViewById<TextView>(R.id.title_textView).text =
                "₹ ${realCashData.realCash} added to your real cash balance !"
            show(requireView().findViewById<ConstraintLayout>(R.id.realcashLayout))
            requireView().findViewById<TextView>(R.id.idRealCashReleased).text =
                "₹ ${realCashData.realCash}"
            requireView().findViewById<TextView>(R.id.idTotalRealCashReleased).text =
                " ₹  ${realCashData.totalRealCashReleased}"
            requireView().findViewById<TextView>(R.id.maxCoinsTextView).text =
                "/ ${realCashData.trc}"
        }

        val bonusCashData = entity?.bonusCashData

        // This block writes to the same views as the real-cash block, so when both totals are
        // present the bonus-cash values are what the user sees.
        if (bonusCashData != null && bonusCashData.totalBonusCashReleased != null) {
            requireView().findViewById<TextView>(R.id.titleText).text = "Bonus Cash released"
            requireView().findViewById<ProgressBar>(R.id.realCashProgress).max =
                bonusCashData.tbc?.toInt()!!
            requireView().findViewById<ProgressBar>(R.id.realCashProgress).progress =
                bonusCashData.totalBonusCashReleased?.toInt()!!
            requireView().findViewById<TextView>(R.id.title_textView).text =
                "₹ ${bonusCashData.bonusCash} added to your bonus cash balance !"
            show(requireView().findViewById<ConstraintLayout>(R.id.realcashLayout))
            requireView().findViewById<TextView>(R.id.idRealCashReleased).text =
                "₹ ${bonusCashData.bonusCash}"
            requireView().findViewById<TextView>(R.id.idTotalRealCashReleased).text =
                " ₹  ${bonusCashData.totalBonusCashReleased} "
            requireView().findViewById<TextView>(R.id.maxCoinsTextView).text =
                "/ ${bonusCashData.tbc}"
        }
        // The shared cash layout and the divider are hidden only when neither total is present. A
        // null entity leaves them as the layout file sets them.
        if (entity != null && entity.realCashData?.totalRealCashReleased == null && entity.bonusCashData?.totalBonusCashReleased == null) {
            hide(requireView().findViewById<ConstraintLayout>(R.id.realcashLayout))
            requireView().findViewById<View>(R.id.devider).visibility = View.GONE
        }

    }

}
