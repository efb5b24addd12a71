package com.cytaria.poker.ui.theme

/** A button's theme (text style and background) goes by both names. */
typealias ButtonBackground = BtnTheme
