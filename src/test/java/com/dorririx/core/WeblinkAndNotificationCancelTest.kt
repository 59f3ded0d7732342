/*
 * Extends AppStartTest and works on the real application and its merged manifest. Intents are
 * resolved or broadcast through the app's own package. Robolectric records the activities that get
 * started, and a listener set on NotificationInjections captures what the cancel receiver hands
 * on. The tracker's output is read back through ShadowLog under Injector.TRACKER_TAG.
 */
package com.dorririx.core

import android.content.Intent
import android.net.Uri
import com.dorririx.core.activities.WeblinkRedirectionActivity
import com.dorririx.core.customInjections.NotificationInjections
import com.dorririx.surface.lockscreenInjector.Injector
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The weblink entry and the live notification cancel receiver, as the manifest routes them. */
@RunWith(RobolectricTestRunner::class)
class WeblinkAndNotificationCancelTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** A weblink carrying deep_link opens that link with the extras; one from history opens nothing. */
    @Test
    fun weblinkOpensItsDeepLink() {
        val link = "https://www.shortvideo.example/watchlive/abc"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("weblink://open")).setPackage(app.packageName)
            .putExtra("deep_link", link).putExtra("ref", "push")
        assertEquals(WeblinkRedirectionActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(WeblinkRedirectionActivity::class.java, intent).setup().get()
        // nextStartedActivity is the intent the activity launched while it was set up.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(link, opened.dataString)
        assertEquals("push", opened.getStringExtra("ref"))

        // A copy of the same intent, extras included, with the launched-from-history flag added;
        // for it the activity starts nothing.
        val old = Intent(intent).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        val again = Robolectric.buildActivity(WeblinkRedirectionActivity::class.java, old).setup().get()
        assertNull(shadowOf(again).nextStartedActivity)
    }

    /** A cancel with a notification id is tracked and handed on; with none left, so is "all cancelled". */
    @Test
    fun cancelIsTrackedAndHandedOn() {
        val calls = mutableListOf<String>()
        // The listener is set before the broadcast and cleared at the end so that no other test
        // receives its calls.
        NotificationInjections.listener = object : NotificationInjections.Listener {
            override fun onNotificationCancelled() { calls += "one" }
            override fun onAllNotificationsCancelled() { calls += "all" }
        }
        // The broadcast is limited to the app's package and carries the notification id under
        // ntid; the receiver runs later, so the test waits for both calls.
        app.sendBroadcast(Intent("com.dorririx.core.intent.action.NOTIFICATION_CANCEL")
            .setPackage(app.packageName).putExtra("ntid", "n1"))
        waitFor { calls.takeIf { it.size == 2 } }
        // The single cancel is handed on first, then "all cancelled".
        assertEquals(listOf("one", "all"), calls)
        // The tracker logs exactly one line, notif_cancel, for the cancel.
        assertEquals(listOf("notif_cancel"), ShadowLog.getLogsForTag(Injector.TRACKER_TAG).map { it.msg })
        NotificationInjections.listener = null
    }
}
