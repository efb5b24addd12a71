/*
 * Paints the wallet pop-up from its variables: the common background, one amount style shared by
 * both amounts, and a separate icon for each. Both amounts take walletAmountTextStyle from the
 * same CommonPopUpBg, so a null commonPopUpBg leaves both without that style.
 */
package com.cytaria.poker.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.R
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setIcon
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.theme.CommonPopUpBg

/** Binding of p52_wallet_popup (the single wallet). */
class P52WalletPopupBinding(root: View) : PokerBinding(root) {
    var commonPopUpBg: CommonPopUpBg? by variable()
    var pokerRupeeCoin: String? by variable()
    var mlCgItemBonus: String? by variable()

    override fun bind() {
        root.setGradientBackground(commonPopUpBg?.screenBackground, 0f)
        root.findViewById<TextView>(R.id.realAmount).setTextStyle(commonPopUpBg?.walletAmountTextStyle)
        root.findViewById<TextView>(R.id.bonusAmount).setTextStyle(commonPopUpBg?.walletAmountTextStyle)
        root.findViewById<ImageView>(R.id.realIcon).setIcon(pokerRupeeCoin)
        root.findViewById<ImageView>(R.id.bonusIcon).setIcon(mlCgItemBonus)
    }
}
