/*
 * Drives PictorialSlideActivity with lock-screen intents built through tap, which sets the target
 * class and runs the full lifecycle. One test locks the shadow keyguard and checks that the unlock
 * action keeps the activity open until the keyguard reports unlocked. The other test stores a
 * glance with id ls-1 through the SDK repository. It then checks the extras of the activity
 * started for an intent carrying that id, and for an empty intent.
 */
package com.selrofen.app.ui.slide

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.app.KeyguardManager
import android.content.Intent
import android.provider.Settings
import com.selrofen.data.PictorialSettings
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.PeekGlanceConfig
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.sdk.GlanceSdkRegistry
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** System UI's lock-screen tap opens PictorialSlideActivity of the started app. */
@RunWith(RobolectricTestRunner::class)
class PictorialSlideActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setClass keeps the action and extras but makes the intent explicit, so any intent, even an
     * empty one, reaches this activity.
     */
    private fun tap(intent: Intent) = Robolectric.buildActivity(PictorialSlideActivity::class.java,
        intent.setClass(app, PictorialSlideActivity::class.java)).setup().get()

    /** `glance.action.unlock` asks the keyguard to go away and finishes once it has. */
    @Test
    fun unlockDismissesTheKeyguard() {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setKeyguardLocked(true)
        val activity = tap(Intent("glance.action.unlock"))
        // Right after setup the keyguard is still locked, so the activity must still be running.
        assertFalse(activity.isFinishing)
        keyguard.setKeyguardLocked(false)
        assertTrue(activity.isFinishing)
    }

    /** A stored glance's id opens its peek; without the id the highlights feed opens from the swipe. */
    @Test
    fun imageIdOpensThePeekAndNoIdTheFeed() {
        waitFor { GlanceSdkRegistry.isInitialized() }
        Settings.System.putInt(app.contentResolver, PictorialSettings.autoPlayKey, 1)
        Settings.Secure.putInt(app.contentResolver, "navigation_mode", 0) // the phone's three-button navigation
        val content = GlanceContent().also { GlanceContent.setId(it, "ls-1") }
        val now = System.currentTimeMillis()
        val store = Executors.newSingleThreadExecutor() // Room refuses the main thread
        // get() blocks until the insert on the executor thread is done, so the tap below sees the
        // stored glance.
        store.submit { GlanceSdkRegistry.contentSdk.glanceRepository.insertGlance(GlanceEntity("ls-1", content, now - 1000, now + 60000, now, null, 0,
            4, 0, "file:///glance/ls-1.webp", 2, false, null, 0, null, null, null, null, null, null, "en",
            null, null, null, null, null, null, 0f, content, null, null, null, 1, now, null, null, null, null, false, null, null, null,
            null, null)) }.get()

        // The peek_source extra 2 is expected to come out as "ls_icon" in the started peek intent.
        tap(Intent().putExtra("imageId", "ls-1").putExtra("peek_source", 2))
        val peek = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(listOf("ls-1", "PEEK", "ls_icon"), listOf("glanceId", "bingeType", "peekSource").map { peek.getStringExtra(it) })
        // The peek config is read with !!, so this line also fails if the extra is missing.
        assertFalse(peek.getParcelableExtra<PeekGlanceConfig>("deeplink_peek_card_config")!!.isSponsored)

        tap(Intent())
        val feed = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(listOf("MY_FEED", "ls", "swipe"), listOf("bingeType", "source", "peekSource").map { feed.getStringExtra(it) })
    }
}
