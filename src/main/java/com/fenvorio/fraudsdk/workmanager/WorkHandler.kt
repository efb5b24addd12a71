/*
 * Builds and enqueues one WorkManager chain of one-time requests. InitWorker runs first, then
 * eight check workers run in parallel, then Catch merges their output, followed by Upload and then
 * Success. Each stage starts only after every request in the stage before it succeeds; if one
 * fails, WorkManager marks the later requests failed and they do not run. No unique work name is
 * used, so every call to taskExecuter enqueues a new, separate chain.
 */
package com.fenvorio.fraudsdk.workmanager

import android.content.Context

import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OverwritingInputMerger
import androidx.work.WorkManager

import com.fenvorio.fraudsdk.workmanager.workers.ApkSignatureWorker
import com.fenvorio.fraudsdk.workmanager.workers.AppCloningWorker
import com.fenvorio.fraudsdk.workmanager.workers.Catch
import com.fenvorio.fraudsdk.workmanager.workers.DebugCheckWorker
import com.fenvorio.fraudsdk.workmanager.workers.DeviceDetailWorker
import com.fenvorio.fraudsdk.workmanager.workers.DeviceFingerprintWorker
import com.fenvorio.fraudsdk.workmanager.workers.EmulatorDetectionWorker
import com.fenvorio.fraudsdk.workmanager.workers.FetchInstallerWorker
import com.fenvorio.fraudsdk.workmanager.workers.InitWorker
import com.fenvorio.fraudsdk.workmanager.workers.LocationHandlerWorker
import com.fenvorio.fraudsdk.workmanager.workers.NetworkDetailWorker
import com.fenvorio.fraudsdk.workmanager.workers.RootDetectionWorker
import com.fenvorio.fraudsdk.workmanager.workers.SdkSignatureWorker
import com.fenvorio.fraudsdk.workmanager.workers.StoreLoaderWorker
import com.fenvorio.fraudsdk.workmanager.workers.Success
import com.fenvorio.fraudsdk.workmanager.workers.Upload

import java.util.concurrent.TimeUnit

class WorkHandler(private var context: Context) {
    /**
     * Initial delay, in seconds, for the first-stage and check requests; nothing in this class
     * changes it from 0, so they can run at once.
     */
    private var delayForExecution:Long = 0;

    fun taskExecuter(){

        // An empty builder sets no network, charging or storage constraints, so requests wait only
        // on their prerequisites and delay.
        val constraints = Constraints.Builder().build()

        val commonTimeToExecution = TimeUnit.SECONDS

        // The tag lets code find or cancel this request through WorkManager's tag queries.
        val initWorkManager = OneTimeWorkRequestBuilder<InitWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("WORKER STARTED")
            .build()

        val debugCheckWorkManager = OneTimeWorkRequestBuilder<DebugCheckWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("DebugCheck")
            .build()

        val networkDetailWorkManager = OneTimeWorkRequestBuilder<NetworkDetailWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("NetworkDetail")
            .build()

        val emulatorDetectionWorkManager = OneTimeWorkRequestBuilder<EmulatorDetectionWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("EmulatorDetection")
            .build()

        val fetchInstallerWorkManager = OneTimeWorkRequestBuilder<FetchInstallerWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("FetchInstaller")
            .build()

        // Tag strings vary in style across requests, so any tag lookup must use them exactly as
        // written.
        val rootDetectionWorkManager = OneTimeWorkRequestBuilder<RootDetectionWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("RootedWorkerTag")
            .build()

        val deviceDetailWorkManager = OneTimeWorkRequestBuilder<DeviceDetailWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("DeviceDetailWorkerTag")
            .build()

        val apkSignatureWorkManager = OneTimeWorkRequestBuilder<ApkSignatureWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("ApkSignatureWorkerTag")
            .build()

        val sdkSignatureWorkManager = OneTimeWorkRequestBuilder<SdkSignatureWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("SdkSignatureWorkerTag")
            .build()

        val appCloningWorkManager = OneTimeWorkRequestBuilder<AppCloningWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("AppCloningWorkerTag")
            .build()

        val locationHandlerManager = OneTimeWorkRequestBuilder<LocationHandlerWorker>()
            .setInitialDelay(this.delayForExecution, commonTimeToExecution)
            .setConstraints(constraints)
            .addTag("LocationHandlerWorkerTag")
            .build()
        
        val deviceFingerprintManager = OneTimeWorkRequestBuilder<DeviceFingerprintWorker>()
                .setInitialDelay(this.delayForExecution, commonTimeToExecution)
                .setConstraints(constraints)
                .addTag("DeviceFingerprintWorkerTag")
                .build()

        // Has no initial delay; it starts once all eight checks succeed. OverwritingInputMerger
        // joins the eight parents' output Data into its input, and when two parents write the same
        // key only one value survives.
        val catchWorkManager = OneTimeWorkRequestBuilder<Catch>()
            .setConstraints(constraints)
            .setInputMerger(OverwritingInputMerger::class.java)
            .addTag("catchFD")
            .build()

        val storeLoaderWorkManager = OneTimeWorkRequestBuilder<StoreLoaderWorker>()
            .setConstraints(constraints)
            .setInputMerger(OverwritingInputMerger::class.java)
            .addTag("StoreLoaderWorkerTag")
            .build()

        // Catch is its only prerequisite, so its input is simply Catch's output.
        val uploadWorkManager = OneTimeWorkRequestBuilder<Upload>()
            .setConstraints(constraints)
            .setInputMerger(OverwritingInputMerger::class.java)
            .addTag("uploadFD")
            .build()

        // Shares the uploadFD tag with Upload, so a query or cancelAllWorkByTag on uploadFD covers
        // both requests.
        val successWorkManager = OneTimeWorkRequestBuilder<Success>()
            .setConstraints(constraints)
            .setInputMerger(OverwritingInputMerger::class.java)
            .addTag("uploadFD")
            .build()

        WorkManager.getInstance(context)
            .beginWith(initWorkManager)
            .then(listOf(
                networkDetailWorkManager,
                emulatorDetectionWorkManager,
                rootDetectionWorkManager,
                deviceDetailWorkManager,
                apkSignatureWorkManager,
                locationHandlerManager,
                deviceFingerprintManager,
                appCloningWorkManager,
            ))
            .then(catchWorkManager)
            .then(uploadWorkManager)
            .then(successWorkManager)
            .enqueue()

    }
}
