package com.selrofen.app.ui

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.selrofen.app.PictorialActivateActivity
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.internet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The deep links the manifest routes to RealmeDeeplinkActivity, run with the app's own Application. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)


    private fun open(link: String, intent: Intent.() -> Unit = {}): RealmeDeeplinkActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName).apply(intent)
        val resolved = app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(RealmeDeeplinkActivity::class.java.name, resolved)
        return Robolectric.buildActivity(RealmeDeeplinkActivity::class.java, view).setup().get()
    }

    /** `/enable` turns the content on (enable play = 1), says so in a toast, and cancels the notification it came from. */
    @Test
    fun enableTurnsContentOnAndCancelsTheNotification() {
        waitFor { glance.sdk.GlanceSdkRegistry.isInitialized().takeIf { it } }
        notifications.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_LOW))
        notifications.notify(7, Notification.Builder(app, "c").setSmallIcon(R.drawable.glance_with_text).build())
        val activity = open("glance://activation/enable?referrer=notification") {
            putExtra("notification_id", "n7").putExtra("unique_notification_id", 7)
        }
        assertTrue(waitFor { shadowOf(app.contentResolver).notifiedUris.map { it.uri.toString() }
            .filter { it.startsWith(PictorialProvider.enablePlayUri.toString()) }.takeIf { it.isNotEmpty() } }.last().endsWith("=1"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.reactivation_turned_on)))
        waitFor { shadowOf(notifications).allNotifications.takeIf { it.isEmpty() } }
        waitFor { activity.isFinishing.takeIf { it } }
    }

    /** A notification referrer on `/enable` is sent as the reactivation referrer (carousel, as the phone is offline). */
    @Test
    fun enableFromNotificationSendsTheReactivationReferrer() {
        waitFor { glance.sdk.GlanceSdkRegistry.isInitialized().takeIf { it } }
        val configStore = (glance.sdk.GlanceSdkRegistry.getGlanceSdk() as glance.sdk.GlanceController).configStore
        // the referrer an earlier enable stored, if any, is not this link's
        val earlier = configStore.enableReferrer
        open("glance://activation/enable?referrer=notification")
        assertEquals("carousel_notification_reactivation", waitFor { configStore.enableReferrer.takeIf { it != earlier } })
    }

    /** A photo rotation link is not handled here: nothing is turned on or opened, and the screen closes. */
    @Test
    fun photoRotationLinkOpensNothing() {
        val activity = open("glance://photorotation")
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /** A second link handed to the running screen (either twin) opens activation with its own referrer and cancels its own notification. */
    @Test
    fun newLinkUsesItsOwnReferrerAndNotification() {
        waitFor { glance.sdk.GlanceSdkRegistry.isInitialized().takeIf { it } }
        notifications.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_LOW))
        for (cls in listOf(RealmeDeeplinkActivity::class.java, DeeplinkActivity::class.java)) {
            notifications.notify(7, Notification.Builder(app, "c").setSmallIcon(R.drawable.glance_with_text).build())
            val c = Robolectric.buildActivity(cls, Intent(Intent.ACTION_VIEW, Uri.parse("glance://activation/start?referrer=promo"))).setup()
            assertEquals("promo", waitFor { shadowOf(c.get()).nextStartedActivity }.getStringExtra("referrer"))
            c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("glance://activation/start?referrer=second")).putExtra("unique_notification_id", 7))
            assertEquals(cls.simpleName, "second", waitFor { shadowOf(c.get()).nextStartedActivity }.getStringExtra("referrer"))
            waitFor { shadowOf(notifications).allNotifications.takeIf { it.isEmpty() } }
        }
    }

    /** Any other path opens the activation screen with the link's referrer. */
    @Test
    fun otherPathOpensActivation() {
        val activity = open("glance://activation/start?referrer=promo")
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PictorialActivateActivity::class.java.name, next.component!!.className)
        assertEquals("promo", next.getStringExtra("referrer"))
    }
}
