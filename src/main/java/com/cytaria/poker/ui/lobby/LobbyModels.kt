package com.cytaria.poker.ui.lobby

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy model written by hand (no annotation processor): a layout bound by a function; the key
 * holds what it shows, so a changed item is bound again.
 */
class LobbyItemModel(private val layout: Int, private val key: Any?, private val binder: (View) -> Unit) : EpoxyModel<View>() {
    override fun getDefaultLayout() = layout

    override fun bind(view: View) = binder(view)

    override fun equals(other: Any?) = other is LobbyItemModel && super.equals(other) && key == other.key

    override fun hashCode() = 31 * super.hashCode() + key.hashCode()
}
