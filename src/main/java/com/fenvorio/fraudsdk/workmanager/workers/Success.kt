/*
 * Prints one line to standard output and succeeds without output data. It does nothing beyond
 * marking the end.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Ends the chain once the checks were stored and sent. */
class Success(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        println("FSDK checks done")
        return Result.success()
    }
}
