/*
 * Gives each binding in this package the ViewDataBinding cycle without generated code.
 * invalidateAll raises a synchronized dirty flag and hasPendingBindings reports it.
 * executeBindings clears the flag and then calls the subclass's bind().
 */
package com.cytaria.poker.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kotlin.properties.Delegates

/**
 * What the databinding compiler would generate for every binding: variables that mark the binding
 * dirty and ask for a rebind; executeBindings applies them to the views.
 */
abstract class PokerBinding(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {
    private var dirty = false

    init {
        setRootTag(root)
    }

    /**
     * A property delegated to this starts as null and calls invalidateAll on every assignment,
     * even when the new value equals the old one.
     */
    protected fun <T> variable() = Delegates.observable<T?>(null) { _, _, _ -> invalidateAll() }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }

    override fun executeBindings() {
        // The flag is cleared before bind() runs, so an invalidation made during bind() leaves the
        // binding pending again.
        synchronized(this) { dirty = false }
        bind()
    }

    protected abstract fun bind()

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
