package androidx.databinding

/** Written by hand: the databinding compiler generates this interface; no binding adapters need a component here. */
interface DataBindingComponent
