/*
 * Reads the record that FraudDetectionBootup stored, or an empty one, and serializes it again.
 * Because the result is a String, CheckWorker hands it on unchanged under requestString.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.FraudDetectionBootup

/** Hands on the check data stored by an earlier run, as the request string. */
class StoreLoaderWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "requestString") {
    override fun check(): Any = FraudDetectionBootup(applicationContext).let { it.convertFDdataToJSONstring(it.dataFromLocalStorage) }
}
