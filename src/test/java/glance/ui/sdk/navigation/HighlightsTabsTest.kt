package glance.ui.sdk.navigation

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.content.sdk.store.ContentStoreProvider
import glance.internal.sdk.commons.BatterySaverConfig
import glance.render.sdk.config.AppPreferences
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.model.NavigationTab.GameCenterTab
import glance.ui.sdk.model.NavigationTab.HighlightsTab
import glance.ui.sdk.model.NavigationTab.LiveTab
import glance.ui.sdk.model.NavigationTab.ProfileTab
import glance.ui.sdk.model.NavigationTab.ShopTab
import glance.ui.sdk.model.NavigationTab.SportsTab
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.fetchedConfig
import glance.ui.sdk.pickTab
import glance.ui.sdk.profile.presentation.GlanceMenuFragment
import glance.ui.sdk.R
import glance.ui.sdk.ViewIds
import glance.ui.sdk.activity.GameContainerFragment
import glance.render.sdk.GameView
import glance.ui.sdk.fragment.NoEligibleGameFragment
import glance.ui.sdk.fragment.WebGameFragment
import glance.ui.sdk.bubbles.views.Type2ToType1BottomFragment
import glance.ui.sdk.bubbles.views.showType2ToType1Popup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import org.robolectric.annotation.Config

