/*
 * Runs CloneDetector on the application context and copies its verdict and reasons into the value
 * that CheckWorker stores as JSON under appCloningDetails.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.APP_CLONING_DETAILS_TYPE
import com.fenvorio.fraudsdk.features.AppCloning.CloneDetector

class AppCloningWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "appCloningDetails") {
    override fun check(): Any = CloneDetector(false).detect(applicationContext).let { APP_CLONING_DETAILS_TYPE(it.isDetected, it.reasons) }
}
