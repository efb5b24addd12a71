/*
 * Robolectric tests of MainActivity as the host of React Native and Unity. They check that the
 * React root comes up, and that back presses, configuration changes and lifecycle steps are passed
 * on to JS, to broadcast receivers or to the Unity player. They also check that a launcher start
 * on a task the activity doesn't root ends at once. AppHost collects the events sent to JS in its
 * events list, which the tests clear between steps.
 */
package com.fenralin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithTheRnRootAndSendsBackAndConfigurationOn() {
        val host = AppHost { }
        val activity = host.start()
        assertNotNull(host.reactInstanceManager().currentReactContext)
        // The React root view is the first child of the content view.
        assertEquals("fenralin", activity.findViewById<android.view.View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0).tag
        })
        // The startup events are dropped so that the next assert sees only the back press.
        host.events.clear()

        // The back key reaches JS as a hardwareBackPress event with no data.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(listOf("hardwareBackPress null"), host.events)
        host.events.clear()

        val broadcasts = mutableListOf<Intent>()
        // The exported flag is passed because newer Android versions require a flag on receivers
        // registered at runtime.
        activity.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts.add(intent) }
        }, IntentFilter("onConfigurationChanged"), Context.RECEIVER_EXPORTED)
        activity.onConfigurationChanged(Configuration(activity.resources.configuration))
        // The activity's broadcast is delivered on the main looper, so the looper is idled before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(broadcasts.single().hasExtra("newConfig"))
    }

    @Test
    fun pauseStopResumeReachJsAndUnity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The host is made after setup, so its event list collects only the lifecycle steps below.
        val host = AppHost { }
        val unity = controller.get().unityPlayer!!

        controller.pause()
        assertEquals("paused", unity.state)
        controller.stop()
        controller.restart().resume()
        assertEquals("running", unity.state)
        // Pause, stop and resume each produce one APP_LIFECYCLE event; restart adds none.
        assertEquals(listOf("APP_LIFECYCLE ON_PAUSE", "APP_LIFECYCLE ON_STOP", "APP_LIFECYCLE ON_RESUME"), host.events)
        controller.pause().stop().destroy()
        // Destroy quits the Unity player.
        assertEquals("quit", unity.state)
    }

    @Test
    fun launcherIntentOnATaskThatIsNotTheRootFinishes() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher)
        // The task is marked non-root before create because the check runs during create.
        shadowOf(controller.get()).setIsTaskRoot(false)
        controller.create()
        assertTrue(controller.get().isFinishing)
        // The activity finishes before it builds the Unity player, so none exists.
        assertEquals(null, controller.get().unityPlayer)
    }
}
