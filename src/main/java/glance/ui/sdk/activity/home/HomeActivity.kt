/*
 * Hosts the home screen: a ViewPager2 of pages from HomeViewModel, filled by HomeAdapter and tied
 * to a bottom TabLayout through TabLayoutMediator. onCreate builds the screen only when the Glance
 * SDK is initialized and enabled, and otherwise finishes at once. Dagger injection has to run
 * before any lazy field that reads homeViewModel, such as pages. After setup, a deep link taken
 * from intent extras or intent data picks the starting tab. Back presses also tell lock-screen
 * observers when the user is on the first tab and the keyguard is locked.
 */
package glance.ui.sdk.activity.home

import android.app.KeyguardManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import core.app.ui.AppComponentProvider
import core.app.ui.R
import core.app.ui.page.Page
import core.app.ui.screen.home.BottomTabTracker
import core.app.ui.screen.home.FragmentTransactionListener
import core.app.ui.screen.home.HomeBackCallback
import core.app.ui.screen.home.HomeBottomBarBackgroundClient
import core.app.ui.screen.home.HomeBottomBarVisibilityClient
import core.app.ui.screen.home.HomePageChangeListener
import core.app.ui.screen.home.PageSelectRunnable
import core.app.ui.screen.home.TabConfigurator
import core.app.ui.screen.home.TabSelectedListener
import core.app.ui.screen.home.di.DaggerHomeComponent
import core.app.ui.screen.home.di.HomeComponent
import core.common.util.log.Logger
import core.glance.GlanceSdk
import core.platform.android.thread.MainThread
import glance.ui.sdk.activity.LockScreenActivity
import javax.inject.Inject

internal class HomeActivity : LockScreenActivity() {

    @Inject
    lateinit var homeViewModel: HomeViewModel

    private var component: HomeComponent? = null
    /**
     * Reads the injected view model, so it must not be touched before component.inject(this) in
     * onCreate; the adapter constructor is its first reader.
     */
    private val pages by lazy { homeViewModel.pages }
    private val tabTracker by lazy { BottomTabTracker(this@HomeActivity) }
    private val pageChangeListener by lazy { HomePageChangeListener(this@HomeActivity) }
    private val tabSelectedListener by lazy { TabSelectedListener(this@HomeActivity) }
    private val onBackPressedCallback by lazy { HomeBackCallback(this@HomeActivity, true) }
    private val bottomBarBackgroundClient by lazy { HomeBottomBarBackgroundClient(this@HomeActivity) }
    private val bottomBarVisibilityClient by lazy { HomeBottomBarVisibilityClient(this@HomeActivity) }
    private val fragmentTransactionListener by lazy { FragmentTransactionListener() }
    private var pendingTabIndex = -1

    private val primaryTabView by lazy {
        LayoutInflater.from(this)
            .inflate(Page.Game.tabLayoutRes, findViewById<TabLayout>(R.id.tab_layout), false)
    }
    private val secondaryTabView by lazy {
        LayoutInflater.from(this)
            .inflate(Page.Video.tabLayoutRes, findViewById<TabLayout>(R.id.tab_layout), false)
    }

