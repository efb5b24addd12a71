/*
 * Wraps a layout resource and a bind lambda as one Epoxy row, so a controller can build rows
 * without a model class per layout; key decides when Epoxy sees the row as changed.
 */
package com.cytaria.poker.ui.lobby.cashgame.controller

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** One row of the lobby lists: a layout and what it shows (key), bound by [binder]. */
class LayoutModel(private val layout: Int, private val key: Any?, private val binder: (View) -> Unit) : EpoxyModel<View>() {
    override fun getDefaultLayout() = layout
    override fun bind(view: View) = binder(view)
    /**
     * Equality adds the key to Epoxy's own check; the binder lambda is not compared, so a row
     * whose key is equal is not rebound.
     */
    override fun equals(other: Any?) = super.equals(other) && other is LayoutModel && key == other.key
    /**
     * A null key hashes as 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode() = 31 * super.hashCode() + key.hashCode()
}
