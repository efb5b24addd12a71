/*
 * Holds what the client needs at run time and reads the settings file while it is built.
 * Builder.build keeps the application context, parses the vendor string and opens
 * <assetsPath>/poker_settings.json.
 */
package com.cytaria.poker.application

import android.content.Context
import com.cytaria.poker.ui.theme.PokerSettings
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The client's configuration: the user's token, the vendor's key-values (a JSON object of feature
 * switches) and the settings file (theme, images, tabs, header and menu items, labels) shipped in
 * the assets folder the host names.
 */
class PokerConfig private constructor(
    val context: Context,
    val token: String,
    val vendorKv: JSONObject,
    val listener: IPokerListener,
    assetsPath: String
) {
    /**
     * Read eagerly with Gson in the constructor, so a missing file or bad JSON fails build()
     * itself; by default the path is poker/poker_settings.json.
     */
    val settings: PokerSettings = context.assets.open("$assetsPath/poker_settings.json").reader().use {
        Gson().fromJson(it, PokerSettings::class.java)
    }

    val lobbyConfig get() = settings.lobbyConfig

    class Builder(
        private val context: Context,
        private val token: String,
        private val vendorKv: String,
        private val listener: IPokerListener
    ) {
        private var assetsPath = "poker"

        fun assetsFilePath(path: String) = apply { assetsPath = path }

        /**
         * JSONObject throws JSONException when vendorKv is not a JSON object.
         */
        fun build() = PokerConfig(context.applicationContext, token, JSONObject(vendorKv), listener, assetsPath)
    }
}
