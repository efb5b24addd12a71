/*
 * Binds the lobby screen and its included toolbar: the screen background, the toolbar background
 * and item text style, and the active-table strip colour. PkrLobbyToolbarBinding only looks up the
 * toolbar's four views, and the lobby binding styles two of them in bind.
 */
package com.cytaria.poker.databinding

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.R
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.theme.ActiveTableTheme
import com.cytaria.poker.ui.theme.Background
import com.cytaria.poker.ui.theme.ToolBarTheme

/** Binding of pkr_fragment_lobby_screen. */
class PkrFragmentLobbyScreenBinding(root: View) : PokerBinding(root) {
    /**
     * Built from the include found by id, so its views are looked up inside the toolbar rather
     * than the whole screen.
     */
    val toolbarLobby = PkrLobbyToolbarBinding(root.findViewById(R.id.toolbarLobby))
    private val activeTables: View = root.findViewById(R.id.active_tbl_container)

    var toolBarTheme: ToolBarTheme? by variable()
    var activeTableTheme: ActiveTableTheme? by variable()
    var screenBackground: Background? by variable()

    override fun bind() {
        root.setGradientBackground(screenBackground, 0f)
        toolbarLobby.root.setGradientBackground(toolBarTheme?.bg, 0f)
        toolbarLobby.walletMenuText.setTextStyle(toolBarTheme?.itemDefaultTextStyle)
        toolbarLobby.moreText.setTextStyle(toolBarTheme?.itemDefaultTextStyle)
        // Only a non-null colour string is parsed. Color.parseColor throws
        // IllegalArgumentException for anything other than forms such as "#RRGGBB" or a colour
        // name it knows.
        activeTableTheme?.bgColor?.let { activeTables.setBackgroundColor(Color.parseColor(it)) }
    }
}

/** Binding of the included pkr_lobby_toolbar. */
class PkrLobbyToolbarBinding(val root: View) {
    val walletMenuIcon: ImageView = root.findViewById(R.id.walletMenuIcon)
    val walletMenuText: TextView = root.findViewById(R.id.walletMenuText)
    val moreIconId: ImageView = root.findViewById(R.id.moreIconId)
    val moreText: TextView = root.findViewById(R.id.moreText)
}
