/*
 * Exposes the one UnityPlayer owned by MainActivity to React Native as a native view. Creating a
 * view reuses that player after detaching it from any earlier host, the gameInfo prop forwards
 * strings into Unity, and the clearView prop pauses or resumes the player.
 */
package com.fenralin.playship.view

import android.view.ViewGroup
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.fenralin.MainActivity
import com.unity3d.player.UnityPlayer

class UnityViewManager: SimpleViewManager<UnityPlayer>() {

    companion object {
        const val REACT_CLASS = "LobbyUnityView"
        const val TAG = "### UnityView"
    }

    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(reactContext: ThemedReactContext): UnityPlayer {
        // Throws if there is no current activity or it is not a MainActivity.
        val activity = (reactContext.currentActivity as MainActivity?)!!

        val playerView = activity.unityPlayer!!

        // The shared player may still be attached to a previous host view
        val parent = playerView.parent
        // Android refuses to add a view that already has a parent, so the player is detached
        // first.
        if (parent != null) (parent as ViewGroup).removeView(playerView)

        return playerView
    }

    @ReactProp(name = "gameInfo")
    fun setGameInfo(view: UnityPlayer, gameInfo: String) {
        // Any value containing CLEAN_UNITY is dropped and never reaches the LobbyCommunicator
        // object.
        if (!gameInfo.contains("CLEAN_UNITY")) UnityPlayer.UnitySendMessage("LobbyCommunicator", "MessageReceived", gameInfo)
    }

    @ReactProp(name = "clearView")
    fun clearView(view: UnityPlayer, doClearView: Boolean) {
        try {
            // False pauses the player and true resumes it.
            if (!doClearView) {
                view.clearFocus()
                view.windowFocusChanged(true)
                view.pause()
                view.invalidate()
            } else {
                view.resume()
                view.requestFocus()
            }
        } catch (err: java.lang.Error) {
            // Errors raised by the Unity player are ignored
        }
    }
}
