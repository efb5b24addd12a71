/*
 * Gives a view a rounded gradient background from a button theme by passing both to
 * applyGradientBackground.
 */
package com.cytaria.poker.bindings.adapters

import android.view.View
import com.cytaria.poker.ui.extensions.applyGradientBackground
import com.cytaria.poker.ui.theme.ButtonBackground

fun View.setRoundedBackground(bg: ButtonBackground?, radius: Float) = applyGradientBackground(bg, radius)
