/*
 * Gives DebugCheck's answer as its string, or null when there is none. CheckWorker stores it under
 * isDebuggable.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.features.DebugCheck

class DebugCheckWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "isDebuggable") {
    override fun check(): Any? = DebugCheck(applicationContext).checkDebugableStatus()?.toString()
}
