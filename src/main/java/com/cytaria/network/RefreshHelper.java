/*
 * Renews the session token with an empty POST to BASE_URL + "lobby/token" and writes the outcome
 * back to the session, which it then saves.
 */
package com.cytaria.network;

import com.cytaria.helper.Logger;
import com.cytaria.session.SessionManager;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Renews the session token at the REST server (SocketManager's timer, off the main thread). The renewed token is kept
 * unless the session changed its token meanwhile; a refused token is marked expired.
 */
class RefreshHelper {
    private static final String TAG = "RefreshHelper";
    private static final OkHttpClient http = new OkHttpClient();

    static void refresh() {
        SessionManager session = SessionManager.getInstance();
        String token = session.getToken();
        Request request = new Request.Builder().url(ApiService.BASE_URL + "lobby/token")
                .header("Authorization", "Bearer " + token).post(RequestBody.create(new byte[0])).build();
        try (Response response = http.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String renewed = new JSONObject(response.body().string()).getString("token");
                // Replaces the token only if it still matches the one sent, so a token set
                // elsewhere during the call is not overwritten.
                if (token.equals(session.getToken())) session.setToken(renewed);
            } else {
                // Any refused status marks the token expired, and the session is saved below as in
                // the success case.
                session.setTokenExpired(true);
            }
            session.save();
        } catch (Exception e) {
            // Network errors and replies without "token" are only logged; nothing is set or saved.
            Logger.e(TAG, "refresh failed: " + e);
        }
    }
}
