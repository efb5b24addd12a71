/*
 * Tests four build properties against names that emulator images use, and gives YES when any of
 * them match, together with the list of rules that matched.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import android.os.Build
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.BOOL_STATUS
import com.fenvorio.fraudsdk.EMULATOR_PARAMETERS_TYPE

/** Build values that emulators give away. */
class EmulatorDetectionWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "isEmulator") {
    override fun check(): Any {
        // A rule adds its name only when it matches, and listOfNotNull drops the rest. For
        // example, ranchu hardware with a normal fingerprint gives [hardware].
        val reasons = listOfNotNull(
            "fingerprint".takeIf { Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") },
            "model".takeIf { Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") },
            "hardware".takeIf { Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" },
            "product".takeIf { Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator") }
        )
        // One reason is enough for YES. No reasons gives NO, and this check never returns UNKNOWN.
        return EMULATOR_PARAMETERS_TYPE(if (reasons.isEmpty()) BOOL_STATUS.NO else BOOL_STATUS.YES, reasons)
    }
}
