/*
 * Both addresses stay empty strings until init(context) reads them from string resources, so init
 * must run before TournamentApi builds any URL.
 */
package com.cytaria.poker.datalayer.network

import android.content.Context
import com.cytaria.R

/** The poker server's addresses, from the app settings poker_api_url and poker_socket_url. */
object ApiEndPoint {
    @JvmField var BASE_URL = ""
    @JvmField var SOCKET = ""

    fun init(context: Context) {
        BASE_URL = context.getString(R.string.poker_api_url)
        SOCKET = context.getString(R.string.poker_socket_url)
    }
}
