// Stand-in for React Native's ReactInstanceManager. The real one loads the JS bundle into a native JS engine, which
// can't run on the JVM; this one makes the ReactApplicationContext, the packages' native modules and view managers,
// and passes the host activity's lifecycle and Back key on to them and to JS.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /** Makes the context and the packages' modules once, as loading the JS bundle would. */
    public synchronized void createReactContext() {
        // Builds the context at once on the calling thread, whereas React Native builds it in the
        // background.
        if (currentReactContext != null) return;
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage p : packages) {
            nativeModules.addAll(p.createNativeModules(context));
            viewManagers.addAll(p.createViewManagers(context));
        }
        currentReactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    public List<ViewManager> getViewManagers() {
        return viewManagers;
    }

    public void onHostResume(Activity activity) {
        if (currentReactContext != null) currentReactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        if (currentReactContext != null) currentReactContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        if (currentReactContext != null) currentReactContext.onHostDestroy(activity);
    }

    /** The Back key goes to JS first, as the "hardwareBackPress" event. */
    public void onBackPressed() {
        if (currentReactContext != null) {
            currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
        }
    }
}
