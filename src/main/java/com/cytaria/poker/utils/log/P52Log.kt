package com.cytaria.poker.utils.log

import android.util.Log

/** The SDK's debug log. */
object P52Log {
    fun d(tag: String?, msg: String) {
        Log.d(tag, msg)
    }
}
