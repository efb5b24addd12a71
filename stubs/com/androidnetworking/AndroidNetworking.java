// Stand-in for Fast Android Networking's entry point (not served from Maven Central): the SDK only initialises it
// with the application context; the REST calls go through okhttp.
package com.androidnetworking;

import android.content.Context;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    /**
     * Does nothing here, unlike the library, which sets up its networking.
     */
    public static void initialize(Context context) {
    }
}
