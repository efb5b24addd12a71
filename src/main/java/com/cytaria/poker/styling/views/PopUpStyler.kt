/*
 * Thin wrappers over the theme extensions. A Background becomes a gradient with no corner radius,
 * a colour string becomes a flat background, and a TextStyle sets the text's look.
 */
package com.cytaria.poker.styling.views

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.cytaria.poker.ui.extensions.setGradientBackground
import com.cytaria.poker.ui.extensions.setTextStyle
import com.cytaria.poker.ui.theme.Background
import com.cytaria.poker.ui.theme.TextStyle

/** Styles a pop-up's views from the lobby pop-up theme; the style* names are the same calls. */
object PopUpStyler {
    fun applyBackground(view: TextView, bg: Background?) = view.setGradientBackground(bg, 0f)

    /**
     * A null colour leaves the view unchanged and returns null; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    fun applyBackground(view: View, color: String?) = color?.let { view.setBackgroundColor(Color.parseColor(it)) }

    fun applyTextStyle(view: TextView, style: TextStyle?) = view.setTextStyle(style)

    /**
     * Calls the View overload, not the Background one, because color is a String.
     */
    fun applyBackgroundColor(view: TextView, color: String?) = applyBackground(view, color)

    fun styleBackgroundColor(view: TextView, color: String?) = applyBackground(view, color)

    fun styleText(view: TextView, style: TextStyle?) = applyTextStyle(view, style)

    fun styleBackground(view: TextView, bg: Background?) = applyBackground(view, bg)
}
