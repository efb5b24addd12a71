package com.cytaria.poker.styling.views

import android.graphics.Color
import android.widget.TextView
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.theme.Background
import com.cytaria.poker.ui.theme.TextStyle

/** Styles the filter popups' rows from the lobby config; the apply* names are the same calls. */
object PopUpStyler {
    fun styleBackgroundColor(view: TextView, color: String?) { color?.let { view.setBackgroundColor(Color.parseColor(it)) } }
    fun styleText(view: TextView, style: TextStyle?) = view.setTextStyle(style)
    fun styleBackground(view: TextView, bg: Background?) = view.setGradientBackground(bg, 0f)
    fun applyBackgroundColor(view: TextView, color: String?) = styleBackgroundColor(view, color)
    fun applyTextStyle(view: TextView, style: TextStyle?) = styleText(view, style)
    fun applyBackground(view: TextView, bg: Background?) = styleBackground(view, bg)
}
