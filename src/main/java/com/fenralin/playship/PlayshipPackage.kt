/*
 * React Native asks the package for these two lists. Each call creates new instances: a
 * PlayshipModule bound to the given context, and a UnityViewManager.
 */
package com.fenralin.playship

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.fenralin.playship.view.UnityViewManager

/**
 * Exposes PlayshipModule and the LobbyUnityView view manager to React Native.
 */
class PlayshipPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(PlayshipModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(UnityViewManager())
}
