/*
 * Hands the DeviceDetails result to CheckWorker, which writes it as JSON under deviceDetails.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.features.DeviceDetails

class DeviceDetailWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "deviceDetails") {
    override fun check(): Any = DeviceDetails(applicationContext).getDeviceDetails()
}
