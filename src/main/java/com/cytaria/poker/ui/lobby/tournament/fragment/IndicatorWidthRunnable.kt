package com.cytaria.poker.ui.lobby.tournament.fragment

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.cytaria.poker.R

// Sizes the tab indicator to the width of a single tab once the layout has been measured
internal class IndicatorWidthRunnable constructor(private val layout: TabLayout,
	private val screen: MttLobbyScreen) : Runnable {
	override fun run() {
		// Integer division: 1080 px over 3 tabs gives 360; zero tabs throws ArithmeticException.
		screen.indicatorWidth = layout.width / layout.tabCount

		val indicator = screen.view!!.findViewById<View>(R.id.indicator)
		if (indicator != null) {
			val params = indicator.layoutParams as FrameLayout.LayoutParams
			params.width = screen.indicatorWidth
			// Reassigning the params requests a new layout; changing the width alone would not
			// trigger one.
			indicator.layoutParams = params
		}
	}
}
