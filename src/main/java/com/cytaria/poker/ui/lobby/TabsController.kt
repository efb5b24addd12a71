/*
 * Renders the lobby's game tabs as Epoxy rows from a list of theme tab items and the selected
 * position. Each row is styled from its item, and a tap reports the tapped position together with
 * the selected position.
 */
package com.cytaria.poker.ui.lobby

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.Typed2EpoxyController
import com.cytaria.R
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setIcon
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.theme.TabItem
import com.cytaria.poker.ui.lobby.cashgame.controller.LayoutModel

/** The lobby's game tabs; a tap hands on the tapped position and the one being left. */
class TabsController(private val onTabClick: (position: Int, prevPosition: Int) -> Unit) :
    Typed2EpoxyController<List<TabItem?>, Int>() {
    override fun buildModels(tabs: List<TabItem?>, selected: Int) {
        tabs.forEachIndexed { index, tab ->
            tab ?: return@forEachIndexed
            LayoutModel(com.cytaria.poker.R.layout.epoxy_pkr_tabs_card, listOf(tab.tabName, tab.icon, tab.isSelected, selected)) { view ->
                view.setGradientBackground(tab.background, 0f)
                view.findViewById<ImageView>(R.id.tab_icon).setIcon(tab.icon)
                view.findViewById<TextView>(R.id.tab_text).apply {
                    text = tab.tabName
                    setGradientBackground(tab.textBackground, 0f)
                    setTextStyle(tab.textStyle)
                }
                // selected is the value at build time, so the tap reports it as the position being
                // left; tapping the selected tab gives two equal positions.
                view.setOnClickListener { onTabClick(index, selected) }
            }.id(index).addTo(this)
        }
    }
}
