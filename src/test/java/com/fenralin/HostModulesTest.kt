/*
 * Robolectric tests that drive the app's native modules the way JavaScript would. Each test starts
 * the host through AppHost, sends text command lines with host.call, and then checks either the
 * printed answers or the Android side effects: activities, notifications, toasts, wake locks and
 * Unity messages. Printed answers reach the out list through the callback given to AppHost, while
 * emitted events are read from host.events. Push tests skip the host and broadcast straight to the
 * Xiaomi receiver, and the clone check builds PlayshipModule by hand around a wrapped context.
 * Tests that read process-wide state, such as UnityPlayer.sentMessages, clear it before asserting.
 */
package com.fenralin

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.Signature
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.fenralin.playship.PlayshipModule
import com.fenralin.playship.view.UnityViewManager
import com.unity3d.player.UnityPlayer
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import java.io.File
import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HostModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every line the host prints, in order. js() empties it before each batch, so it holds only
     * one step's output.
     */
    private val out = mutableListOf<String>()
    /**
     * The callback receives every printed line, answers and lines starting with "event " alike,
     * which is why js() filters the latter.
     */
    private val host = AppHost { out.add(it) }

    /** Each JS line's printed results (promises, synchronous returns, failures). */
    private fun js(vararg lines: String): List<String> {
        // Clearing first keeps results from earlier calls, including those made during
        // host.start(), out of the returned list.
        out.clear()
        lines.forEach { host.call(it) }
        // Event lines are dropped so the list holds only answers; events are checked through
        // host.events instead.
        return out.filter { !it.startsWith("event ") }
    }

    /**
     * Delivers a Xiaomi payload the way the push SDK would: as a broadcast carrying the message as
     * a serializable extra.
     */
    private fun push(message: Serializable) {
        app.sendBroadcast(Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message))
        // Broadcast receivers run on the main looper, so it must be idled before the test looks
        // for a notification or a token.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every notification posted so far in this test's application.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun webActivityShowsTheUrlAndUpGoesBack() {
        // host.start() returns the main activity, which is kept so the test can check that going
        // up returns to it.
        val main = host.start()
        host.call("PokerPNPModule.openWebView https://example.org/help")
        val web = host.top() as WebActivity
        val view = web.findViewById<WebView>(R.id.wb_view)
        // The shadow records the last URL the WebView was asked to load, which must be the one
        // given on the JS line.
        assertEquals("https://example.org/help", shadowOf(view).lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled && view.settings.domStorageEnabled)
        assertTrue(web.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        web.onSupportNavigateUp()
        // settle() lets WebActivity finish, so the main activity is on top again.
        host.settle()
        assertSame(main, host.top())
        // no "url" extra: the screen can't come up
        assertThrows(NullPointerException::class.java) { Robolectric.buildActivity(WebActivity::class.java).setup() }
    }

    @Test
    fun xiaomiPushMessageBecomesANotificationAndTheTokenReachesCleverTap() {
        // The receiver reads the payload as JSON: nt becomes the notification title and nm its
        // text.
        push(MiPushMessage("""{"nt":"Table ready","nm":"Your seat is waiting","wzrk_pid":"p1"}"""))
        // single() also proves that one message posts exactly one notification.
        val n = notifications().single()
        assertEquals("Table ready", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your seat is waiting", n.extras.getString(Notification.EXTRA_TEXT))
        // A register command with one token and result code 0 is what hands the token to
        // CleverTap.
        push(MiPushCommandMessage("register", listOf("xm-token-1"), 0))
        assertEquals("xm-token-1", CleverTapAPI.getDefaultInstance(app).xiaomiToken)
    }

    @Test
    fun badPushPayloadsAndFailedCommandsReachNothing() {
        // A body that is not JSON must post nothing.
        push(MiPushMessage("not json"))
        assertTrue(notifications().isEmpty())
        // Each of these three is turned away for its own reason: no token, a nonzero result code,
        // and a command other than register. After all three the token is still unset.
        push(MiPushCommandMessage("register", emptyList(), 0))
        push(MiPushCommandMessage("register", listOf("xm-failed"), 70000001))
        push(MiPushCommandMessage("subscribe-topic", listOf("xm-topic"), 0))
        assertNull(CleverTapAPI.getDefaultInstance(app).xiaomiToken)
    }

    @Test
    fun playshipMethodsAnswerJsAndCleanUpOnHostDestroy() {
        // LocalBroadcastManager's process-wide instance would keep earlier tests' modules listening
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val main = host.start()
        val pm = shadowOf(app.packageManager)
        // The package signature is set here because getAppString mixes it into its answer.
        pm.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("3082abcd"))
        // Each of these three settings feeds one answer below: developer options on, media volume,
        // and power save mode on.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        // Volume level 3 is what the expected 0.20 below rests on.
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        // Expected getAppString answer: SHA-256 over the JS argument followed by the signature
        // string in square brackets, written as lowercase hex. Padding to 64 digits is needed
        // because BigInteger drops leading zeros.
        val hash = BigInteger(1, MessageDigest.getInstance("SHA-256").digest("r4nd[3082abcd]".toByteArray())).toString(16).padStart(64, '0')

        // Nine JS lines yield seven answers. showToast and resetOrientation print nothing, so
        // their effects are checked on the toast and on the activity afterwards.
        // CheckIfAppInstalled answers with a synchronous return; the others answer through
        // promises.
        assertEquals(listOf(
            "PlayshipModule.isDeveloperOptionEnabled resolved true",
            "PlayshipModule.getMediaVolumeLevel resolved 0.20",
            "PlayshipModule.getAppString resolved $hash",
            "PlayshipModule.isOnPowerSaveMode resolved true",
            "PlayshipModule.CheckIfAppInstalled returned true",
            "PlayshipModule.CheckIfAppInstalled returned false",
            "PlayshipModule.getInstalledPackages resolved [com.fenralin]"),
            js("PlayshipModule.showToast Good luck", "PlayshipModule.isDeveloperOptionEnabled",
                "PlayshipModule.getMediaVolumeLevel", "PlayshipModule.getAppString r4nd", "PlayshipModule.isOnPowerSaveMode",
                "PlayshipModule.CheckIfAppInstalled com.fenralin", "PlayshipModule.CheckIfAppInstalled com.example.none",
                "PlayshipModule.getInstalledPackages", "PlayshipModule.resetOrientation"))
        assertEquals("Good luck", ShadowToast.getTextOfLatestToast())
        // resetOrientation asks the host activity for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)

        js("PlayshipModule.holdScreenOn")
        // Robolectric keeps the last wake lock created, so the same lock is checked as held and
        // then as released.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        js("PlayshipModule.releaseScreenOn")
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)

        // sentMessages is shared across tests, so it is emptied before counting.
        UnityPlayer.sentMessages.clear()
        js("PlayshipModule.sendUnityMessage {\"room\":\"lobby 2\"}")
        // The JSON reaches Unity unchanged, spaces included, as the argument of
        // LobbyCommunicator.MessageReceived.
        assertEquals(listOf("LobbyCommunicator.MessageReceived({\"room\":\"lobby 2\"})"), UnityPlayer.sentMessages)
        val fromUnity = Intent("FromUnity").putExtra("message", "game over")
        // A FromUnity local broadcast with a message extra is turned into a UnityMsg event for JS.
        LocalBroadcastManager.getInstance(app).sendBroadcast(fromUnity)
        host.settle()
        assertEquals(listOf("UnityMsg game over"), host.events.filter { it.startsWith("UnityMsg") })

        // the host activity goes away: the module stops listening to Unity
        main.finish()
        // settle() lets the destroy callbacks run, which is when the module stops receiving.
        host.settle()
        LocalBroadcastManager.getInstance(app).sendBroadcast(fromUnity)
        host.settle()
        // There is still only one UnityMsg event, because nothing received the second broadcast.
        assertEquals(1, host.events.count { it.startsWith("UnityMsg") })
    }

    @Test
    fun cloneCheckFlagsExtraDotsNestedDataAndUser999() {
        // Runs isOnClonedApp against a context whose files directory is the given path. Returns
        // what the promise resolved with, or null if it only rejected.
        fun check(dir: String): Any? {
            val context = object : ContextWrapper(app) {
                // Returning the wrapper itself means that code switching to the application
                // context still sees the overridden files directory.
                override fun getApplicationContext(): Context = this
                override fun getFilesDir() = File(dir)
            }
            var answer: Any? = null
            PlayshipModule(ReactApplicationContext(context)).isOnClonedApp(object : Promise {
                override fun resolve(value: Any?) { answer = value }
                override fun reject(code: String, message: String) {}
            })
            return answer
        }
        // The app's own package under user 0 resolves false.
        assertEquals(false, check("/data/user/0/com.fenralin/files"))
        // Each flagged path resolves to the path itself: a package name with an extra dotted part,
        // the app's data nested inside another package's data, and user 999.
        for (cloned in listOf("/data/user/0/com.cloner.fenralin/files", "/data/data/com.cloner/data/com.fenralin/files",
                "/data/user/999/com.fenralin/files")) assertEquals(cloned, check(cloned))
    }

    @Test
    fun lobbyUnityViewShowsTheSharedPlayerAndTakesItsProps() {
        val main = host.start()
        // The view manager is found by its React name among those the instance manager registered.
        val manager = host.reactInstanceManager().viewManagers.single { it.name == "LobbyUnityView" } as UnityViewManager
        val context = ThemedReactContext(host.reactInstanceManager().currentReactContext as ReactApplicationContext, main)
        // The player is given a parent first, so the test shows that createView detaches it; a
        // view can have only one parent.
        FrameLayout(main).addView(main.unityPlayer)
        val view = manager.createView(context)
        // createView hands out the activity's single Unity player instead of building a new view.
        assertSame(main.unityPlayer, view)
        assertNull(view.parent)

        UnityPlayer.sentMessages.clear()
        manager.updateProperty(view, "gameInfo", "{\"game\":\"ludo\"}")
        // A gameInfo whose type is CLEAN_UNITY is not forwarded, so only the first message
        // arrives.
        manager.updateProperty(view, "gameInfo", "{\"type\":\"CLEAN_UNITY\"}")
        assertEquals(listOf("LobbyCommunicator.MessageReceived({\"game\":\"ludo\"})"), UnityPlayer.sentMessages)
        // The clearView prop drives the player's state: false leaves it paused and true leaves it
        // running.
        manager.updateProperty(view, "clearView", false)
        assertEquals("paused", view.state)
        manager.updateProperty(view, "clearView", true)
        assertEquals("running", view.state)
    }
}
