// Stand-in for Unity's UnityPlayer (unity-classes.jar and its native engine are not to be had here, and the engine is
// not rebuilt): a plain view that keeps the state the host drives it into, and keeps the messages sent to Unity's
// objects where a run can read them.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    /** Each message sent to Unity, as "gameObject.method(message)". */
    public static final List<String> sentMessages = new CopyOnWriteArrayList<>();

    private String state = "running";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
        sentMessages.add(gameObject + "." + method + "(" + message + ")");
    }

    /** "running", "paused" or "quit". */
    public String getState() {
        return state;
    }

    /**
     * Unity pauses its engine; this stub only records the state.
     */
    public void pause() {
        if (!"quit".equals(state)) state = "paused";
    }

    public void resume() {
        if (!"quit".equals(state)) state = "running";
    }

    public void quit() {
        state = "quit";
    }

    /**
     * Unity forwards these three calls to the engine; here they do nothing.
     */
    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** No engine runs here to take the event. */
    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
