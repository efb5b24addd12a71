/*
 * Keeps a single FD_DATA_TYPE as one JSON string under a single key in a private preferences file,
 * and reads it back with the same Gson instance. Reading when nothing is stored gives an empty
 * record rather than null.
 */
package com.fenvorio.fraudsdk

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder

/** The check data kept on the device (SharedPreferences, as JSON); a failure is logged. */
class FraudDetectionBootup(context: Context) {
    private val prefs = context.getSharedPreferences("fraud_sdk", Context.MODE_PRIVATE)
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    val dataFromLocalStorage: FD_DATA_TYPE
        get() = prefs.getString(KEY_DATA, null)?.let { gson.fromJson(it, FD_DATA_TYPE::class.java) } ?: FD_DATA_TYPE()

    /**
     * apply() writes to disk in the background, but a read of dataFromLocalStorage right after it
     * already sees the new string.
     */
    fun storeDataToLocalStorage(data: FD_DATA_TYPE) = prefs.edit().putString(KEY_DATA, gson.toJson(data)).apply()

    fun convertFDdataToJSONstring(data: FD_DATA_TYPE): String = gson.toJson(data)

    fun onFailed(message: String) {
        Log.e("FSDK", message)
    }

    companion object {
        private const val KEY_DATA = "fd_data"
    }
}
