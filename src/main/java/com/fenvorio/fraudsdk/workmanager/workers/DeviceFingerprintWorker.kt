/*
 * Hashes four build values and the ANDROID_ID into one hex string. The same build on the same
 * device therefore gives the same fingerprint on every run.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.DEVICE_FINGERPRINT_TYPE
import java.security.MessageDigest

/** A SHA-256 over the build's identity and the device's ANDROID_ID. */
class DeviceFingerprintWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "deviceFingerprint") {
    override fun check(): Any {
        val id = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // A null ANDROID_ID joins as the text null. A change in any one part gives a completely
        // different digest.
        val source = listOf(Build.FINGERPRINT, Build.MANUFACTURER, Build.MODEL, Build.BOARD, id).joinToString("|")
        return DEVICE_FINGERPRINT_TYPE(MessageDigest.getInstance("SHA-256").digest(source.toByteArray()).joinToString("") { "%02x".format(it) })
    }
}