    override fun onBackPressed() {
        val pager = findViewById<ViewPager2>(R.id.home_view_pager)
        if (pager.currentItem == 0) {
            // On the first tab while the device is locked, notify the lock screen observers
            if ((getSystemService(KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) {
                Logger.instance.log("onBackPressed")
                contentResolver.notifyChange(LockScreenActivity.lockScreenUri, null)
            }
        }
        // Forwards to the dispatcher so the callback registered in onCreate gets the event; the
        // lock-screen notification above always runs first.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        // Both checks must pass for the screen to be built; otherwise control falls through to the
        // finish path at the end.
        if (GlanceSdk.isInitialized()) {
            val api = GlanceSdk.api()
            if (api.isEnabled()) {
                val component = DaggerHomeComponent.builder()
                    .appComponent(AppComponentProvider.appComponent())
                    .build()
                // Injection runs before super.onCreate and before the lazy pages field is first
                // read when the adapter is built below.
                component.inject(this)
                this.component = component
                super.onCreate(bundle)
                setContentView(R.layout.activity_home)
                setTheme(R.style.GlanceTheme_Dark)
                onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
                findViewById<ViewPager2>(R.id.home_view_pager).run {
                    adapter = HomeAdapter(
                        supportFragmentManager, lifecycle, pages, bottomBarVisibilityClient,
                        bottomBarBackgroundClient, tabTracker
                    ).apply {
                        registerFragmentTransactionCallback(fragmentTransactionListener)
                    }
                    // Swiping is turned off, so pages change only through tab selection or
                    // setCurrentItem.
                    isUserInputEnabled = false
                    registerOnPageChangeCallback(pageChangeListener)
                    // Keeps one page on each side of the current one alive.
                    offscreenPageLimit = 1
                }
                findViewById<TabLayout>(R.id.tab_layout).run {
                    val defaultTextColor = ContextCompat.getColor(
                        this@HomeActivity,
                        R.color.white_50
                    )
                    val selectedTextColor = ContextCompat.getColor(
                        this@HomeActivity,
                        R.color.white
                    )
                    setTabTextColors(defaultTextColor, selectedTextColor)
                    // Arguments true and false are autoRefresh and smoothScroll: tabs are rebuilt
                    // when the adapter's data changes, and tab clicks jump without a scroll
                    // animation. TabConfigurator sets up each tab.
                    TabLayoutMediator(
                        this,
                        this@HomeActivity.findViewById<ViewPager2>(R.id.home_view_pager),
                        true,
                        false,
                        TabConfigurator(this@HomeActivity)
                    ).attach()
                    addOnTabSelectedListener(tabSelectedListener)
                }
                homeViewModel.sessionTracker.onHomeCreated()
                // Handle deep link
                val deepLinkUriString = intent.getStringExtra("deep_link_uri")
                val deepLinkUri = deepLinkUriString?.let { Uri.parse(it) }
                val scheme =
                    if (deepLinkUri?.host?.isNotEmpty() == true) deepLinkUri.scheme else intent?.data?.scheme
                val host =
                    if (deepLinkUri?.host?.isNotEmpty() == true) deepLinkUri.host else intent?.data?.host
                val deepLinkFlag =
                    intent.getBooleanExtra("is_deep_link_flag", false)
                // Redirect user according to the deep link
                if (deepLinkFlag && !scheme.isNullOrBlank() && "glance" == scheme && !host.isNullOrBlank()
                ) {
                    // Unknown hosts go to Home, and so do game hosts when the game centre is
                    // disabled, or video when the check on videoPage fails. indexOf returns -1
                    // when a page is not in pages.
                    val tabIndex = when (host) {
                        "home" -> homeViewModel.pages.indexOf(Page.Home)
                        "video" -> if (MediaSessionCompat.c0(homeViewModel.videoPage)) homeViewModel.pages.indexOf(
                            homeViewModel.videoPage
                        ) else homeViewModel.pages.indexOf(
                            Page.Home
                        )
                        "gamecentre", "game" -> if (homeViewModel.gameCentreConfig.isEnabled()) homeViewModel.pages.indexOf(
                            Page.Game
                        ) else homeViewModel.pages.indexOf(Page.Home)
                        "menu" -> homeViewModel.pages.indexOf(Page.Menu)
                        else -> homeViewModel.pages.indexOf(Page.Home)
                    }
                    findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(tabIndex, false)

                    // PageSelectRunnable is posted only when the pager ended up off the first tab;
                    // posting defers it until after the current layout pass.
                    if (findViewById<ViewPager2>(R.id.home_view_pager).currentItem != 0) {
                        findViewById<ViewPager2>(R.id.home_view_pager).post(
                            PageSelectRunnable(
                                this
                            )
                        )
                    }
                }
                // Skips the finish path below.
                return
            }
        }
        // With the SDK missing or disabled, super.onCreate still runs, as Android requires, and
        // the activity then closes at once.
        super.onCreate(bundle)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop any work still queued on the main thread handler
        MainThread.handler.removeCallbacksAndMessages(null)
    }
}
