package com.cytaria.poker.styles.helpers

/** The popup styler under the name the sit and go filter imports. */
typealias PopUpStyler = com.cytaria.poker.styling.views.PopUpStyler
