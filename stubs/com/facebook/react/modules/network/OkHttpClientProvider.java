// Stand-in for React Native's OkHttpClientProvider: the factory JS's networking would build its OkHttp client with;
// no JS networking runs here, so nothing asks it for a client.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    public interface OkHttpClientFactory {
        OkHttpClient createNewNetworkModuleClient();
    }

    /**
     * Discards f; React Native stores the factory.
     */
    public static void setOkHttpClientFactory(OkHttpClientFactory f) {
    }
}
