/*
 * Joins the app's signing certificate strings with commas, then runs HMAC-SHA256 over them with a
 * key made from the package name's bytes. CheckWorker receives both the raw string and the hex
 * digest, and writes them as JSON.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.fenvorio.HashHelper.AppSignatureHelper
import com.fenvorio.fraudsdk.HMAC_DATA_TYPE
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The app's signing certificates (raw) and their HMAC-SHA256, keyed with the package name. */
class ApkSignatureWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "apkSignature") {
    override fun check(): Any {
        val raw = AppSignatureHelper(applicationContext).appSignatures.joinToString(",")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(applicationContext.packageName.toByteArray(), "HmacSHA256")) }
        // Each of the 32 digest bytes becomes two hex digits, 64 characters in all. %02x keeps the
        // leading zero, so the byte 10 gives 0a.
        return HMAC_DATA_TYPE(mac.doFinal(raw.toByteArray()).joinToString("") { "%02x".format(it) }, raw)
    }
}
