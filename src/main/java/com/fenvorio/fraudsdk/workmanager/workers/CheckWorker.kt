/*
 * The base for every check. A subclass supplies check(), and doWork turns whatever it returns or
 * throws into one key of the output Data.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.GsonBuilder

/**
 * One check of the chain: hands Catch its finding under [key] (a String as it is, anything else as JSON), or the
 * failure's message under key + "Error". A failed check still succeeds as work, so the chain goes on to Catch.
 */
abstract class CheckWorker(context: Context, params: WorkerParameters, private val key: String) : Worker(context, params) {
    abstract fun check(): Any?

    override fun doWork(): Result = try {
        val found = check()
        // A null finding is not a String, so Gson serializes it and the key gets the text null.
        Result.success(workDataOf(key to (found as? String ?: GsonBuilder().disableHtmlEscaping().create().toJson(found))))
    } catch (e: Throwable) {
        // Catching Throwable also covers Errors, not only Exceptions. toString gives the class
        // name followed by the message.
        Result.success(workDataOf(key + "Error" to e.toString()))
    }
}