/**
 * The highlights screen's tabs come from TabInfoProviderImpl over the fetched UI config's dynamic tabs (the
 * backend stand-in orders home, live, games, shop, sports with its page, profile); its navigation scope's
 * glance://game strategy picks the game tab, and the screen hands its link to the game page's view model. Own sandbox: this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.navigation.highlightstabs"])
class HighlightsTabsTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fetchedConfigGivesTheTabsAndTheGameLinkPicksTheGameTab() {
        fetchedConfig().applyEvent("glance.feature.pwa.game.center.enabled", FeatureOptionsKt.toBooleanOption(true))
        val feed = openFeedAt("g-101")

        assertEquals(listOf(HighlightsTab, LiveTab, GameCenterTab, ShopTab, SportsTab, ProfileTab), feed.tabInfoProvider.tabs)
        assertEquals("For you", HighlightsTab.label)
        val game = feed.navigationScope.get<TabDeepLinkStrategy>(named("GameTabDeepLinkStrategy"))
        assertTrue(game.matches("game", "glance://game/2048"))
        assertEquals(2, game.navigationHost.indexOfTab(game.strategyName))
        // The screen hands the link on to the game tab's page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/2048", feed.gamesViewModelLazy.value.gameTabDeepLink.value)
    }

    /**
     * A glance://game link reaches the web game centre the game tab opens over the game centre's unpacked zip (the UI
     * config's download into its store): the page loads the zip's index with the link's launch parameters.
     */
    @Test
    fun theGameLinksParametersReachTheGameCentrePage() {
        fetchedConfig().applyEvent("glance.feature.pwa.game.center.enabled", FeatureOptionsKt.toBooleanOption(true))
        val store = ContentStoreProvider.GameCenterZip.getStoragePath(app)
        File(store, "index.html").apply { parentFile!!.mkdirs() }.writeText("<html></html>")
        val feed = openFeedAt("g-101")
        assertTrue(feed.gameTabDeepLinkStrategy.value.matches("game", "glance://game?gameId=2048"))
        shadowOf(Looper.getMainLooper()).idle()

        val games = pickTab(feed, feed.tabInfoProvider.tabs.indexOf(GameCenterTab)) as GameContainerFragment
        val page = waitFor { games.childFragmentManager.findFragmentById(ViewIds.frame) as? WebGameFragment }
        val webView = waitFor { page.view?.findViewById<GameView>(R.id.web_view) }
        assertEquals("file:///$store/index.html?gameId=2048", waitFor { shadowOf(webView).lastLoadedUrl })
    }

    /** The screen's tab bar shows those tabs; a picked tab shows its page (the profile's menu) over the feed, the feed's tab the feed again. */
    @Test
    fun theTabBarShowsTheTabsAndAPickedTabItsPage() {
        fetchedConfig()
        val feed = openFeedAt("g-101")
        val bar = feed.findViewById<TabLayout>(R.id.tab_layout)
        val pager = feed.findViewById<ViewPager2>(R.id.view_pager)
        val tabs = feed.tabInfoProvider.tabs
        assertEquals(tabs.map { it.label }, (0 until bar.tabCount).map { bar.getTabAt(it)!!.text })
        assertEquals(0, bar.selectedTabPosition)
        assertEquals(View.GONE, pager.visibility)

        val menu = tabs.indexOf(ProfileTab)
        bar.getTabAt(menu)!!.select()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); feed.supportFragmentManager.findFragmentByTag("f$menu") }
        assertEquals(menu, pager.currentItem)
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(View.INVISIBLE, feed.findViewById<View>(R.id.bubbles_container).visibility)
        assertTrue(feed.supportFragmentManager.findFragmentByTag("f$menu") is GlanceMenuFragment)

        bar.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, pager.visibility)
        assertEquals(View.VISIBLE, feed.findViewById<View>(R.id.bubbles_container).visibility)
    }

    /** The game tab picked in the bar: the game centre's tab, with no games stored its no-games page. */
    @Test
    fun theGameTabOpensTheGameCentre() {
        fetchedConfig()
        val feed = openFeedAt("g-101")
        val games = pickTab(feed, feed.tabInfoProvider.tabs.indexOf(GameCenterTab)) as GameContainerFragment
        assertTrue(waitFor { games.childFragmentManager.findFragmentById(ViewIds.frame) } is NoEligibleGameFragment)
    }

    /** Back on another tab's page turns to the feed's tab (BubblesActivityBackPressedCallback), and the screen stays. */
    @Test
    fun backOnAnotherTabGoesToTheFeedsTab() {
        fetchedConfig()
        val feed = openFeedAt("g-101")
        val bar = feed.findViewById<TabLayout>(R.id.tab_layout)
        val pager = feed.findViewById<ViewPager2>(R.id.view_pager)
        bar.getTabAt(feed.tabInfoProvider.tabs.indexOf(ProfileTab))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, pager.visibility)

        feed.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, bar.selectedTabPosition)
        assertEquals(View.GONE, pager.visibility)
        assertEquals(View.VISIBLE, feed.findViewById<View>(R.id.bubbles_container).visibility)
        assertFalse(feed.isFinishing)
    }

    /** Stored tabs cleared: the default tabs (shop and live are on in the config); links to tabs that are off fall back to highlights; the game icon's counters. */
    @Test
    fun defaultTabsFallbacksAndTheGameIconRule() {
        val flags = fetchedConfig()
        flags.applyEvent("glance.dynamic.tabs", FeatureOption.ObjectOption.INSTANCE.apply { value = "[]" })
        val config = SdkInjector.getInjector().configValues as AppPreferences
        config.preferences.edit().putInt("glance.game.min.binge.session.for.game.icon.anim", 0).commit()
        val tabs = TabInfoProviderImpl(flags, BatterySaverConfig(app, flags), config) { false }

        assertEquals(listOf(HighlightsTab, ShopTab, LiveTab, ProfileTab), tabs.tabs)
        assertEquals(1, tabs.indexOfTab("shop"))
        assertEquals(0, tabs.indexOfTab("game"))
        assertEquals(2, tabs.indexOfTab("live"))
        assertEquals(3, tabs.indexOfTab("menu"))
        assertEquals(-1, tabs.indexOfTab("sports"))
        assertTrue(tabs.canSwitchTab())
        tabs.refreshTabs() // the game icon tapped once: it animates no more
        assertFalse(tabs.canSwitchTab())
    }

    /** The shop off in the fetched config: its dynamic tabs' shop item gives no tab, and a shop link falls back to highlights. */
    @Test
    fun shopOffLeavesTheShopTabOut() {
        val flags = fetchedConfig()
        flags.applyEvent("glance.shop.tab.enabled", FeatureOptionsKt.toBooleanOption(false))
        val tabs = TabInfoProviderImpl(flags, BatterySaverConfig(app, flags), SdkInjector.getInjector().configValues) { false }

        assertEquals(listOf(HighlightsTab, LiveTab, GameCenterTab, SportsTab, ProfileTab), tabs.tabs)
        assertEquals(0, tabs.indexOfTab("shop"))
    }

    /** The type-2-to-type-1 sheet as the screen shows it: the bundled texts, one more render counted, the feed's focus given back on its close. */
    @Test
    fun theType2ToType1SheetShowsCountsItsRenderAndGivesTheFocusBackOnClose() {
        val flags = fetchedConfig()
        val feed = openFeedAt("g-101")
        feed.showType2ToType1Popup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val sheet = feed.supportFragmentManager.findFragmentByTag("Type2ToType1BottomFragment") as Type2ToType1BottomFragment
        assertEquals(feed.getString(R.string.type2_to_type1_heading), sheet.binding.txtHeading.text.toString())
        assertEquals(1, flags.t2ToT1PopupRenderedCount.selectInt(0))
        assertEquals(false, feed.viewModel.focusStateChange.value)

        sheet.binding.textCtaNo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(feed.supportFragmentManager.findFragmentByTag("Type2ToType1BottomFragment"))
        assertEquals(true, feed.viewModel.focusStateChange.value)
    }
}
