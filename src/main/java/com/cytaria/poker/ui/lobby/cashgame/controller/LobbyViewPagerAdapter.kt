/*
 * Supplies one fragment per lobby tab to a ViewPager2; the caller sets the tab count, and any
 * position past the four known pages yields an empty Fragment.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cytaria.poker.ui.lobby.cashgame.fragments.CashGameScreen
import com.cytaria.poker.ui.lobby.pivatetable.fragment.PrivateGamesScreen
import com.cytaria.poker.ui.lobby.tournament.TournamentsScreen

/**
 * The lobby's game pages: 0 cash games, 1 tournaments, 2 sit & go, 3 private tables; any further tab of the
 * settings file is an empty page.
 */
class LobbyViewPagerAdapter(activity: FragmentActivity, private val count: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount() = count

    override fun createFragment(position: Int) = when (position) {
        0 -> CashGameScreen()
        // Both tournament tabs use TournamentsScreen; position 2 sets its isSNG argument to true
        // and position 1 sets it to false.
        1, 2 -> TournamentsScreen.newInstance(position == 2)
        3 -> PrivateGamesScreen()
        else -> Fragment()
    }
}
