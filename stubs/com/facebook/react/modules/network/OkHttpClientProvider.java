// Stand-in for React Native's OkHttpClientProvider: the factory JS's networking builds its OkHttp client with.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    public interface OkHttpClientFactory {
        OkHttpClient createNewNetworkModuleClient();
    }

    private static OkHttpClientFactory factory;
    private static OkHttpClient client;

    public static void setOkHttpClientFactory(OkHttpClientFactory f) {
        factory = f;
        client = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = factory != null ? factory.createNewNetworkModuleClient() : new OkHttpClient();
        return client;
    }
}
