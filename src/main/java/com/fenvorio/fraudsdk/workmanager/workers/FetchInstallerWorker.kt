/*
 * Asks PackageManager which package installed this app. A null answer goes through CheckWorker and
 * is stored as the text null.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.WorkerParameters

/** The package that installed the app (null when it was side-loaded). */
class FetchInstallerWorker(context: Context, params: WorkerParameters) : CheckWorker(context, params, "installer") {
    @Suppress("DEPRECATION")
    override fun check(): Any? = applicationContext.packageManager.getInstallerPackageName(applicationContext.packageName)
}
