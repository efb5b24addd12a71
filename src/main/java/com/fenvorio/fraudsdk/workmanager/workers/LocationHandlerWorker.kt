/*
 * Passes CurrentLocation's details to CheckWorker, which writes them as JSON under
 * userLocationDetails.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.features.LocationHandler.CurrentLocation

class LocationHandlerWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "userLocationDetails") {
    override fun check(): Any = CurrentLocation(applicationContext).getLocationDetails()
}
