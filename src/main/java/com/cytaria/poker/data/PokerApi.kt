/*
 * Sends one request per call on OkHttp's threads and reports its progress to a LiveData in steps:
 * Loading first, then the parsed answer or an error text. Callers give a path under the configured
 * base URL, an optional body and a parser for the raw answer text.
 */
package com.cytaria.poker.data

import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.resource.Resource

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenralin.R
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The new SDK's REST calls to the poker server (the poker_api_url setting) with the user's token. Each call posts Loading,
 * then the parsed answer or the server's error text ("message" of the answer, e.g. "CT013: …") to the LiveData.
 */
object PokerApi {
    private val client = OkHttpClient()
    val gson = Gson()

    /**
     * With a null body the request stays a GET; any other body is serialised by Gson and posted as
     * JSON.
     */
    fun <T> call(context: Context, path: String, body: Any?, into: MutableLiveData<Resource<T>>, parse: (String) -> T) {
        into.postValue(Resource.Loading())
        val url = context.getString(R.string.poker_api_url) + path
        // Before initPoker the token header is sent with an empty value rather than left out.
        val request = Request.Builder().url(url).header("token", Pocket52PokerClient.config?.token.orEmpty())
        if (body != null) request.post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = into.postValue(Resource.Error(e.toString()))
            // postValue is used because OkHttp runs this callback off the main thread.
            override fun onResponse(call: Call, response: Response) {
                val text = response.body?.string().orEmpty()
                into.postValue(
                    if (response.isSuccessful) try {
                        Resource.ResourceSuccess(parse(text))
                    } catch (e: Exception) {
                        Resource.Error(e.toString())
                    } else Resource.Error(runCatching { JsonParser.parseString(text).asJsonObject["message"].asString }.getOrDefault(text))
                )
            }
        })
    }
}
