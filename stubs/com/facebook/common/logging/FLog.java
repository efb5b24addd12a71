// Stand-in for Facebook's FLog (fbcore): logs through android.util.Log.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
