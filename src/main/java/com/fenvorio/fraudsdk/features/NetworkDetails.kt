package com.fenvorio.fraudsdk.features

import android.content.Context
import android.net.ConnectivityManager

import com.fenvorio.fraudsdk.FD_SUB_DATA_DETAIL_TYPE
import com.google.gson.GsonBuilder

import java.net.NetPermission
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

class NetworkDetails(appContext: Context) {
    init {
        // Fails when the connectivity service is unavailable
        val connectionMgr: ConnectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Returns three states: true or false only when a SecurityManager is installed, and null when
     * none is set.
     */
    fun checkNetworkPermissions(): Boolean? {

        val sman: SecurityManager?
        sman = System.getSecurityManager()
        val permission = NetPermission("getNetworkInformation")

        if (sman != null) {
            try {
                // check to see if you have this permission
                sman.checkPermission(permission)
                // you have permission
                return true
            } // you don't have permission, catch the exception
            catch (e: SecurityException) {
                return false
            }

        }
        return null
    }

    fun getMacAddress(): String? {
        // Collections.list throws if getNetworkInterfaces returns null; that and any other failure
        // is rethrown wrapped.
        try {

            // Initialize a list object of NetworkInterface class.
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            var interfacePermission: FD_SUB_DATA_DETAIL_TYPE<String> = FD_SUB_DATA_DETAIL_TYPE<String>()
            // Starts from an empty string so the hex pairs below append onto "" and not onto
            // "null".
            interfacePermission.result = ""
            // Iterate over the network interfaces using for each loop accessed from the list.
            // Check for valid hardware address.
            var canReadInterface = this.checkNetworkPermissions()

            for (nif in interfaces) {
                // Only the first wlan0 with a hardware address is read. The error keeps the text
                // from the last skipped interface that matched a branch, even when a MAC is found
                // later.
                if (!nif.getName().equals("wlan0", ignoreCase = true) || nif.getHardwareAddress() == null) {
                    if (nif.getHardwareAddress() == null) {
                        // Set the error message if the hardware address is null
                        interfacePermission.error = "Does not have rights to access hardware"
                    } else if (canReadInterface == false) {
                        // Set the error message if the device does not have sufficient permissions for `access network states`
                        interfacePermission.error = "Does not have sufficient permissions"
                    } else if (canReadInterface == null) {
                        // Set the error message if the device does not set security manager
                        interfacePermission.error = "Does not set security manager"
                    }
                    continue
                }
                val macBytes = nif.getHardwareAddress()

                // Append the hardware address bytes
                for (b in macBytes) {
                    // Masking with 0xFF keeps negative bytes in 0..255, and one-digit values are
                    // padded. Example: -1 gives "FF" and 10 gives "0A".
                    var hex = Integer.toHexString(b.toInt() and 0xFF)
                    if (hex.length == 1) {
                        hex = "0" + hex
                    }

                    // Each byte adds a colon after it; the last one is dropped below, so six bytes
                    // give the 17 characters of "AA:BB:CC:DD:EE:FF".
                    interfacePermission.result = interfacePermission.result.toString() + hex.uppercase(Locale.getDefault()) + ":"
                }
                interfacePermission.result = interfacePermission.result.toString().removeSuffix(":")
                break
            }
            // Return the `Gson` object in JSON format.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            // If no wlan0 qualifies, result stays "" and error holds the last message set.
            return gson.toJson(interfacePermission)
        } catch (e: Exception) {
            throw Exception(e)
        }
    }
}
