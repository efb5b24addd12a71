package com.cytaria.poker.utils.helper

import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.ui.theme.TabItem

/**
 * The vendor's feature switches (PokerConfig.vendorKv), the lobby's tabs, and the lobby actions
 * handed to the host as IPokerListener.onActionClicked.
 */
object AnalyticsHelper {
    private val config get() = Pocket52PokerClient.config

    fun trackEvent(event: String, data: String?) {
        config?.listener?.onActionClicked(event, data)
    }

    private fun enabled(feature: String) = config?.vendorKv?.optBoolean(feature) == true

    fun isVaultEnabled() = enabled("vault")

    fun isDualWalletEnabled() = enabled("dualWallet")

    fun isCommissionEnabled() = enabled("commission")

    fun getTabs(): MutableList<TabItem?>? = config?.settings?.tabs?.toMutableList()

    fun getTabItems(): List<String> = config?.settings?.tabs?.map { it.tabName } ?: emptyList()

    fun getTabSelectedIcons(): List<String> = config?.settings?.tabs?.map { it.selectedIcon } ?: emptyList()

    fun getTabUnSelectedIcons(): List<String> = config?.settings?.tabs?.map { it.unSelectedIcon } ?: emptyList()
}
