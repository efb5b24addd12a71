/*
 * Fills a wallet pop-up with the user's balances from a LobbyViewModel and connects its buttons to
 * listener objects that each receive this popup. Both open methods follow the same order. First
 * they dim the screen behind the popup by editing the root view's window layout params. Then they
 * look up views inside the passed layout, fill in the amounts and attach the listeners. The
 * dual-wallet variant also styles every label, divider, icon and button from the lobby pop-up
 * config. It shows or hides a secondary section depending on whether userBalance has a poker
 * balance and on its showTransfer flag.
 */
package com.cytaria.poker.ui.lobby

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytaria.poker.R
import com.cytaria.poker.ui.extensions.applyBackground
import com.cytaria.poker.ui.extensions.applyImage
import com.cytaria.poker.ui.extensions.applyTextStyle
import com.cytaria.poker.ui.extensions.getLobbyImages
import com.cytaria.poker.ui.extensions.getLobbyPopUp
import com.cytaria.poker.ui.extensions.getPokerConfig
import com.cytaria.poker.ui.extensions.hideView
import com.cytaria.poker.ui.extensions.showView

/**
 * Adds no state of its own: the constructor arguments go straight to PopupWindow, so both open
 * methods work on whatever contentView the popup currently has.
 */
class MiniWallet(
    view: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(
    view,
    width,
    height,
    focusable
) {
    /**
     * Shows two amounts, vendor totalReal and vendor bonus, and attaches the earn-more, close and
     * deposit listeners. The passed view must hold the single-wallet ids: earnButton and
     * closeButton are used without null checks, so a layout missing them throws here.
     */
    fun openSingleWallet(view: View, viewModel: LobbyViewModel) {

        try {
            isFocusable = true
            // The root view's layout params are WindowManager.LayoutParams only once the popup is
            // attached to a window; before that, the cast below fails and is caught.
            val container = contentView.rootView
            val context: Context = contentView.context
            val wm: WindowManager = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as WindowManager.LayoutParams
            // OR-ing keeps whatever flags the popup window already has and only adds dimming.
            p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.4 darkens the content
            // behind the popup to 40%.
            p.dimAmount = 0.4f
            // Changes to the params take effect only when they are pushed back through the window
            // manager.
            wm.updateViewLayout(container, p)
        } catch (e: Exception) {
            // A failure here is only printed; the method still fills the content, so the popup
            // shows without dimming.
            e.printStackTrace()
        }

        val realAmount = view.findViewById<TextView>(R.id.realAmount)
        val bonusAmount = view.findViewById<TextView>(R.id.bonusAmount)
        val depositButton = view.findViewById<TextView>(R.id.depositButton)
        val earnButton = view.findViewById<TextView>(R.id.EarnMoreButton)
        earnButton.setOnClickListener(SingleWalletEarnMoreListener(this@MiniWallet))

        // With a null userBalance or vendor, the safe calls yield null and Kotlin's string
        // template renders it as "₹ null".
        realAmount?.text = "₹ ${viewModel.userBalance?.vendor?.totalReal}"
        bonusAmount?.text = "₹ ${viewModel.userBalance?.vendor?.bonus}"
        val closeButton = view.findViewById<TextView>(R.id.closeBtn)
        closeButton.setOnClickListener(SingleWalletCloseListener(this@MiniWallet))
        // Unlike the earn and close buttons, the deposit button is safe-called, so a layout
        // without it simply gets no deposit handler.
        depositButton?.setOnClickListener(SingleWalletDepositListener(this@MiniWallet))
    }


    /**
     * Builds the two-section wallet. The top section always shows the vendor balance; the
     * secondary section shows the poker balance. Visibility is decided by userBalance.poker and
     * showTransfer, and the secondary button appears only when transfer is allowed. Styling runs
     * before text and visibility so the values set later are not overwritten.
     */
    fun openDualWallet(view: View, viewModel: LobbyViewModel) {
        try {
            isFocusable = true
            val container = contentView.rootView
            val context: Context = contentView.context
            val wm: WindowManager = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as WindowManager.LayoutParams
            p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            p.dimAmount = 0.4f
            wm.updateViewLayout(container, p)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val balance = view.findViewById<TextView>(R.id.balance)
        val closeBtn = view.findViewById<TextView>(R.id.closeBtn)

        val realAmount = view.findViewById<TextView>(R.id.realAmount)
        val bonusAmount = view.findViewById<TextView>(R.id.bonusAmount)

        val openPokerButton = view.findViewById<LinearLayout>(R.id.button_primary)
        val realCash = view.findViewById<TextView>(R.id.realcash)
        val bonusCash = view.findViewById<TextView>(R.id.bonusCash)


        // Every style value is read through getLobbyPopUp() again at each use, so all parts of the
        // popup reflect the same config only if it does not change during this call.
        view.applyBackground(getLobbyPopUp()?.commonPopUpBg?.screenBackground)
        // Color.parseColor throws on a null or malformed color string, and this sits outside the
        // try block, so a bad filterListBgColor or dividerColor stops the method before any
        // amounts or listeners are set.
        balance.setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.filterListBgColor))
        balance.applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.labelTextStyle)

        closeBtn
            .applyBackground(getLobbyPopUp()?.commonPopUpBg?.screenBackground)
            .applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.closeWalletTextStyle)

        realAmount.applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)
        bonusAmount.applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)
        realCash.applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        bonusCash.applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle )
        view.findViewById<View>(R.id.dividerDW1).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))
        view.findViewById<View>(R.id.dividerDW2).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))

        view.findViewById<ImageView>(R.id.realIcon2).applyImage(getLobbyImages()?.poker_vendor_left)
        view.findViewById<ImageView>(R.id.bonusIcon2).applyImage(getLobbyImages()?.poker_left_wallet)

        view.findViewById<TextView>(R.id.text_primary_button_dw).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.primaryBtnTheme?.btnTextStyle)
        view.findViewById<LinearLayout>(R.id.button_primary).applyBackground(getLobbyPopUp()?.commonPopUpBg?.primaryBtnTheme?.btnBg, view.context.resources.getDimension(R.dimen.dimen_4))
        view.findViewById<ImageView>(R.id.img_primary_button_dw).applyImage(getLobbyImages()?.poker_wallet_button_primary_img)

        view.findViewById<TextView>(R.id.text_secondary_button_dw).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.secondaryBtnTheme?.btnTextStyle)
        view.findViewById<LinearLayout>(R.id.button_secondary).applyBackground(getLobbyPopUp()?.commonPopUpBg?.secondaryBtnTheme?.btnBg, view.context.resources.getDimension(R.dimen.dimen_4))
        view.findViewById<ImageView>(R.id.img_secondary_button_dw).applyImage(getLobbyImages()?.poker_wallet_button_secondary_img)

        view.findViewById<TextView>(R.id.label_winning_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        view.findViewById<TextView>(R.id.label_deposite_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        view.findViewById<TextView>(R.id.label_bonus_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)

        view.findViewById<TextView>(R.id.secondary_winning_cash_label).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        view.findViewById<TextView>(R.id.secondary_deposit_cash_label).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)
        view.findViewById<TextView>(R.id.secondary_bonus_cash_label).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)

        view.findViewById<TextView>(R.id.locked_cash_text).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.valueTextStyle)

        view.findViewById<TextView>(R.id.text_winning_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)
        view.findViewById<TextView>(R.id.text_deposit_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)
        view.findViewById<TextView>(R.id.text_bonus_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)

        view.findViewById<TextView>(R.id.text_secondary_winning_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)
        view.findViewById<TextView>(R.id.text_secondary_deposit_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)
        view.findViewById<TextView>(R.id.text_secondary_bonus_cash).applyTextStyle(getLobbyPopUp()?.commonPopUpBg?.walletAmountTextStyle)

        view.findViewById<View>(R.id.dividerTop).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))
        view.findViewById<View>(R.id.dividerDW1).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))
        view.findViewById<View>(R.id.dividerDW2).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))
        view.findViewById<View>(R.id.dividerDW3).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))
        view.findViewById<View>(R.id.dividerDW4).setBackgroundColor(Color.parseColor(getLobbyPopUp()?.commonPopUpBg?.dividerColor))


        // In the dual layout realAmount carries the vendor total, while bonusAmount is later
        // reused for the poker total, not the vendor bonus.
        realAmount.text =
            "\u20B9 ${viewModel.userBalance?.vendor?.totalReal}"

        // Labels come from the poker config; a null config sets null text, which a TextView shows
        // as empty.
        view.findViewById<TextView>(R.id.label_winning_cash).text = getPokerConfig()?.lobbyConfig?.mn_vendor_winningCashLabel
        view.findViewById<TextView>(R.id.label_deposite_cash).text = getPokerConfig()?.lobbyConfig?.mn_vendor_depositCashLabel
        view.findViewById<TextView>(R.id.label_bonus_cash).text = getPokerConfig()?.lobbyConfig?.mn_vendor_bonusCashLabel

        view.findViewById<TextView>(R.id.text_winning_cash).text =
            "\u20B9 ${viewModel.userBalance?.vendor?.winning}"
        view.findViewById<TextView>(R.id.text_deposit_cash).text =
            "\u20B9 ${viewModel.userBalance?.vendor?.deposit}"
        view.findViewById<TextView>(R.id.text_bonus_cash).text =
            "\u20B9 ${viewModel.userBalance?.vendor?.bonus}"

        view.findViewById<TextView>(R.id.text_primary_button_dw).apply {
            text = getPokerConfig()?.lobbyConfig?.mn_wallet_primary_button_text
        }

        realCash.text = getPokerConfig()?.lobbyConfig?.mn_vendorTitle

        view.findViewById<TextView>(R.id.text_secondary_button_dw).text = getPokerConfig()?.lobbyConfig?.mn_wallet_secondary_button_text

        bonusCash.text = getPokerConfig()?.lobbyConfig?.mn_pokerTitle

        // First visibility pass for the secondary section, based only on whether a poker balance
        // exists. The showTransfer branches below may show it again regardless.
        if (viewModel.userBalance?.poker != null) {
            val layout = view.findViewById<ConstraintLayout>(R.id.layout_secondary)
            layout.showView()
        } else {
            val layout = view.findViewById<ConstraintLayout>(R.id.layout_secondary)
            layout.hideView()
        }

        // Transfer allowed: shows the secondary section, its top divider and the secondary button,
        // and hides the lock notice. If poker is null here, the section is still shown and its
        // amounts read "₹ null".
        if (viewModel.userBalance?.showTransfer == true) {
            view.findViewById<View>(R.id.dividerTop).showView()
            view.findViewById<View>(R.id.dividerDW1).showView()
            view.findViewById<ConstraintLayout>(R.id.layout_secondary).showView()
            view.findViewById<LinearLayout>(R.id.button_secondary).showView()
            view.findViewById<TextView>(R.id.locked_cash_text).hideView()


            // Example: with poker.totalReal of 250, this field reads "₹ 250".
            bonusAmount.text =
                "\u20B9 ${viewModel.userBalance?.poker?.totalReal}"

            view.findViewById<TextView>(R.id.secondary_winning_cash_label).text = getPokerConfig()?.lobbyConfig?.mn_poker_winningCashLabel
            view.findViewById<TextView>(R.id.secondary_deposit_cash_label).text = getPokerConfig()?.lobbyConfig?.mn_poker_depositCashLabel
            view.findViewById<TextView>(R.id.secondary_bonus_cash_label).text = getPokerConfig()?.lobbyConfig?.mn_poker_bonusCashLabel


            view.findViewById<TextView>(R.id.text_secondary_winning_cash).text = "\u20B9 ${viewModel.userBalance?.poker?.winning}"
            view.findViewById<TextView>(R.id.text_secondary_deposit_cash).text = "\u20B9 ${viewModel.userBalance?.poker?.deposit}"
            view.findViewById<TextView>(R.id.text_secondary_bonus_cash).text = "\u20B9 ${viewModel.userBalance?.poker?.bonus}"
        } else {
            // Compared with false explicitly, so a null showTransfer or null userBalance enters
            // neither branch. In that case the section keeps only the visibility set from the
            // poker check above, and dividers, lock text and secondary button keep their layout
            // defaults.
            if (viewModel.userBalance?.showTransfer == false) {
                // No transfer but a poker balance: the section is shown with the lockInfo notice.
                // The secondary button is not touched here, so it keeps whatever visibility the
                // layout gives it.
                if (viewModel.userBalance?.poker != null) {
                    view.findViewById<View>(R.id.dividerTop).showView()
                    view.findViewById<View>(R.id.dividerDW1).showView()
                    view.findViewById<ConstraintLayout>(R.id.layout_secondary).showView()
                    view.findViewById<TextView>(R.id.locked_cash_text).apply {
                        showView()
                        text = viewModel.userBalance?.lockInfo
                    }


                    // Same poker figures as the transfer branch; only the lock notice and
                    // secondary button handling differ.
                    bonusAmount.text =
                        "\u20B9 ${viewModel.userBalance?.poker?.totalReal}"

                    view.findViewById<TextView>(R.id.secondary_winning_cash_label).text = getPokerConfig()?.lobbyConfig?.mn_poker_winningCashLabel
                    view.findViewById<TextView>(R.id.secondary_deposit_cash_label).text = getPokerConfig()?.lobbyConfig?.mn_poker_depositCashLabel
                    view.findViewById<TextView>(R.id.secondary_bonus_cash_label).text = getPokerConfig()?.lobbyConfig?.mn_poker_bonusCashLabel

                    view.findViewById<TextView>(R.id.text_secondary_winning_cash).text = "\u20B9 ${viewModel.userBalance?.poker?.winning}"
                    view.findViewById<TextView>(R.id.text_secondary_deposit_cash).text = "\u20B9 ${viewModel.userBalance?.poker?.deposit}"
                    view.findViewById<TextView>(R.id.text_secondary_bonus_cash).text = "\u20B9 ${viewModel.userBalance?.poker?.bonus}"
                }
            }
        }

        // The close and primary listeners get only this popup. The secondary listener also
        // receives the view model, and it is attached even when the button stayed hidden.
        closeBtn.setOnClickListener(DualWalletCloseListener(this))
        openPokerButton.setOnClickListener(DualWalletPrimaryListener(this))
        view.findViewById<LinearLayout>(R.id.button_secondary).setOnClickListener(DualWalletSecondaryListener(this, viewModel))
    }
}
