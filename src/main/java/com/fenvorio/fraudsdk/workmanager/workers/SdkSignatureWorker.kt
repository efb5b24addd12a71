/*
 * Always returns the same fixed string, which CheckWorker passes through unchanged under
 * sdkHashString.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters

/** The SDK's signature check is switched off: Catch stores "DEACTIVATED" for it, and so does this check. */
class SdkSignatureWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "sdkHashString") {
    override fun check(): Any = "DEACTIVATED"
}
