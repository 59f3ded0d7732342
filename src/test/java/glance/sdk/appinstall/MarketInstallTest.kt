package glance.sdk.appinstall

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.heytap.market.MarketStandIn
import com.selrofen.AppStartTest
import com.selrofen.installMarketStandIn
import com.selrofen.waitFor
import glance.appinstall.sdk.AppInstallSdk
import glance.content.sdk.model.AppMeta
import glance.internal.appinstall.sdk.AppInstallManager2
import glance.internal.appinstall.sdk.OciNotificationManagerImpl
import glance.internal.sdk.config.GlanceConfigStore
import glance.internal.sdk.config.OciFeedbackNotificationConfig
import glance.sdk.GlanceSdkRegistry
import glance.sdk.appinstall.oaps.OapsIntermediateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A one-click install request opens the market's install dialog; the market's reports bring the stored app to installed
 * (state 9, "Installed" notification, which its CTA takes down; the feedback config's post-install delay, in seconds, schedules
 * the feedback notification), and a reported install failure to state 8. Own sandbox: this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.sdk.appinstall.b10"])
class MarketInstallTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun stored(pkg: String) = AppMeta().apply { packageName = pkg; appName = "Game $pkg" }
        .also { AppInstallSdk.getSdk().enqueueAppInstall(it, "g-101", "imp-1") }

    /** The stored state, read on the manager's own executor (after the work queued before it; Room refuses the main thread). */
    private fun state(pkg: String, expected: Int) =
        waitFor { AppInstallManager2.singleThreadExecutor.submit<Int> { AppInstallSdk.getSdk().getInstallAttempts(pkg) }.get() == expected }

    @Test
    fun installRequestEndsInTheMarketsResult() {
        installMarketStandIn()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() }
        ((AppInstallSdk.getSdk() as AppInstallManager2).configApi as GlanceConfigStore)
            .setOciFeedbackNotificationConfig(OciFeedbackNotificationConfig(true, 60))
        val scheduledAt = System.currentTimeMillis()
        stored("com.example.game")
        state("com.example.game", 1)

        val link = Uri.parse("oaps://mk/dt?pkg=com.example.game&enter_id=${app.packageName}")
        Robolectric.buildActivity(OapsIntermediateActivity::class.java, Intent()
            .putExtra("deeplink_uri", link).putExtra("pkg_name", "com.example.game").putExtra("glance_id", "g-101")).create()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(link, request.data)
        assertEquals(MarketStandIn::class.java.name, app.packageManager.resolveActivity(request, 0)!!.activityInfo.name)
        Robolectric.buildActivity(MarketStandIn::class.java, request).create()

        state("com.example.game", 9)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Installed", waitFor { notices.firstOrNull() }.extras.getString("android.text"))
        val feedback = waitFor { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.firstOrNull {
            shadowOf(it.operation).savedIntent.action == "com.selrofen.schedule.post.install.notification" && it.windowLengthMs == 60_000L } }
        assertTrue("feedback alarm due ${feedback.triggerAtMs - scheduledAt} ms after the install started, not after the 60 s delay",
            feedback.triggerAtMs >= scheduledAt + 60_000L)
        // The notification's CTA reaches the SDK, which takes the notification down.
        app.sendBroadcast(Intent("com.selrofen.cta.click").setClass(app, OciNotificationManagerImpl.NotificationBroadcastReceiver::class.java)
            .putExtra("app.package.id", "com.example.game"))
        waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty() }

        stored("com.example.other")
        state("com.example.other", 1)
        app.sendBroadcast(Intent("com.lock.screen.installation.failed").putExtra("packageName", "com.example.other"))
        state("com.example.other", 8)
    }
}
