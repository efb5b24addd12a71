package com.cytaria;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** The table screen the lobby opens; getInstance() is the running one, if any. */
public class AndroidLauncher extends Activity {
    public static final String TAG = "AndroidLauncher";

    private static WeakReference<AndroidLauncher> instance;

    public static WeakReference<AndroidLauncher> getInstance() {
        return instance;
    }

    /** Closes the hand replayer if one is open; this screen has none yet (the socket and table issue). */
    public void closeHandReplayer() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (instance != null && instance.get() == this) instance = null;
        super.onDestroy();
    }
}
