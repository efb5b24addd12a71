package com.cytaria.poker.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Hand-written base of the tournament layouts' bindings (no databinding compiler): their variables only hold values. */
abstract class LayoutBinding extends ViewDataBinding {
    private boolean dirty;

    LayoutBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override protected void executeBindings() { synchronized (this) { dirty = false; } }
    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }
    @Override public synchronized boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
