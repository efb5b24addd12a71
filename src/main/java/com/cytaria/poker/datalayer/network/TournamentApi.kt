/*
 * Each call either builds a JSON POST body or sends a bare GET of a path, and enqueues the request
 * on one shared OkHttp client. A POST body holds the tournament id, the instance id,
 * UserSession.userId and at most one extra key. A shared handler routes each reply to onError or
 * onSuccess. On success it first overwrites the status caches, so the caller already sees the
 * refreshed maps.
 */
package com.cytaria.poker.datalayer.network

import com.cytaria.poker.cache.BagPack
import com.cytaria.poker.cache.SNGBagPack
import com.cytaria.poker.ui.extensions.UserSession
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Tournament REST calls to the poker server. Answers arrive off the main thread. A register or
 * unregister answer carries the player's statuses, which refresh BagPack (by tournament id) and
 * SNGBagPack (by instance id).
 */
object TournamentApi {
    interface TournamentApiCallback {
        fun onSuccess(response: JSONObject)
        fun onError(error: String)
    }

    private val client = OkHttpClient()

    fun requestRegistration(tournamentId: String, type: String?, iid: String?, cb: TournamentApiCallback) =
        post("tournaments/register/request", tournamentId, iid, cb, "type" to type)

    fun register(tournamentId: String, mode: String?, cb: TournamentApiCallback, iid: String?) =
        post("tournaments/register", tournamentId, iid, cb, "mode" to mode)

    /**
     * Sends the same request as register, but with a non-null iid.
     */
    fun registerSNG(tournamentId: String, mode: String?, cb: TournamentApiCallback, iid: String) =
        register(tournamentId, mode, cb, iid)

    fun unregister(tournamentId: String, cb: TournamentApiCallback, iid: String?) =
        post("tournaments/unregister", tournamentId, iid, cb)

    /** GET of a path, for the view models. */
    fun get(path: String, cb: TournamentApiCallback) =
        client.newCall(Request.Builder().url(ApiEndPoint.BASE_URL + path).build()).enqueue(handler(cb))

    private fun post(path: String, id: String, iid: String?, cb: TournamentApiCallback, vararg extra: Pair<String, String?>) {
        // org.json's put removes the key when the value is null, so a null iid or extra value is
        // left out of the body.
        val body = JSONObject().put("id", id).put("iid", iid).put("userId", UserSession.userId)
        // For example, requestRegistration("t1", "x", null, cb) posts a body with id t1, userId
        // and type x, and no iid key.
        extra.forEach { body.put(it.first, it.second) }
        val request = Request.Builder().url(ApiEndPoint.BASE_URL + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(handler(cb))
    }

    private fun handler(cb: TournamentApiCallback) = object : Callback {
        override fun onFailure(call: Call, e: IOException) = cb.onError(e.message ?: "Network error")

        override fun onResponse(call: Call, response: Response) {
            // A missing or non-JSON body becomes an empty JSONObject, so the checks below find no
            // keys instead of throwing.
            val json = try { JSONObject(response.body!!.string()) } catch (e: Exception) { JSONObject() }
            // On a failing status, the server's error text is used when present; otherwise a 404
            // gives "Error 404". The caches are not touched.
            if (!response.isSuccessful) return cb.onError(json.optString("error", "Error ${response.code}"))
            // Each map present in the answer replaces its whole cache before onSuccess runs.
            json.optJSONObject("statusMap")?.let { fill(BagPack.getInstance().statusMap, it) }
            json.optJSONObject("playerStates")?.let { fill(SNGBagPack.getInstance().playerStates, it) }
            cb.onSuccess(json)
        }
    }

    /**
     * Clears the map first, so statuses missing from the new answer do not linger from an earlier
     * one.
     */
    private fun fill(map: MutableMap<String, String>, json: JSONObject) {
        map.clear()
        json.keys().forEach { map[it] = json.getString(it) }
    }
}
