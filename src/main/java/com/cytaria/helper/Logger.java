package com.cytaria.helper;

import android.util.Log;

/** The old SDK's debug log. */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
