/*
 * Sends an explicit broadcast to GlanceDisableReceiver with enabled=false and watches the SDK's
 * isGlanceEnabled. The SDK is first switched on, with the EULA accepted. A broadcast without a
 * referrer must leave it on, and one with the referrer "partner" must turn it off.
 */
package com.selrofen.data.service

import android.content.Intent
import android.os.Looper
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A partner's disable broadcast (enabled=false with a referrer) turns the content off on the SDK; without a referrer it is ignored. */
@RunWith(RobolectricTestRunner::class)
class GlanceDisableReceiverTest : AppStartTest() {
    @Test
    fun disableWithReferrerTurnsContentOff() {
        val app = RuntimeEnvironment.getApplication()
        waitFor { GlanceSdkRegistry.isInitialized() }
        val sdk = GlanceSdkRegistry.glanceSdk
        sdk.acceptEula()
        sdk.enableGlance("test")
        fun disable(referrer: String?) = app.sendBroadcast(
            Intent().setClassName(app, GlanceDisableReceiver::class.java.name).putExtra("enabled", false).putExtra("referrer", referrer))

        disable(null)
        // The main looper is drained twenty times so a broadcast without a referrer has had its
        // chance to act before the check. The later switch-off is awaited with waitFor instead.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(sdk.isGlanceEnabled)
        disable("partner")
        waitFor { !sdk.isGlanceEnabled }
    }
}
