/*
 * The Android Application that hosts React Native. It builds one ReactNativeHost listing the app's
 * three native packages and returns that same host from getReactNativeHost. setIsPokerScreen
 * records whether a poker screen of the SDK is showing.
 */
package com.fenralin

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.fenralin.packages.poker.PokerPNPPackage

class MainApplication : Application(), ReactApplication {

    /**
     * Created once per Application with this as its application, so every getReactNativeHost call
     * shares it.
     */
    private val mReactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        // The app's own native packages; JS reaches their modules by name.
        override fun getPackages(): List<ReactPackage> = listOf(
            com.fenralin.playship.PlayshipPackage(),
            com.fenralin.packages.pocket52.PokerPackage(),
            PokerPNPPackage(),
        )
    }

    // True while a poker screen of the new SDK is in front of the RN app.
    private var isPokerScreen = false

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    fun setIsPokerScreen(isPokerScreen: Boolean) {
        this.isPokerScreen = isPokerScreen
    }
}
