/*
 * Drives the profile entry of the highlights feed through the app's start. openProfile waits for
 * the SDK to be initialised with its EULA accepted, runs a registered task and waits for the
 * profile icon flag. It then opens the feed at g-101, taps the profile button and builds
 * ProfileActivity from the intent the feed recorded. menuRows reads the row titles for both tests.
 * The second test applies a menu order to the feature registry before building a fresh
 * ProfileActivity. The listed ids then move to the front in the given order, and the other rows
 * follow in their default order.
 */
package glance.ui.sdk

import android.content.Intent
import android.provider.Settings
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.di.FeatureRegistryProvider
import com.selrofen.waitFor
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOption
import glance.ui.sdk.activity.CategoriesActivity
import glance.ui.sdk.activity.CookiesConsentActivity
import glance.ui.sdk.bubbles.views.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the fetched config's profile icon on, the highlights feed's profile button opens ProfileActivity,
 * whose menu lists the SDK's settings screens; a tapped item opens its screen. Own sandbox: the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.profilemenu"])
class ProfileMenuTest : AppStartTest() {

    /**
     * The block yields null until a RecyclerView that is a direct child of the content view has
     * attached rows. Deeper lists are not searched. childCount counts attached row views, not
     * adapter items.
     */
    private fun menuRows(profile: ProfileActivity): List<TextView> = waitFor {
        val list = profile.findViewById<android.view.ViewGroup>(android.R.id.content).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<RecyclerView>().firstOrNull()
        }
        list?.takeIf { it.childCount > 0 }?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.menu_title) } }
    }

    private fun openProfile(): ProfileActivity {
        val app = RuntimeEnvironment.getApplication()
        // The waited Boolean is discarded. The registry is fetched only once the SDK is up, and
        // the enable-play setting is written again on each attempt.
        val flags = waitFor {
            Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
            GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted
        }.let { FeatureRegistryProvider.provideFeatureRegistry(SdkInjector.getInjector().renderConfig) }
        // The task is run directly on the test thread rather than waiting for it to be scheduled.
        TaskRegistry.getTask(52111391).execute()
        // The visibility assertion on the profile button below is made only after this flag reads
        // enabled.
        waitFor { flags.isProfileIconEnabled.isEnabled() }
        val feed = openFeedAt("g-101")
        val button = feed.findViewById<ImageButton>(R.id.ic_profile)
        assertEquals(android.view.View.VISIBLE, button.visibility)
        button.performClick()
        // Robolectric records the started intent instead of launching it. The activity is then
        // built from that same intent, so its extras arrive.
        val started = shadowOf(feed).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, started.component?.className)
        // visible() attaches the window, so the RecyclerView can lay out the rows that menuRows
        // needs.
        return Robolectric.buildActivity(ProfileActivity::class.java, started).setup().visible().get()
    }

    @Test
    fun profileButtonOpensTheMenuAndAnItemItsScreen() {
        val profile = openProfile()
        val rows = menuRows(profile)
        // The click goes to the title's parent, the row view. rows[1] is "Categories".
        assertEquals(listOf("Languages", "Categories", "Parental control", "Cookie preferences"), rows.map { it.text.toString() })
        (rows[1].parent as android.view.View).performClick()
        assertEquals(CategoriesActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
    }

    @Test
    fun configMenuOrderingComesFirstAndCookieItemOpensTheSwitches() {
        val profileStart = openProfile()
        // The first profile serves only to run the start steps, and it is finished before the menu
        // order changes.
        profileStart.finish()
        val flags = FeatureRegistryProvider.provideFeatureRegistry(SdkInjector.getInjector().renderConfig)
        // The shared ObjectOption INSTANCE is given its value before applyEvent passes it on. Here
        // "cookie_consent" and "categories" put "Cookie preferences" and "Categories" first.
        FeatureOption.ObjectOption.INSTANCE.value = """["cookie_consent","categories"]"""
        flags.applyEvent("glance.menu.item.order", FeatureOption.ObjectOption.INSTANCE)
        // A plain intent with no extras is used here, unlike the intent recorded from the feed.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)).setup().visible().get()
        val rows = menuRows(profile)
        assertEquals(listOf("Cookie preferences", "Categories", "Languages", "Parental control"), rows.map { it.text.toString() })
        (rows[0].parent as android.view.View).performClick()
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(CookiesConsentActivity::class.java.name, started.component?.className)
        // The extra tells the consent screen that it was opened from settings.
        assertEquals("setting", started.getStringExtra("source"))
    }
}
