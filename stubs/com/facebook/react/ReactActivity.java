// Stand-in for React Native's ReactActivity: an activity that hosts the JS component named by getMainComponentName
// (shown as an empty root view here, since no JS runs) and reports its lifecycle to the ReactInstanceManager.
package com.facebook.react;

import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Back is not overridden here, so it never reaches the ReactInstanceManager's onBackPressed, where
 * React Native's ReactActivity sends it.
 */
public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactInstanceManager().createReactContext();
        String component = getMainComponentName();
        if (component != null) {
            FrameLayout rootView = new FrameLayout(this);
            rootView.setTag(component);
            setContentView(rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy(this);
    }
}
