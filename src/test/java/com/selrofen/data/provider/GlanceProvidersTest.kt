/*
 * Calls the app's keyguard content providers the way System UI does: through ContentResolver.call
 * on the provider's authority, from a thread other than the main one. GlanceProviderV2 must return
 * a LockscreenWidget for a glance inserted into the SDK's repository, and a widget count. A
 * SCREEN_ON extra must get the shared no-data bundle from both V2 providers.
 * DisabledGlanceProviderV2 must return the app's nudge text. Unknown methods must get null, and
 * INIT_MR_FLOW must clear posted notifications after the do-not-show-again choice. The V1
 * GlanceProvider must answer GET_UUID and START_PEEK.
 */
package com.selrofen.data.provider

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.app.NotificationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.android.keyguard.glance.LockscreenWidget
import com.android.keyguard.glance.utils.Constants
import com.selrofen.data.R
import com.selrofen.data.service.NotificationDispatcher
import com.selrofen.utils.DeviceUtils
import glance.backend.BackendStandIn
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.PeekData
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.GlanceSdkRegistry
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** System UI calls the keyguard providers of the started app through the ContentResolver. */
@RunWith(RobolectricTestRunner::class)
class GlanceProvidersTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** System UI's calls arrive on binder threads, off the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * The provider name is appended to the fixed authority prefix, and the reply Bundle comes back
     * as is, null included. Each call blocks the test thread until the worker finishes.
     */
    private fun call(provider: String, method: String, extras: Bundle? = null): Bundle? = offMain {
        app.contentResolver.call(Uri.parse("content://com.selrofen.internet.data.provider.$provider"), method, null, extras)
    }

    @Test
    fun widgetViewShowsTheStoredGlanceOrTheNudge() {
        // Waits up to 100 rounds, 100 ms apart (about 10 s), for the SDK to finish initializing.
        // The main looper is drained each round so that work posted there can run. If the SDK
        // never initializes the loop simply ends, and the calls below fail instead.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (GlanceSdkRegistry.isInitialized()) break
            Thread.sleep(100)
        }
        val content = GlanceContent().also {
            GlanceContent.setId(it, "ls-1")
            GlanceContent.setPeekData(it, PeekData("Cricket tonight"))
        }
        val now = System.currentTimeMillis() // stored downloaded (state 4), live now
        // The glance runs from 1 s before now to 60 s after now, so it is live when the provider
        // is called a moment later. Its image URI is the one later expected in widget.imageUris.
        offMain { GlanceSdkRegistry.contentSdk.glanceRepository.insertGlance(GlanceEntity("ls-1", content, now - 1000, now + 60000, now, null, 0,
            4, 0, "file:///glance/ls-1.webp", 2, false, null, 0, null, null, null, null, null, null, "en",
            null, null, null, null, null, null, 0f, content, null, null, null, 1, now, null, null, null, null, false, null, null, null,
            null, null)) }

        // The widget arrives as a Parcelable under KEY_DATA. The !! operators turn a null reply or
        // a missing key into a NullPointerException that fails the test.
        val widget = call("GlanceProviderV2", "GET_WIDGET_VIEW_V2")!!.getParcelable<LockscreenWidget>("KEY_DATA")!!
        assertEquals(listOf("ls-1"), widget.glanceIds)
        assertEquals(listOf("file:///glance/ls-1.webp"), widget.imageUris)
        // The wallpaper text is the peek text set on the stored GlanceContent.
        assertEquals("Cricket tonight", widget.wallpaper.text)
        assertEquals(1, call("GlanceProviderV2", "GET_WIDGETS_COUNT")!!.getInt("KEY_DATA"))

        val screenOn = Bundle().apply { putString("KEY_DATA", "SCREEN_ON") }
        // assertSame checks that the reply is the very Constants.BUNDLE_NO_DATA instance, not just
        // an equal bundle.
        assertSame(Constants.BUNDLE_NO_DATA, call("GlanceProviderV2", "GET_WIDGET_VIEW_V2", screenOn))
        assertSame(Constants.BUNDLE_NO_DATA, call("DisabledGlanceProviderV2", "GET_WIDGET_VIEW_V2", screenOn))
        // Without the SCREEN_ON extra, the disabled provider still returns a widget: the nudge,
        // whose text is the ls_nudge_text string resource.
        val nudge = call("DisabledGlanceProviderV2", "GET_WIDGET_VIEW_V2")!!.getParcelable<LockscreenWidget>("KEY_DATA")!!
        assertEquals(app.getString(R.string.ls_nudge_text), nudge.wallpaper.text)
    }

    @Test
    fun unknownMethodsGetNothingAndInitMrFlowHandsTheAppItsNotificationDispatch() {
        assertNull(call("GlanceProviderV2", "UNKNOWN"))
        assertNull(call("DisabledGlanceProviderV2", "UNKNOWN"))

        val manager = app.getSystemService(NotificationManager::class.java)
        // The do-not-show-again choice is recorded once, before either provider is called.
        NotificationDispatcher.handleDontShowAgain(app)
        for (provider in listOf("GlanceProviderV2", "DisabledGlanceProviderV2")) {
            // A notification with id 7 is posted again before each provider's call, so each
            // provider's clearing is checked on its own.
            manager.notify(7, NotificationCompat.Builder(app, "glance").setSmallIcon(android.R.drawable.ic_dialog_info).build())
            assertNull(call(provider, "INIT_MR_FLOW"))
            // The provider name is the assertion message, so a failure names the provider that
            // left a notification behind.
            assertEquals(provider, 0, shadowOf(manager).allNotifications.size)
        }
    }

    /** V1 (GlanceProvider): a method answers, START_PEEK opens the glance's peek through the UI SDK, an unknown method gets nothing. */
    @Test
    fun glanceProviderAnswersItsMethods() {
        waitFor { GlanceSdkRegistry.isInitialized() }
        assertEquals(DeviceUtils.getDeviceHash(app), call("GlanceProvider", "GET_UUID")!!.getString("KEY_UUID"))
        // START_PEEK returns null even though it acts. Its effect is seen only as the activity it
        // starts.
        assertNull(call("GlanceProvider", "START_PEEK", Bundle().apply { putString("glanceId", "ls-2"); putString("eventId", "5") }))
        val peek = waitFor { shadowOf(app).nextStartedActivity }
        // The eventId extra is sent as the string "5" and must arrive on the started activity as
        // the long extra glanceStartedEventId, equal to 5.
        assertEquals("ls-2" to 5L, peek.getStringExtra("glanceId") to peek.getLongExtra("glanceStartedEventId", 0))
        assertNull(call("GlanceProvider", "UNKNOWN"))
    }
}
