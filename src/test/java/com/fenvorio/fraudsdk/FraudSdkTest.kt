package com.fenvorio.fraudsdk

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.cytaria.server.FraudRoutes
import com.cytaria.server.PokerServer
import com.fenvorio.fraudsdk.workmanager.WorkHandler
import com.fenvorio.fraudsdk.workmanager.workers.Catch
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FraudSdkTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theChainRunsToSuccessStoresEachCheckAndUploadsTheRequest() {
        // The server is started first so that the chain's upload reaches FraudRoutes, which the
        // last assertion reads.
        PokerServer.start(context)
        // With SynchronousExecutor, enqueued work runs on the calling thread, so the chain has
        // finished when taskExecuter returns and no waiting is needed.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // FraudRoutes.uploads is static and kept across tests, so the test counts from its size
        // before the run and expects exactly one more.
        val uploads = FraudRoutes.uploads.size

        WorkHandler(context).taskExecuter()

        val chain = WorkManager.getInstance(context).getWorkInfosByTag("uploadFD").get()
        // Both work items tagged "uploadFD" must end SUCCEEDED.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), chain.map { it.state })
        val data = FraudDetectionBootup(context).dataFromLocalStorage
        assertEquals(WORKER_MANAGER_STATUS.SUCCESS, data.workManagerStatus)
        assertEquals(BOOL_STATUS.NO, data.rooted.result)
        assertEquals(android.os.Build.MODEL, data.deviceDetails.result!!.model)
        assertEquals(64, data.apkSignature.result!!.length)
        assertEquals(WORKER_STATUS.SUCCEEDED, data.networkDetails.workerStatus)
        assertEquals(WORKER_STATUS.SUCCEEDED, data.emulatorParams.workerStatus)
        assertEquals(64, data.deviceFingerprint.result!!.fingerprint!!.length)
        assertEquals("DEACTIVATED", data.sdkHashString.result)
        assertEquals(true, data.userLocation.result!!.canGetLocation)
        // the clone check can't run here (its hidden names stay encoded): its error is kept, no finding
        assertEquals(WORKER_STATUS.FAILED, data.appCloningDetails.workerStatus)
        assertNotNull(data.appCloningDetails.error)
        assertEquals(uploads + 1, FraudRoutes.uploads.size)
        // Gson's JsonElement equality compares structure, so key order and spacing in the uploaded
        // text do not matter.
        assertEquals(JsonParser.parseString(FraudDetectionBootup(context).convertFDdataToJSONstring(data)), FraudRoutes.uploads.last())
    }

    @Test
    fun catchKeepsErrorKeysUnknownRootValuesAndMissingCloneDetails() {
        // An input key ending in "Error" becomes that check's error and marks it FAILED. "MAYBE"
        // for isRooted, which is not a known value, is stored as BOOL_STATUS.UNKNOWN. The clone
        // check gets no result, only its error.
        val worker = TestListenableWorkerBuilder<Catch>(context).setInputData(workDataOf(
            "networkDetailsError" to "no network", "isRooted" to "MAYBE",
            "appCloningDetailsError" to "clone names unavailable")).build()
        // doWork is called directly on the built worker, so no WorkManager setup is needed here.
        worker.doWork()
        val data = FraudDetectionBootup(context).dataFromLocalStorage
        assertEquals("no network", data.networkDetails.error)
        assertEquals(WORKER_STATUS.FAILED, data.networkDetails.workerStatus)
        assertEquals(BOOL_STATUS.UNKNOWN, data.rooted.result)
        assertNull(data.appCloningDetails.result)
        assertEquals("clone names unavailable", data.appCloningDetails.error)
        assertEquals(WORKER_STATUS.FAILED, data.appCloningDetails.workerStatus)
    }
}
