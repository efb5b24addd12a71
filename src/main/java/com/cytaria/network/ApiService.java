/*
 * Picks the REST and socket base addresses from string resources: the "PP" ones when the session's
 * environment is "PP", and the production ones otherwise.
 */
package com.cytaria.network;

import android.content.Context;

import com.cytaria.R;
import com.cytaria.application.P52Poker;
import com.cytaria.session.SessionManager;

/** Where the SDK's REST and socket servers are, for the environment the session saved ("PP" or "PROD"). */
public class ApiService {
    /** The server a request goes to. */
    public enum RequestType {
        LOBBY
    }

    public static String BASE_URL;
    public static String SOCKET_URL;

    /**
     * Must run before any call or socket is made, since those read BASE_URL and SOCKET_URL when
     * they build their addresses.
     */
    public static void init() {
        Context context = P52Poker.get().getContext();
        boolean pp = "PP".equals(SessionManager.getInstance().getEnvironment());
        BASE_URL = context.getString(pp ? R.string.p52_api_url_pp : R.string.p52_api_url_prod);
        SOCKET_URL = context.getString(pp ? R.string.p52_socket_url_pp : R.string.p52_socket_url_prod);
    }
}
