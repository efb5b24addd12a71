/*
 * A background WorkManager job takes the results of individual fraud-detection checks from its
 * input data and merges them into the record that FraudDetectionBootup keeps in local storage. It
 * then saves that record and returns it as a JSON string. Each check follows one pattern: a value
 * under its key means success and is parsed into the matching FD_DATA_DETAIL_TYPE result, while a
 * missing key means failure, and the message under the same key with an Error suffix is recorded
 * instead. The merged JSON goes out as requestString in the output data. Any throwable is reported
 * through FraudDetectionBootup.onFailed, and the work ends as failed.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvorio.fraudsdk.APP_CLONING_DETAILS_TYPE
import com.fenvorio.fraudsdk.BOOL_STATUS
import com.fenvorio.fraudsdk.DEVICE_DETAIL_TYPE
import com.fenvorio.fraudsdk.DEVICE_FINGERPRINT_TYPE
import com.fenvorio.fraudsdk.EMULATOR_PARAMETERS_TYPE
import com.fenvorio.fraudsdk.FD_DATA_DETAIL_TYPE
import com.fenvorio.fraudsdk.FraudDetectionBootup
import com.fenvorio.fraudsdk.HMAC_DATA_TYPE
import com.fenvorio.fraudsdk.NETWORK_DETAILS_TYPE
import com.fenvorio.fraudsdk.USER_LOCATION_TYPE
import com.fenvorio.fraudsdk.WORKER_MANAGER_STATUS
import com.fenvorio.fraudsdk.WORKER_STATUS
import com.google.gson.GsonBuilder

class Catch(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    private val context = appContext

    /**
     * Compares the input with the toString form of YES and NO, so it must match one of them
     * exactly; null or any other string yields UNKNOWN.
     */
    fun convertIntoBoolStatus(status: String?): BOOL_STATUS {
        return if (status == BOOL_STATUS.YES.toString()) {
            BOOL_STATUS.YES
        } else if (status == BOOL_STATUS.NO.toString()) {
            BOOL_STATUS.NO
        } else {
            BOOL_STATUS.UNKNOWN
        }
    }

    override fun doWork(): Result {

        return try {
            println("FSDK caching started")
            val fdBoot = FraudDetectionBootup(context)
            // Starts from the stored record, so any field not set below keeps its stored value.
            val fdData = fdBoot.dataFromLocalStorage
            val gson = GsonBuilder().disableHtmlEscaping().create()

            // Whether the input key is present decides the outcome. If it is present, the value is
            // parsed and the slot is marked SUCCEEDED; if it is absent, the error key's value,
            // which may itself be null, is stored and the slot is marked FAILED. The checks below
            // repeat this pattern.
            val networkDetails = FD_DATA_DETAIL_TYPE<NETWORK_DETAILS_TYPE>()
            val networkDetailsString = inputData.getString("networkDetails")
            if (networkDetailsString != null) {
                // The parsed object is rebuilt rather than stored as it is: isFast is normalised
                // through its string form into a BOOL_STATUS, and type and macAddress are copied
                // across.
                val details = gson.fromJson(networkDetailsString, NETWORK_DETAILS_TYPE::class.java)
                networkDetails.result = NETWORK_DETAILS_TYPE(
                    convertIntoBoolStatus(details.isFast.toString()),
                    details.type,
                    details.macAddress
                )
                networkDetails.workerStatus = WORKER_STATUS.SUCCEEDED
            } else {
                networkDetails.error = inputData.getString("networkDetailsError")
                networkDetails.workerStatus = WORKER_STATUS.FAILED
            }
            fdData.networkDetails = networkDetails

            val isEmulator = FD_DATA_DETAIL_TYPE<EMULATOR_PARAMETERS_TYPE>()
            val isEmulatorString: String? = inputData.getString("isEmulator")
            if (isEmulatorString == null) {
                isEmulator.error = inputData.getString("isEmulatorError")
                isEmulator.workerStatus = WORKER_STATUS.FAILED
            } else {
                isEmulator.result = gson.fromJson(isEmulatorString, EMULATOR_PARAMETERS_TYPE::class.java)
                isEmulator.workerStatus = WORKER_STATUS.SUCCEEDED
            }
            fdData.emulatorParams = isEmulator

            val isAppRooted = FD_DATA_DETAIL_TYPE<BOOL_STATUS>()
            val isRootedString: String? = inputData.getString("isRooted")
            if (isRootedString == null) {
                isAppRooted.error = inputData.getString("isRootedError")
                isAppRooted.workerStatus = WORKER_STATUS.FAILED
            } else {
                // Rooted status arrives as a plain string, not JSON; an unexpected value still
                // counts as SUCCEEDED, with the result UNKNOWN.
                isAppRooted.result = convertIntoBoolStatus(isRootedString)
                isAppRooted.workerStatus = WORKER_STATUS.SUCCEEDED
            }
            fdData.rooted = isAppRooted;

            val deviceDetails = FD_DATA_DETAIL_TYPE<DEVICE_DETAIL_TYPE>()
            val deviceDetailsString: String? = inputData.getString("deviceDetails")
            if (deviceDetailsString == null) {
                deviceDetails.error = inputData.getString("deviceDetailsError")
                deviceDetails.workerStatus = WORKER_STATUS.FAILED
            } else {
                deviceDetails.result = gson.fromJson(deviceDetailsString, DEVICE_DETAIL_TYPE::class.java)
                deviceDetails.workerStatus = WORKER_STATUS.SUCCEEDED
            }
            fdData.deviceDetails = deviceDetails

            val userLocation = FD_DATA_DETAIL_TYPE<USER_LOCATION_TYPE>()
            val userLocationString: String? = inputData.getString("userLocationDetails")
            if (userLocationString == null) {
                userLocation.error = inputData.getString("userLocationDetailsError")
                userLocation.workerStatus = WORKER_STATUS.FAILED
            } else {
                userLocation.result = gson.fromJson(userLocationString, USER_LOCATION_TYPE::class.java)
                userLocation.workerStatus = WORKER_STATUS.SUCCEEDED
            }
            fdData.userLocation = userLocation

            val apkSignature = FD_DATA_DETAIL_TYPE<String>()
            val apkSignatureString: String? = inputData.getString("apkSignature")
            if (apkSignatureString == null) {
                apkSignature.error = inputData.getString("apkSignatureError")
                apkSignature.workerStatus = WORKER_STATUS.FAILED
            } else {
                // The signature input is a JSON object with hmac and raw parts: hmac becomes this
                // check's result and raw is kept separately in apkSignatureWithoutHM, which keeps
                // its stored value when the key is absent.
                val response = gson.fromJson(apkSignatureString, HMAC_DATA_TYPE::class.java)
                apkSignature.result = response.hmac
                fdData.apkSignatureWithoutHM = response.raw
                apkSignature.workerStatus = WORKER_STATUS.SUCCEEDED
            }
            fdData.apkSignature = apkSignature

            val deviceFingerprint = FD_DATA_DETAIL_TYPE<DEVICE_FINGERPRINT_TYPE>()
            val deviceFingerprintString: String? = inputData.getString("deviceFingerprint")
            if (deviceFingerprintString == null) {
                deviceFingerprint.error = inputData.getString("deviceFingerprintError")
                deviceFingerprint.workerStatus = WORKER_STATUS.FAILED
            } else {
                deviceFingerprint.result = gson.fromJson(deviceFingerprintString, DEVICE_FINGERPRINT_TYPE::class.java)
                deviceFingerprint.workerStatus = WORKER_STATUS.SUCCEEDED
            }
            fdData.deviceFingerprint = deviceFingerprint

            // The SDK hash is not computed: it always reports SUCCEEDED with the literal
            // DEACTIVATED, and the value without HMAC is cleared.
            val sdkHashStr = FD_DATA_DETAIL_TYPE<String?>()
            sdkHashStr.result = "DEACTIVATED"
            sdkHashStr.workerStatus = WORKER_STATUS.SUCCEEDED
            fdData.sdkHashStringWithoutHM = null
            fdData.sdkHashString = sdkHashStr

            //fetch app cloning details
            val appCloningDetails = FD_DATA_DETAIL_TYPE<APP_CLONING_DETAILS_TYPE?>()
            var appCloningDetailsStr: String? = inputData.getString("appCloningDetails")
            // Unlike the other checks, parsing runs even when the key is absent, because Gson's
            // fromJson returns null for a null string; it is the null result, not the missing key,
            // that marks this slot FAILED and records the error.
            appCloningDetails.result = gson.fromJson(appCloningDetailsStr, APP_CLONING_DETAILS_TYPE::class.java)
            appCloningDetails.workerStatus = WORKER_STATUS.SUCCEEDED
            if (appCloningDetails.result == null) {
                appCloningDetails.error = inputData.getString("appCloningDetailsError")
                appCloningDetails.workerStatus = WORKER_STATUS.FAILED
            }
            fdData.appCloningDetails = appCloningDetails


            // The whole run is marked successful before the record is saved, so both the stored
            // record and the JSON string carry SUCCESS.
            fdData.workManagerStatus = WORKER_MANAGER_STATUS.SUCCESS
            fdBoot.storeDataToLocalStorage(fdData)
            // The JSON is built from the object just stored; print_logs on the record decides
            // whether the full payload, with location and device details, is printed.
            val requestString = fdBoot.convertFDdataToJSONstring(fdData)
            println("FSDK caching done")
            if(fdData.print_logs) {
                println("FSDK Cached: $requestString")
            }
            // WorkManager limits the serialised size of Data, so an oversized requestString makes
            // this call throw, and the run then ends through the catch below.
            val outputData = workDataOf("requestString" to requestString)
            Result.success(outputData)

        } catch (e: Throwable) {
            // Catching Throwable means malformed JSON from any input and storage errors all end
            // here; a new FraudDetectionBootup reports the message, and failure rather than retry
            // is returned, so WorkManager does not rerun this work.
            FraudDetectionBootup(context).onFailed(e.toString())
            println("FSDK caching error")
            println("FSDK caching $e")
            Result.failure()
        }
    }
}
