/*
 * Paints the rewards dialog from its variables: the common pop-up background and the close,
 * rupee-coin and pocket-coin icons. It repeats the background and close steps of the popUp helper
 * in DialogBindings inline and adds the two coin icons.
 */
package com.cytaria.poker.databinding

import android.view.View
import android.widget.ImageView
import com.cytaria.R
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setIcon
import com.cytaria.poker.ui.theme.CommonPopUpBg

/** Binding of game_summary_layout (the rewards dialog). */
class GameSummaryLayoutBinding(root: View) : PokerBinding(root) {
    var commonPopUpBg: CommonPopUpBg? by variable()
    var pokerHeaderClose: String? by variable()
    var pokerRupeeCoin: String? by variable()
    var pokerPocketCoin: String? by variable()

    override fun bind() {
        root.setGradientBackground(commonPopUpBg?.screenBackground, 0f)
        root.findViewById<ImageView>(R.id.close).setIcon(pokerHeaderClose)
        root.findViewById<ImageView>(R.id.rupeeCoinIcon).setIcon(pokerRupeeCoin)
        root.findViewById<ImageView>(R.id.pocketCoinIcon).setIcon(pokerPocketCoin)
    }
}
