package com.cytaria;

import android.app.Activity;
import android.os.Bundle;
import java.lang.ref.WeakReference;

/**
 * The table screen (libGDX), brought in by its own issue; until then only the part the new lobby
 * starts and checks: the activity, and the reference to the running one.
 */
public class AndroidLauncher extends Activity {
    private static WeakReference<Activity> instance;

    public static WeakReference<Activity> getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
    }
}
