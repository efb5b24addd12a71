/*
 * Collects device identifiers and build properties into one DEVICE_DETAIL_TYPE. The IMEI and the
 * Android ID are each wrapped in an FD_SUB_DATA_DETAIL_TYPE that holds either a result or an error
 * message, and each wrapper is then serialized to a JSON string. The serial and the SDK level are
 * passed as plain strings, which stay null if reading them fails. The remaining fields are copied
 * straight from android.os.Build.
 */
package com.fenvorio.fraudsdk.features

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.fenvorio.fraudsdk.DEVICE_DETAIL_TYPE
import com.fenvorio.fraudsdk.FD_SUB_DATA_DETAIL_TYPE
import com.google.gson.GsonBuilder

class DeviceDetails(private val appContext: Context) {

    fun getDeviceDetails(): DEVICE_DETAIL_TYPE {
        var imeiPermission: FD_SUB_DATA_DETAIL_TYPE<String> = FD_SUB_DATA_DETAIL_TYPE<String>()
        try {
            // Get the system TelephonyManager service
            val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            // Check the API level and that the service is available
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && tm != null) {
                // Check if the READ_PHONE_STATE permission is granted
                if (appContext.packageManager.checkPermission(
                        Manifest.permission.READ_PHONE_STATE, appContext.packageName
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Check if the device is running Oreo or later
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Get the IMEI number
                        imeiPermission.result = tm.imei
                    } else {
                        imeiPermission.error = "Can't access IMEI number"
                    }
                } else {
                    // Permission not granted
                    imeiPermission.error = "Has no permission for READ_PHONE_STATE"
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the IMEI is kept as its toString text, so the remaining
            // details are still collected.
            imeiPermission.error = e.toString()
        }

        val gson = GsonBuilder().disableHtmlEscaping().create()
        val imeiPermissionDetails = gson.toJson(imeiPermission)

        val androidId: FD_SUB_DATA_DETAIL_TYPE<String> = FD_SUB_DATA_DETAIL_TYPE<String>()
        try {
            androidId.result = Settings.Secure.getString(
                appContext.contentResolver,

                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            androidId.error = e.toString()
        }
        val androidIdDetails = gson.toJson(androidId)
        var serial: String?= null
        try {
            // Failures here are swallowed, which leaves serial null in the result.
            serial = Build.SERIAL
        } catch (e: Exception) {
        }
        var android_VERSION: String?= null
        try {
            android_VERSION = Build.VERSION.SDK_INT.toString()
        } catch (e: Exception) {
        }
        try {
            // Any exception while building the result is rethrown wrapped in a plain Exception,
            // with the original as its cause.
            return DEVICE_DETAIL_TYPE(
                isSerialPermission = serial,
                model = Build.MODEL,
                buildId = Build.ID,
                manufacturer = Build.MANUFACTURER,
                brand = Build.BRAND,
                type = Build.TYPE,
                user = Build.USER,
                base = 1,
                incremental = Build.VERSION.INCREMENTAL,
                sdkInt = android_VERSION,
                board = Build.BOARD,
                host = Build.HOST,
                fingerprint = Build.FINGERPRINT,
                codename = Build.VERSION.CODENAME,
                androidID = androidIdDetails,
                imeiNumberList = imeiPermissionDetails

            )
        } catch (e: Exception) {
            throw Exception(e)
        }
    }
}
