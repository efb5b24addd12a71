/*
 * Posts the JSON request string from its input data to the configured server URL with fraud/upload
 * appended, using a new OkHttpClient on each run. On success the work passes its input on
 * unchanged. A missing string, a network error or a non-success status fails the work.
 */
package com.fenvorio.fraudsdk.workmanager.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenralin.R
import com.fenvorio.fraudsdk.FraudDetectionBootup
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends Catch's request string to the server (the poker server setting's fraud/upload). */
class Upload(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Without a request string there is nothing to send, so the work fails at once and logs
        // nothing.
        val body = inputData.getString("requestString") ?: return Result.failure()
        return try {
            val request = Request.Builder().url(applicationContext.getString(R.string.poker_api_url) + "fraud/upload")
                .post(body.toRequestBody("application/json".toMediaType())).build()
            // use closes the response on every path. A non-2xx code is thrown so that the catch
            // below logs it like any network error.
            OkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) Result.success(inputData) else throw IllegalStateException("upload answered ${response.code}")
            }
        } catch (e: Exception) {
            // The message goes only to the error log. The record is not stored and the upload is
            // not retried here.
            FraudDetectionBootup(applicationContext).onFailed(e.toString())
            Result.failure()
        }
    }
}
