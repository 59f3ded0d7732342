package glance.ui.sdk

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.google.android.play.core.install.model.AppUpdateType
import com.selrofen.app.ui.slide.PictorialSlideActivity
import com.selrofen.data.PictorialSettings
import com.selrofen.runConfigFetchJob
import com.selrofen.updatemanager.UpdateManager
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.config.GlanceConfigStore
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.utils.InActivityDialog
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.BubblesActivityTriggerAppUpdate
import glance.ui.sdk.bubbles.views.glance.fragments.WebpeekGlanceFragment
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new user's lock-screen tap on a fetched glance, past the highlights intro, opens the feed
 * (BubblesActivity's BubbleContainerFragment over BubbleViewModel) at that glance's title; a swipe shows
 * the stored glance beside it. Own sandbox: this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsfeed"])
class HighlightsFeedTest : AppStartTest() {

    @Test
    fun tapOpensTheGlanceAndASwipeTheOneBefore() {
        val feed = openFeedAt("g-102")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        fun title() = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view
                ?.findViewById<TextView>(R.id.article_glance_title)?.text?.toString()
        }
        // the tapped glance, not the feed's first; the stored English feed ends with it, so a swipe back shows the first
        assertEquals("Match highlights", title())
        pager.beginFakeDrag()
        pager.fakeDragBy(pager.height * 0.6f)
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Morning headlines", title())
        // Leaving the feed lets go of its pager's observer once (a second release threw: "Observer ... was not registered").
        feed.supportFragmentManager.beginTransaction().remove(container).commitNow()
    }

    @Test
    fun anIdleFeedAsksToKeepTheScreenOnAndClosesOnceTheChildLockTimeIsSpent() {
        val feed = openFeedAt("g-101") {
            // as the config fetch stores glance.keep.screen.on, and as the parents' child lock is set (seven minutes)
            waitFor { GlobalContext.get().getOrNull<FeatureRegistry>() }.applyEvent("glance.keep.screen.on",
                FeatureOption.ObjectOption.INSTANCE.apply { value = """{"enabled":true,"dialogDuration":3000}""" })
            (ContentInjectorHolder.getInjector().configApi.get() as GlanceConfigStore).apply {
                setChildLockUserState(true)
                setChildLockUsageLimit(420)
            }
        }
        fun keptOn() = feed.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertTrue(keptOn())
        waitFor { feed.binding.iconChildLock.visibility == View.VISIBLE } // the bar shows the lock
        // five minutes without a touch: the dialog asks; unanswered for the config's three seconds, the screen may turn off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertTrue(InActivityDialog.dialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(InActivityDialog.dialog!!.isShowing)
        assertFalse(keptOn())
        assertFalse(feed.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(feed.isFinishing)
    }

    @Test
    fun theBarShowsTheDataSaverIconWhileTheSaverIsOn() {
        val feed = openFeedAt("g-101") {
            // as the config fetch turns the data saver and its highlights icon on
            val flags = waitFor { GlobalContext.get().getOrNull<FeatureRegistry>() }
            flags.applyEvent("glance.data.saver.enabled", FeatureOptionsKt.toBooleanOption(true))
            flags.applyEvent("glance.highlights.data.saver.icon.enabled", FeatureOptionsKt.toBooleanOption(true))
        }
        waitFor { feed.binding.iconDataSaver.visibility == View.VISIBLE }
        assertEquals(View.GONE, feed.binding.iconBatterySaver.visibility)
    }

    @Test
    fun theFeedAsksTheStoreForAnAppUpdateOnceADay() {
        UpdateManager.currentInstance = null
        val feed = openFeedAt("g-101")
        val prefs = feed.getSharedPreferences("glance_ui_sdk", 0)
        val checked = waitFor { prefs.getLong("lastAppUpdateCheckTime", 0L).takeIf { it > 0 } }
        assertEquals(AppUpdateType.FLEXIBLE, UpdateManager.currentInstance!!.updateType)
        // within the day no other check starts
        UpdateManager.currentInstance = null
        runBlocking { BubblesActivityTriggerAppUpdate(feed).invoke(this) }
        assertEquals(null, UpdateManager.currentInstance)
        assertEquals(checked, prefs.getLong("lastAppUpdateCheckTime", 0L))
    }
}

/** A new user's lock-screen tap on the fetched glance glanceId, past the highlights intro: the feed it opens (after [beforeOpen]). */
internal fun openFeedAt(glanceId: String, beforeOpen: () -> Unit = {}): BubblesActivity {
    val app = RuntimeEnvironment.getApplication()
    Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
    waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
    TaskRegistry.getTask(52707540).execute()
    val dao = GlanceRoomDB.getInstance(app).glanceDao()
    waitFor { runBlocking(Dispatchers.IO) { dao.getGlanceEntity(glanceId) } }
    beforeOpen()

    Settings.System.putInt(app.contentResolver, PictorialSettings.autoPlayKey, 1)
    Settings.Secure.putInt(app.contentResolver, "navigation_mode", 0) // the phone's three-button navigation
    Robolectric.buildActivity(PictorialSlideActivity::class.java,
        Intent(app, PictorialSlideActivity::class.java).putExtra("imageId", glanceId)).setup()
    val intro = Robolectric.buildActivity(HighlightsIntroActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
    intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
    return Robolectric.buildActivity(BubblesActivity::class.java, shadowOf(intro).nextStartedActivity).setup().visible().get()
}

/** With Glance on, the config fetch (job 52111391) run: the UI config's flags, once its tabs are stored. */
internal fun fetchedConfig(): FeatureRegistry {
    Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, PictorialSettings.enablePlayKey, 1)
    waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
    runConfigFetchJob()
    val flags = SdkInjector.getInjector().featureRegistry
    waitFor { flags.featureDynamicTabs.defaultValue }
    waitFor { flags.featureLivePwaEndpoint.defaultValue } // applied after the tabs
    return flags
}

/** The tab at [index] picked in the feed screen's tab bar: the page the pager makes for it. */
internal fun pickTab(feed: BubblesActivity, index: Int): Fragment {
    feed.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
    return waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); feed.supportFragmentManager.findFragmentByTag("f$index") }
}

/** The feed's page on screen once it is the web peek's. */
internal fun webPeekPageOf(feed: BubblesActivity): WebpeekGlanceFragment {
    val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
    val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
    return waitFor {
        shadowOf(Looper.getMainLooper()).idle()
        container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? WebpeekGlanceFragment
    }
}
