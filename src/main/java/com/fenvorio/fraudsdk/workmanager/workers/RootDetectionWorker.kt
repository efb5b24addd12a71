/*
 * Reports YES when the build tags contain test-keys or when any of the listed su paths exists, and
 * NO otherwise.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import android.os.Build
import androidx.work.WorkerParameters
import com.fenvorio.fraudsdk.BOOL_STATUS
import java.io.File

/** "YES" when a su binary or a test-keys build is found, else "NO". */
class RootDetectionWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "isRooted") {
    override fun check(): Any {
        val su = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su")
        // Build.TAGS may be null, and the == true check keeps a null from counting as rooted.
        val rooted = Build.TAGS?.contains("test-keys") == true || su.any { File(it).exists() }
        // Returned as a String, so CheckWorker passes YES or NO through as plain text instead of
        // JSON.
        return (if (rooted) BOOL_STATUS.YES else BOOL_STATUS.NO).toString()
    }
}
