/*
 * Sends FCM user_message intents directly to FcmMessagingService and follows them through
 * Robolectric's AlarmManager and NotificationManager shadows. Both tests first turn Glance on,
 * wait until the controller reports the EULA accepted and Glance enabled, and grant notification
 * permission. The first schedules a message, fires its alarm, dismisses the posted notification by
 * running its delete intent's receiver by hand and then looks for the stored analytics event. The
 * second sends a message without scheduleTime and reads each action's pending intent to match
 * buttons to links.
 */
package glance.sdk

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.storedAnalyticsEvents
import com.selrofen.waitFor
import glance.internal.sdk.wakeup.FcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An FCM user message with a schedule time sets an alarm, with or without a sender topic; its receiver posts the notification. An unreadable one posts nothing.
 * Dismissing it (its delete intent's receiver) stores a notification event (typed as an FCM one) for the analytics upload while Glance is on. */
@Config(instrumentedPackages = ["glance.sdk.b12"])
@RunWith(RobolectricTestRunner::class)
class NotificationScheduleTest : AppStartTest() {

    @Test
    fun scheduledUserMessageIsPostedWhenItsAlarmFires() {
        val app = RuntimeEnvironment.getApplication()
        // Turns on the setting named by PictorialSettings.enablePlayKey; the wait below then holds
        // until the controller sees Glance enabled and the EULA accepted.
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).let { it.isEulaAccepted && it.isGlanceEnabled } }
        // Without this grant, posting notifications is refused on platform levels that require
        // POST_NOTIFICATIONS.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        // The JSON goes in the user_message extra; from defaults to a topic, and passing null
        // leaves "from" unset, as the last case needs.
        fun message(json: String, from: String? = "/topics/news") = service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", from).putExtra("user_message", json))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // scheduleTime is one minute ahead in epoch milliseconds, so the message is scheduled
        // rather than posted; the malformed one after it must add no alarm and no notification.
        message("""{"title":"Hello","body":"Later","notificationId":"n-1","deeplink":"glance://activation","scheduleTime":${System.currentTimeMillis() + 60_000}}""")
        message("{not json")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // single() fails unless exactly one alarm carries the schedule action, which also shows
        // that the malformed message scheduled nothing.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "com.selrofen.schedule.notification" }
        assertEquals(0, notifications.allNotifications.size)

        // Firing the alarm sends its pending intent to the receiver that posts the notification;
        // waitFor returns it once exactly one is shown.
        alarms.fireAlarm(alarm)
        val posted = waitFor { notifications.allNotifications.singleOrNull() }
        assertEquals("Hello", shadowOf(posted).contentTitle)

        // The system would call the receiver named by the delete intent on dismissal; here it is
        // built by reflection and handed the saved intent.
        val dismiss = shadowOf(posted.deleteIntent).savedIntent
        (Class.forName(dismiss.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, dismiss)
        // The stored event must be named notification, and its data must hold "dismissed", the id
        // n-1 and fcm_custom.
        waitFor { storedAnalyticsEvents().any { (name, data) -> name == "notification" && "\"dismissed\"" in data && "n-1" in data && "fcm_custom" in data } }

        // A message that names no sender topic is scheduled as well.
        message("""{"title":"Again","notificationId":"n-3","scheduleTime":${System.currentTimeMillis() + 60_000}}""", from = null)
        // This alarm shares the schedule action with the first, so it is picked out by n-3 in its
        // notification_data extra.
        assertTrue(alarms.scheduledAlarms.any { "n-3" in shadowOf(it.operation).savedIntent.getStringExtra("notification_data").orEmpty() })
    }

    /** A message with two buttons, posted at once: each button opens its own link. */
    @Test
    fun eachButtonOfAMessageOpensItsOwnLink() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).let { it.isEulaAccepted && it.isGlanceEnabled } }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "/topics/news").putExtra("user_message",
            """{"title":"Hello","notificationId":"n-2","deeplink":"glance://activation",""" +
                """"cta":[{"id":"c-1","text":"Read","link":"glance://read"},{"id":"c-2","text":"Share","link":"glance://share"}]}"""))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = waitFor { notifications.allNotifications.singleOrNull() }
        // Each action's pending intent carries a deeplink extra, and the actions must match the
        // cta array in order.
        assertEquals(listOf("glance://read", "glance://share"), posted.actions.map { shadowOf(it.actionIntent).savedIntent.getStringExtra("deeplink") })
    }
}
