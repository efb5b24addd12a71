// Stand-in for clevertap-react-native's CleverTapModule (an npm package, not served as a Maven artifact): it is handed
// the deep link the app was opened with; no JS here asks for it.
package com.clevertap.react;

import android.net.Uri;

public class CleverTapModule {
    /**
     * The URI is dropped here; the package keeps it.
     */
    public static void setInitialUri(Uri uri) {
    }
}
