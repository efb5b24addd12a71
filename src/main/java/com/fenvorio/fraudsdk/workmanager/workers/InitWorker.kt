/*
 * Runs no check of its own. It prints one line to standard output and always succeeds without
 * output data.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Starts the chain: the checks run after it. */
class InitWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        println("FSDK checks started")
        return Result.success()
    }
}
