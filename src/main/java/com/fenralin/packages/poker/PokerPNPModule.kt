/*
 * Bridges a native poker client to React Native JavaScript. The JS side calls initPokerPNP to
 * build a PokerConfig that carries this module's listener, then uses the other bridge methods to
 * open a lobby, close the room or open a web page. The listener turns each callback from the poker
 * client into a map with a "type" key and an optional "data" key, and sendEvent emits that map on
 * the single POKER_EVENT channel. The application's poker-screen flag is shared state: it is set
 * true on poker success and false when the room is closed.
 */
package com.fenralin.packages.poker

import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.fenralin.MainActivity
import com.fenralin.MainApplication
import com.fenralin.WebActivity
import com.cytaria.poker.application.ERROR
import com.cytaria.poker.application.IPokerListener
import com.cytaria.poker.application.Pocket52PokerClient
import com.cytaria.poker.application.PokerConfig
import com.cytaria.poker.utils.log.P52Log
import org.json.JSONException

class PokerPNPModule(val reactContext: ReactApplicationContext?): ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val TAG = "PokerPNPModule"
        /**
         * Every listener callback is emitted under this one event name, and JS tells the callbacks
         * apart by the map's "type" field.
         */
        const val POKER_EVENT = "POKER_EVENT";
    }

    override fun getName(): String = "PokerPNPModule"

    /**
     * This listener is handed to the PokerConfig builder in initPokerPNP, so its callbacks can
     * fire only after that call.
     */
    private val pokerInterface = object : IPokerListener {
        override fun onActionClicked(action: String?, data: String?) {
            // The action string passes through unchanged as the type, so JS sees the client's own
            // action names next to the fixed POKER_ADD_MONEY, POKER_SUCCESS and POKER_ERROR types.
            val params = Arguments.createMap().apply {
                putString("type", action);
                putString("data", data);
            }
            sendEvent(params);
        }

        override fun onAddMoney(amount: Double) {
            val params = Arguments.createMap().apply {
                putString("type", "POKER_ADD_MONEY")
                putDouble("data", amount)
            }
            sendEvent(params);
        }

        override fun onPokerSuccess() {
            val params = Arguments.createMap().apply {
                putString("type", "POKER_SUCCESS")
            }
            // The event is sent first, and then the application object is cast to MainApplication
            // and marked as being on the poker screen; closePokerPNPRoom clears the same flag.
            sendEvent(params);
            (reactContext?.applicationContext as MainApplication).setIsPokerScreen(true)
        }

        override fun onPokerError(error: ERROR?) {
            val params = Arguments.createMap().apply {
                putString("type", "POKER_ERROR")
                // A null error is sent as the text "null", because Kotlin's toString on a nullable
                // receiver returns that string.
                putString("data", error.toString())
            }
            sendEvent(params);
        }

        override fun onEventTrigger(action: String?, properties: Map<String?, Any?>?) {
            val params = Arguments.createMap().apply {
                putString("type", action);
            }
            // Values of any other type, such as Long, a nested map or null, match no branch and
            // are dropped, and a null key makes the !! throw. For example, {"score": 1.5f, "ok":
            // true} becomes data {"score": "1.5", "ok": true}.
            val properArgs = Arguments.createMap();
            // Copy only the value types the JS side understands; floats are sent as strings
            properties?.forEach { entry ->
                when (val value = entry.value) {
                    is String      -> properArgs.putString (entry.key!!, value.toString())
                    is Int         -> properArgs.putInt    (entry.key!!, value)
                    is Double      -> properArgs.putDouble (entry.key!!, value)
                    is Float       -> properArgs.putString (entry.key!!, value.toString())
                    is Boolean     -> properArgs.putBoolean(entry.key!!, value)
                }
            }
            params.putMap("data", properArgs);
            sendEvent(params);
        }
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun initPokerPNP(token: String, vendorKv: String, granularEvents: Boolean = true, assetPath: String = "") {
        // assetsFilePath is set only when assetPath is non-empty, so the empty default leaves the
        // builder's own setting in place.
        val config = PokerConfig
            .Builder(reactApplicationContext, token, vendorKv, pokerInterface)
            .apply { if (assetPath.isNotEmpty()) assetsFilePath(assetPath) }
            .build()
        // Logging is switched on after the client is initialised, and this happens on every call.
        Pocket52PokerClient.initPoker(config)
        P52Log.init(true)
    }

    @ReactMethod
    fun deeplinkNavigation(dlData: String) {
        // This makes the same client call as openPokerLobby, with the deep-link data passed as the
        // lobby argument.
        Pocket52PokerClient.openPokerLobby(dlData)
    }

    @ReactMethod
    fun closePokerPNPRoom() {
        Pocket52PokerClient.closePoker()
        // NEW_TASK is needed because the activity is started from a non-activity context.
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        reactContext?.startActivity(Intent(reactContext, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT  })
        (reactContext?.applicationContext as MainApplication).setIsPokerScreen(false)
    }

    @ReactMethod
    fun openPokerLobby(deeplinkUrl: String = "") {
        // The empty default string is passed to the client unchanged.
        Pocket52PokerClient.openPokerLobby(deeplinkUrl)
    }

    @ReactMethod
    fun openWebView(webUrl: String) {
        // WebActivity receives the page address as the "url" extra, and NEW_TASK is required
        // because the start comes from a non-activity context.
        reactContext?.startActivity(Intent(reactContext, WebActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("url", webUrl)
        })
    }

    private fun sendEvent(params: WritableMap) {
        // JS must subscribe to POKER_EVENT on the device event emitter to receive these maps.
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(POKER_EVENT, params)
    }
}
