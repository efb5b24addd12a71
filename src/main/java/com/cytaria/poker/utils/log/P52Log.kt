/*
 * Logging stays off until init(true); init(false) turns it off again.
 */
package com.cytaria.poker.utils.log

import android.util.Log

/** The SDK's debug log, written only after init(true). */
object P52Log {
    private var enabled = false

    fun init(enabled: Boolean) {
        this.enabled = enabled
    }

    fun d(tag: String?, msg: String) {
        if (enabled) Log.d(tag, msg)
    }
}
