/*
 * Hosts a React Native screen alongside an embedded Unity player in one activity, and registers
 * the OkHttp client factory that React Native's networking layer builds its clients from. onCreate
 * must run first: it creates the player that every later lifecycle, key, touch and focus callback
 * forwards to, and it installs the client factory. Pause, stop and resume are also sent to
 * JavaScript as APP_LIFECYCLE events whenever a React context exists, so both runtimes see the
 * same lifecycle. The companion helper adjusts an OkHttp builder for TLS 1.2 on old platform
 * versions when no Conscrypt provider can be loaded.
 */
package com.fenralin

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.clevertap.react.CleverTapModule
import com.facebook.common.logging.FLog
import com.facebook.react.ReactActivity
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.facebook.react.modules.network.OkHttpClientProvider
import com.facebook.react.modules.network.ReactCookieJarContainer
import com.fenralin.utils.CustomInterceptor
import com.rnimmersive.RNImmersiveModule
import com.unity3d.player.UnityPlayer
import `in`.juspay.hypersdkreact.HyperSdkReactModule
import java.io.File
import java.security.KeyStore
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {
    /**
     * Created in onCreate and null before that; other code can read it, but only this class can
     * replace it. Every forwarding call below uses a safe call, so events that arrive while it is
     * null are dropped or reported as unhandled.
     */
    var unityPlayer: UnityPlayer? = null
        private set

    // Returns the name of the main component registered from JavaScript.
    // This is used to schedule rendering of the component.
    override fun getMainComponentName(): String = "fenralin"
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null);
        // When a launcher start lands on top of an existing task rather than becoming its root,
        // this new instance closes itself so the running task is reused instead of a second copy
        // being stacked.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
          if (intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
            finish();
            return;
          }
        }
        // Requests an opaque 8-bits-per-channel window format before the Unity player is created.
        window.setFormat(PixelFormat.RGBX_8888)
        unityPlayer = UnityPlayer(this)
        SplashScreen.show(this)
        // Passes the launching intent's data URI to CleverTap, so a deep link that started the
        // activity is available to it.
        CleverTapModule.setInitialUri(intent.data)
        // Each call of this factory builds a fresh connection pool and builder, but every client
        // it builds shares the same on-disk cache directory.
        OkHttpClientProvider.setOkHttpClientFactory {
          // Keeps at most 4 idle connections, each evicted after 58 seconds without use.
          val connectionPool = ConnectionPool(4, 58, TimeUnit.SECONDS)
            // A whole call is abandoned after 20 seconds, and a ping every 15 seconds keeps HTTP/2
            // and web socket connections alive.
            val builder = OkHttpClient.Builder()
                    .cookieJar(ReactCookieJarContainer())
                    .addInterceptor(CustomInterceptor())
                    .callTimeout(20, TimeUnit.SECONDS)
                    .pingInterval(15,TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .connectionPool(connectionPool)
                    .cache(cache(applicationContext))

            // Prefer Conscrypt as the security provider; fall back to forcing TLS 1.2 when it is unavailable
            try {
                // Loaded by reflection, so a missing Conscrypt class, an instantiation error or a
                // failed cast all surface as an exception here and send control to the catch
                // branch.
                val provider = Class.forName("org.conscrypt.OpenSSLProvider").newInstance() as Provider
                // Position 1 makes it the highest-priority security provider for the whole
                // process, not only for this client, and this step repeats on every factory call.
                Security.insertProviderAt(provider, 1)
                builder.build()
            } catch (e: Exception) {
                // Changes the builder only on API 19 and below; on newer versions the builder is
                // built unchanged.
                enableTls12OnPreLollipop(builder)
                builder.build()
            }
        }
    }

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, a 50 MiB cap on the HTTP response cache kept under the
     * app's cache directory.
     */
    private fun cache(context: Context): Cache {
      return Cache(
              File(context.cacheDir, "rn-http-cache"), 50 * 1024 * 1024)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Broadcasts the new configuration under the action onConfigurationChanged, with the extra
        // newConfig, so receivers registered for that action can react; the Unity player is
        // informed after that.
        val localIntent = Intent("onConfigurationChanged")
        localIntent.putExtra("newConfig", newConfig)
        sendBroadcast(localIntent)
        unityPlayer?.configurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // currentReactContext is null until React Native has started, and in that case no JS event
        // is sent; the payload is the lifecycle phase name.
        reactInstanceManager.currentReactContext
            ?.getJSModule(RCTDeviceEventEmitter::class.java)?.emit("APP_LIFECYCLE","ON_PAUSE")
        unityPlayer?.pause()
    }

    override fun onStop() {
        super.onStop()
        reactInstanceManager.currentReactContext
            ?.getJSModule(RCTDeviceEventEmitter::class.java)?.emit("APP_LIFECYCLE","ON_STOP")
    }

    override fun onDestroy() {
        super.onDestroy()
        unityPlayer?.quit()
    }

    override fun onResume() {
        super.onResume()
        reactInstanceManager.currentReactContext
            ?.getJSModule(RCTDeviceEventEmitter::class.java)?.emit("APP_LIFECYCLE","ON_RESUME")
        unityPlayer?.resume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        unityPlayer?.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity; every other trim level is ignored.
        when (level) {
            TRIM_MEMORY_RUNNING_CRITICAL -> unityPlayer?.lowMemory()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // ACTION_MULTIPLE events go straight to Unity and skip the default dispatch; down and up
        // events take the normal path, which leads to onKeyDown and onKeyUp below.
        return when (event.action) {
            KeyEvent.ACTION_MULTIPLE -> unityPlayer?.injectEvent(event) ?: false
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The default handling runs but its result is discarded; the return value says whether
        // Unity consumed the event, and it is false when there is no player.
        super.onKeyUp(keyCode, event)
        return unityPlayer?.injectEvent(event) ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press goes to React Native's instance manager so JavaScript can handle it, and is
        // also injected into Unity, so both runtimes see the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (reactNativeHost?.reactInstanceManager!=null) {
                reactNativeHost?.reactInstanceManager?.onBackPressed();
            }
        }
        return unityPlayer?.injectEvent(event) ?: false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return unityPlayer?.injectEvent(event) ?: false
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return unityPlayer?.injectEvent(event) ?: false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        unityPlayer?.windowFocusChanged(hasFocus)
        // Unity is told first; then, if the immersive-mode module exists, it re-emits its state
        // each time focus returns.
        if (hasFocus && RNImmersiveModule.getInstance() != null) {
            RNImmersiveModule.getInstance().emitImmersiveStateChangeEvent();
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result, whatever its request code, is also forwarded to
        // HyperSdkReactModule.
        HyperSdkReactModule.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {

        /**
         * Returns the same builder it receives and changes it only on API 19 or lower. There it
         * installs a socket factory built on the platform's default X509 trust manager and sets
         * the connection specs in this order: a TLS 1.2-only modern spec, then the compatible
         * spec, then cleartext. Any exception is logged, and the builder may then be left partly
         * or wholly unchanged.
         */
        fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                try {
                    val trustManagerFactory = TrustManagerFactory.getInstance(
                            TrustManagerFactory.getDefaultAlgorithm()
                    )
                    // Initialising with a null KeyStore loads the system's default trusted
                    // certificates.
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.getTrustManagers()
                    // Requires exactly one default trust manager, and it must be an
                    // X509TrustManager, because sslSocketFactory needs that manager alongside the
                    // factory; otherwise an IllegalStateException is thrown and logged by the
                    // catch.
                    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                        "Unexpected default trust managers:" +
                                Arrays.toString(trustManagers)
                    }
                    val trustManager = trustManagers[0] as X509TrustManager
                    val sc = SSLContext.getInstance("SSL")
                    sc.init(null, arrayOf<TrustManager>(trustManager), null)
                    val sslSocketFactory = sc.socketFactory
                    client.sslSocketFactory(sslSocketFactory, trustManager)
                    val cs: ConnectionSpec = ConnectionSpec.Builder(
                            ConnectionSpec.MODERN_TLS
                    )
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build()
                    val specs: MutableList<ConnectionSpec> = ArrayList()
                    specs.add(cs)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)
                    client.connectionSpecs(specs)
                } catch (exc: Exception) {
                    FLog.e("OkHttpClientProvider", "Error while enabling TLS 1.2", exc)
                }
            }
            return client
        }
    }
}
