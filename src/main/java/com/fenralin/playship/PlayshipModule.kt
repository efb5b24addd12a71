/*
 * Exposes device, app and Unity helpers to React Native JavaScript, and most of them return their
 * results through a Promise. Messages that Unity broadcasts locally under the "FromUnity" action
 * are forwarded to JS as "UnityMsg" events. The receiver is registered in the constructor and
 * unregistered in onHostDestroy. The power and audio services and a single wake lock are obtained
 * once at construction and shared by the volume, power-save and screen-on methods.
 */
package com.fenralin.playship

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.fenvorio.HashHelper.AppSignatureHelper
import com.unity3d.player.UnityPlayer
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PlayshipModule(context: ReactApplicationContext?) :ReactContextBaseJavaModule(context), LifecycleEventListener {

    private val mUnityMessageReceiver: BroadcastReceiver = object : BroadcastReceiver () {
        // The "message" extra may be null, and it is emitted unchanged as the event payload.
        override fun onReceive(context: Context, intent: Intent) {
            val message: String? = intent.getStringExtra("message")
            sendEvent("UnityMsg", message)
        }
    }

    val powerManager:PowerManager

    lateinit var audioManager:AudioManager

    val wakeLock: PowerManager.WakeLock

    init {
        // context!! makes construction throw when the context is null, and this receiver hears
        // only local broadcasts within this app's process.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(mUnityMessageReceiver, IntentFilter("FromUnity"))
        context.addLifecycleEventListener(this)
        powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // There is one lock per module instance, and while it is held FULL_WAKE_LOCK keeps the
        // screen at full brightness.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GameSearchLock::")
    }

    override fun getName(): String = "PlayshipModule"

    companion object {
        const val TAG = "#### BridgeModule";
    }

    private fun sendEvent(eventName: String, params: String?) {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
    }

    @ReactMethod
    fun showToast(message: String?) {
        Toast.makeText(reactApplicationContext, message, Toast.LENGTH_SHORT).show()
    }

    @ReactMethod
    fun isDeveloperOptionEnabled(promise: Promise) {
        val contentResolver = reactApplicationContext.contentResolver
        // The setting defaults to 0 when it is absent, so the result is true only when it is
        // stored as 1.
        val enableDevelopmentOption = Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
        promise.resolve(enableDevelopmentOption)
    }

    @ReactMethod
    fun getMediaVolumeLevel(promise: Promise) {
        // The current music-stream volume is divided by its maximum and formatted to two decimals,
        // so 7 of 15 gives "0.47". The result is resolved as a string, and "%.2f" follows the
        // default locale, so the separator may be a comma.
        val volLevel = String.format("%.2f",(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f) / (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)))
        promise.resolve(volLevel);
    }

    @ReactMethod
    fun sendUnityMessage(value: String) {
        // Calls MessageReceived on the Unity object named LobbyCommunicator with the raw string.
        UnityPlayer.UnitySendMessage("LobbyCommunicator", "MessageReceived", value)
    }

    @ReactMethod
    @Throws(NoSuchAlgorithmException::class)
    fun getAppString(randomString: String, promise: Promise) {
        val appSignatureHelper: AppSignatureHelper = AppSignatureHelper(reactApplicationContext)
        // The caller's string is joined to the helper's appSignatures value before hashing, so the
        // hash depends on both.
        val hashableMessage =
                randomString + appSignatureHelper.appSignatures
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        digest.update(hashableMessage.toByteArray(StandardCharsets.UTF_8))
        val messageDigest = digest.digest()
        // The SHA-256 digest of the UTF-8 bytes is hex-encoded by toHexString.
        val hashString: String = toHexString(messageDigest)
        promise.resolve(hashString)
    }

    @ReactMethod
    fun isOnPowerSaveMode(promise: Promise) {
        val powerSaveStatus: Boolean = powerManager.isPowerSaveMode
        promise.resolve(powerSaveStatus);
    }

    fun toHexString(bytes: ByteArray): String {
        // Signum 1 reads the bytes as a positive number. BigInteger drops leading zero digits, so
        // a digest starting 0x0a prints only 63 hex characters, and the loop puts the missing "0"
        // back to reach 64, which is the length of a 32-byte digest.
        val bi = BigInteger(1, bytes)
        val sb = StringBuilder(bi.toString(16))
        while (sb.length < 64) {
            sb.insert(0, '0') // pad with leading zero if needed
        }
        return sb.toString()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun CheckIfAppInstalled(packageName: String): Boolean {
        var enabled = false;
        val packageManager = reactApplicationContext.applicationContext.packageManager
        try {
            val packageInfo =
                packageManager.getApplicationInfo(packageName, 0)
            enabled = packageInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // Do nothing
        }
        return enabled
    }

    @ReactMethod
    fun getInstalledPackages(promise: Promise) {
        val installedApps = java.util.ArrayList<String>()
        val manager = reactApplicationContext.packageManager
        val packages = manager.getInstalledPackages(0);
        packages.forEach {installedApps.add(it.packageName)};

        promise.resolve(Arguments.fromList(installedApps));
    }

    @ReactMethod
    fun resetOrientation() {
        val activity: Activity? = currentActivity
        // Nothing happens when no activity is current.
        activity?.requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @ReactMethod
    fun holdScreenOn(){
        // The lock is taken with no timeout, so the screen stays on until releaseScreenOn. Wake
        // locks are reference counted by default, so each acquire needs its own release.
        wakeLock.acquire();
    }

    @ReactMethod
    fun releaseScreenOn(){
        wakeLock.release();
    }

    @ReactMethod
    fun isOnClonedApp(promise: Promise) {

        // Get the app's private storage directory
        val privateStorageDir: String = reactApplicationContext.filesDir.path

        // Check the number of dots in the directory path
        val dotCount = privateStorageDir.count { it == '.' }

        // Check for common patterns in directory names
        val isClonedApp = dotCount > 1 || privateStorageDir.split("data/").size > 2 || privateStorageDir.contains("999")

        // JS receives either the storage path, when any test matches, or false. For example,
        // /data/user/999/ab/files has no dots and one "data/", but it contains "999", so that path
        // is returned.
        if (isClonedApp) {
            promise.resolve(privateStorageDir);
            return
        }
        promise.resolve(false);
    }

    /**
     * Resume and pause do nothing, and only destroy does any work.
     */
    override fun onHostResume() {

    }

    override fun onHostPause() {}

    override fun onHostDestroy() {
        // When no activity is current this step is skipped and the receiver stays registered, and
        // any exception from unregistering is only printed.
        if (currentActivity != null) {
            try {
                LocalBroadcastManager.getInstance(currentActivity!!).unregisterReceiver(mUnityMessageReceiver)
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

}
