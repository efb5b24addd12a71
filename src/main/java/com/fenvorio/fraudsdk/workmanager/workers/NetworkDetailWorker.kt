/*
 * Reads the active network once from ConnectivityManager and builds the network details from it.
 * The type name is null when no network is active.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.BOOL_STATUS
import com.fenvorio.fraudsdk.NETWORK_DETAILS_TYPE
import com.fenvorio.fraudsdk.features.NetworkDetails

/** The connection's type, whether it is fast (connected and unmetered) and the device's MAC address. */
class NetworkDetailWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "networkDetails") {
    @Suppress("DEPRECATION")
    override fun check(): Any {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // No active network gives NO, and so does a metered one. For example, connected Wi-Fi that
        // is unmetered gives YES, while a metered mobile connection gives NO.
        val fast = if (info?.isConnected == true && !cm.isActiveNetworkMetered) BOOL_STATUS.YES else BOOL_STATUS.NO
        return NETWORK_DETAILS_TYPE(fast, info?.typeName, NetworkDetails(applicationContext).getMacAddress())
    }
}
