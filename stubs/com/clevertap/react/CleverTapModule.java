// Stand-in for clevertap-react-native's CleverTapModule (an npm package, not served as a Maven artifact): keeps the
// deep link the app was opened with for JS to ask for.
package com.clevertap.react;

import android.net.Uri;

public class CleverTapModule {
    private static Uri initialUri;

    public static void setInitialUri(Uri uri) {
        initialUri = uri;
    }
}
