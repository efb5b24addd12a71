// Stand-in for React Native's ReactContext: the app's context as JS's host sees it. Events sent to JS go to the
// JavaScript side's listener (the start command prints them; tests read them).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    /** The JS side: receives each event the app emits. */
    public interface JSEventListener {
        void onEvent(String eventName, Object data);
    }

    private static final List<JSEventListener> jsListeners = new CopyOnWriteArrayList<>();
    private final List<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactContext(Context base) {
        super(base);
    }

    public static void addJSEventListener(JSEventListener listener) {
        jsListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        // Only the event emitter is served and any other module throws, whereas React Native's
        // ReactContext returns any registered JS module.
        if (jsInterface != DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            throw new IllegalArgumentException("No JS module " + jsInterface.getName());
        }
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
            for (JSEventListener l : jsListeners) l.onEvent(eventName, data);
        };
        return (T) emitter;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * A listener added while the host is resumed is not called now, whereas React Native's
     * ReactContext calls its onHostResume at once.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener l : lifecycleListeners) l.onHostResume();
    }

    public void onHostPause() {
        for (LifecycleEventListener l : lifecycleListeners) l.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity.get() != activity) return;
        for (LifecycleEventListener l : lifecycleListeners) l.onHostDestroy();
        currentActivity = new WeakReference<>(null);
    }
}
