/*
 * One Robolectric test: it fills the language table with a known pair and then builds the
 * languages screen. It checks both the screen's selection and the id set written to the UI
 * preferences.
 */
package glance.ui.sdk.activity

import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.SdkInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The languages screen loads the stored languages once the SDK is up: all ids go to the UI config, the subscribed ones are its selection. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c11languages"])
class LanguagesActivityTest : AppStartTest() {
    /**
     * The test application, used for the settings resolver and the Room database.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loadsStoredLanguages() {
        // Glance must be on, and the SDK up, before the screen loads languages.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val languages = GlanceRoomDB.getInstance(app).glanceLanguageDao()
        runBlocking(Dispatchers.IO) {
            // Clearing the table first keeps the expected sets exact, whatever the SDK start
            // stored.
            languages.deleteAll()
            // ta is subscribed by default and bn is not, so only ta should end up selected.
            languages.insert(GlanceLanguageEntity("ta", "Tamil", defaultSubscribed = true))
            languages.insert(GlanceLanguageEntity("bn", "Bangla", defaultSubscribed = false))
        }
        // Built with Robolectric's default intent, which has no extras of its own.
        val activity = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        // The title extra is therefore one the screen placed on its own intent.
        assertEquals("Languages", activity.intent.getStringExtra("screenTitle"))
        assertEquals(setOf("ta"), activity.selectedLanguages)
        val prefs = SdkInjector.getInjector().renderConfig.generalPrefs.preferences
        // Every stored id, subscribed or not, is written under glance.language.ids.
        assertEquals(setOf("ta", "bn"), prefs.getStringSet("glance.language.ids", null))
    }
}
