package glance.ui.sdk.bubbles.views

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.ImageLoader
import com.google.android.material.tabs.TabLayoutMediator
import com.selrofen.internet.R
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.StyleResources
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.adapters.BubblesPagerAdapter
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel
import glance.ui.sdk.bubbles.viewmodels.GamesViewModel
import glance.ui.sdk.bubbles.di.koinScopes.BubbleKoinScope
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.TabNavigationState
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import glance.ui.sdk.fragment.FeedFragmentProvider
import glance.ui.sdk.model.NavigationTab
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.eventbus.EventBus
import glance.ui.sdk.eventbus.disposeOnStop
import glance.ui.sdk.utils.InActivityDetector
import glance.ui.sdk.utils.InActivityDialog
import java.lang.ref.WeakReference
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.launch
import glance.ui.sdk.databinding.ActivityBubblesFeedBinding

/**
 * The highlights (bubbles) feed screen that IntentLauncher's peek and feed intents open, over the
 * lock screen: it hosts BubbleContainerFragment, whose BubbleViewModel and OnlineFeedViewModel page
 * through the stored glances, opened at the glance the peek names ("glanceId").
 */
class BubblesActivity : LockScreenActivity() {

    /** The feed's dependencies, which its fragments inject from (BubbleContainerFragment). */
    lateinit var component: BubbleComponent

    fun getBubblesComponent(): BubbleComponent = component

    /** The highlights' tabs (TabInfoProviderImpl), from the component. */
    lateinit var tabInfoProvider: TabNavigationState

    /**
     * The feed's navigation scope (BubbleActivityModule), closed with the screen. The screen supplies the scope's tab
     * state (its tabs), which the scope's members (the hub, the tab deep-link strategies) take.
     */
    val navigationScope by lazy {
        BubbleKoinScope().scope.also {
            BubbleScopes.bindScope(this, it)
            it.declare<TabNavigationState>(tabInfoProvider)
        }
    }

    /** Where the feed's pages open their CTAs: the open CTA's dialog shows over the feed (CtaFragmentNavigator, no container). */
    val navigationController: NavigationController by lazy {
        navigationScope.get<NavigationController> { parametersOf(supportFragmentManager, 0) }
    }

    /** The screen's views: the container and the native keyboard its web pages type with. */
    lateinit var binding: ActivityBubblesFeedBinding

    /** Whether the native keyboard shows. */
    fun isKeyboardVisible(): Boolean = binding.keyboardContainer?.visibility == View.VISIBLE

    /** Puts the native keyboard away. */
    fun hideKeyboard() {
        binding.keyboardContainer?.visibility = View.GONE
        binding.keyboardView?.setInputConnection(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StyleResources.GlanceTheme_Dark)
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        Logger.debug("BubblesActivity %s for %s from %s", intent.getStringExtra("bingeType"),
            intent.getStringExtra("glanceId"), intent.getStringExtra("peekSource"))
        component = DaggerBubbleComponent.builder()
            .bubbleModule(BubbleModule(application, this))
            .contentModule(ContentInjectorHolder.getInjector())
            .appModule(SdkInjector.getInjector())
            .analyticsModule(AnalyticsComponentHolder.getComponent())
            .build()
        component.inject(this)
        setContentView(R.layout.activity_bubbles_feed)
        binding = ActivityBubblesFeedBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The container keeps no saved fragments (BubbleContainerFragment.onSaveInstanceState): it is added anew.
        if (supportFragmentManager.findFragmentById(R.id.bubbles_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.bubbles_container, BubbleContainerFragment()).commit()
        }
        setupAdapter(savedInstanceState == null)
        // Back on another tab's page turns to the feed's tab; on the feed's tab it goes on to the feed's own back.
        onBackPressedDispatcher.addCallback(this, BubblesActivityBackPressedCallback(this))
        // A tab's deep link (the scope's strategies, as its hub routes them) is handed to the tab's page.
        lifecycleScope.launch { observeGameTabDeepLink() }
        lifecycleScope.launch { observeLiveTabDeepLink() }
        lifecycleScope.launch { observeShopTabDeepLink() }
        lifecycleScope.launch { observeSportsTabDeepLink() }
        lifecycleScope.launch { observeDynamicTabDeepLink() }
        // At most once a day the store is asked for a flexible app update (BubblesActivityTriggerAppUpdate).
        lifecycleScope.launch { BubblesActivityTriggerAppUpdate(this@BubblesActivity).invoke(this) }
    }

    /** The tabs' deep-link strategies of the navigation scope (BubbleActivityModule), by tab. */
    internal val gameTabDeepLinkStrategy = lazy { navigationScope.get<TabDeepLinkStrategy>(named("GameTabDeepLinkStrategy")) }
    internal val liveTabDeepLinkStrategy = lazy { navigationScope.get<TabDeepLinkStrategy>(named("LiveTabDeepLinkStrategy")) }
    internal val shopTabDeepLinkStrategy = lazy { navigationScope.get<TabDeepLinkStrategy>(named("ShopTabDeepLinkStrategy")) }
    internal val sportsTabDeepLinkStrategy = lazy { navigationScope.get<TabDeepLinkStrategy>(named("SportsTabDeepLinkStrategy")) }
    internal val dynamicTabDeepLinkStrategy = lazy { navigationScope.get<TabDeepLinkStrategy>(named("DynamicTabDeepLinkStrategy")) }

    /** The game tab's view model, the one its page (GameContainerFragment) takes from this screen. */
    val gamesViewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory)[GamesViewModel::class.java]
    }

    /** The tab bar's tabs and the pager's pages, one per tab, in the bar's order (TabInfoProviderImpl's). */
    val pages: List<NavigationTab> get() = tabInfoProvider.tabs
    val navigationTabs: List<NavigationTab> get() = pages

    /** The glance the screen was opened at. */
    val glanceId: String? get() = intent.getStringExtra("glanceId")

    /** Colours the tab bar for the page on screen (BubblesPageChangeListener, the game page). */
    val bottomBarBackgroundClient by lazy { BottomBarBackgroundListener(this) }

    /** Loads the tabs' icons from the tabs' config. */
    val coilImageLoader: ImageLoader by lazy { Coil.imageLoader(this) }

    /** Counts the tabs' visits ("tab_" and the tab's name); a back press while the global nudge shows is the nudge's. */
    val sessionTracker = SessionTracker()

    inner class SessionTracker : AnalyticsProvider {
        override fun trackScreen(screenName: String) = viewModel.analytics.incTabSeenCount(screenName)
        fun handleBack(nudgeEvent: NudgeEvent?): Boolean = isNudgeShowing()
        fun isNudgeShowing(): Boolean = actionBottomNudgeFragment.isAdded
        fun dismissNudge() = actionBottomNudgeFragment.dismissAllowingStateLoss()
    }

    /**
     * The tab bar over the pager of the tabs' pages (BubblesPagerAdapter): a picked tab turns the pager to its page
     * (TabLayoutMediator), BubblesTabSelectedListener shows it over the feed, or the feed again on its own tab.
     */
    fun setupAdapter(selectInitialTab: Boolean) {
        val pager = binding.viewPager
        pager.isUserInputEnabled = false
        pager.adapter = BubblesPagerAdapter(supportFragmentManager, lifecycle, pages,
            object : glance.sdk.commons.BottomBarVisibilityListener {
                override fun hideBottomBar() { binding.tabLayout.visibility = View.GONE }
                override fun showBottomBar() { binding.tabLayout.visibility = View.VISIBLE }
            }, bottomBarBackgroundClient, { glanceId ?: "" },
            { intent.getStringExtra("peekSource") ?: "" }, viewModel.featureRegistry,
            navigationScope.get<FeedFragmentProvider>())
            .apply { registerFragmentTransactionCallback(FragmentStateAdapterFactory()) } // a shown page Attached, a hidden one Detached
        pager.registerOnPageChangeCallback(BubblesPageChangeListener(this))
        // The pager turns at once: it is hidden until the pick shows it, so it could not scroll smoothly.
        TabLayoutMediator(binding.tabLayout, pager, true, false) { tab, position ->
            tab.text = pages[position].label
            tab.setIcon(pages[position].iconRes)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(BubblesTabSelectedListener(this))
        // The screen opens on the feed's tab.
        if (selectInitialTab) binding.tabLayout.getTabAt(tabInfoProvider.indexOfTab("home").coerceAtLeast(0))?.takeIf { !it.isSelected }?.select()
    }

    /** Another tab than the feed's: its page shows over the feed. */
    fun onNonFeedTabSelected() = showFeed(false)

    /** The feed's own tab: the feed shows again, the pager hides. */
    suspend fun toggleTabFragmentVisibility(feedVisible: Boolean) = showFeed(feedVisible)

    private fun showFeed(feedVisible: Boolean) {
        binding.viewPager.visibility = if (feedVisible) View.GONE else View.VISIBLE
        findViewById<View>(R.id.bubbles_container).visibility = if (feedVisible) View.VISIBLE else View.INVISIBLE
    }

    /** The feed plays only on its own tab: paused while another tab's page shows. */
    fun syncFeedDomain(position: Int) {
        val feed = supportFragmentManager.findFragmentById(R.id.bubbles_container) ?: return
        val onFeed = pages[position] is NavigationTab.HighlightsTab || pages[position] is NavigationTab.BingeTab
        supportFragmentManager.beginTransaction()
            .setMaxLifecycle(feed, if (onFeed) Lifecycle.State.RESUMED else Lifecycle.State.STARTED).commit()
    }

    /** The feed's view model (BubbleContainerFragment's, the activity's own), as the nudge flow reads it. */
    val viewModel: BubbleViewModel by viewModels { viewModelFactory }

    /** The factory of the feed's view models (the component's), which the screen and its tabs' pages take theirs from. */
    val viewModelFactory: ViewModelProvider.Factory get() = (component as DaggerBubbleComponent.BubbleComponentImpl).viewModelFactory

    /** The global nudge sheet that openGlobalNudgeView shows, one per screen. */
    internal val actionBottomNudgeFragment by lazy { ActionBottomNudgeFragment() }

    /** The type-2-to-type-1 sheet that showType2ToType1Popup shows, one per screen. */
    internal val type2ToType1Fragment by lazy { Type2ToType1BottomFragment() }

    /** A global nudge that was not shown: why (the event's name), and for which glance and nudge. */
    fun logNudgeEvent(eventName: String, nudgeEvent: NudgeEvent?) {
        viewModel.analytics.sendEvent(eventName, Bundle().apply {
            putString("glanceId", nudgeEvent?.glanceId)
            nudgeEvent?.nudgeItem?.id?.let { putInt("nudgeId", it) }
        })
    }

    /** The parents' child lock over the feed (ConfigApi's state and usage limit): once the time is spent the screen closes. */
    val childLockViewModel: ChildLockViewModel by viewModels { viewModelFactory }

    override fun onStart() {
        super.onStart()
        if (!::component.isInitialized) return
        // While the screen shows, a page's global nudge (GetNextPriorityNudge's event) opens its sheet.
        EventBus.subscribe(NudgeEvent::class.java) { lifecycleScope.launch { openGlobalNudgeView(this@BubblesActivity, it) } }
            .disposeOnStop(this)
    }

    override fun onResume() {
        super.onResume()
        // A screen the gate closed in onCreate has no feed (Robolectric still resumes it).
        if (!::component.isInitialized) return
        updateKeepScreenOn()
        childLockViewModel.onResume(this)
        childLockViewModel.lockState.removeObservers(this)
        childLockViewModel.lockState.observe(this, ChildLockObserver(this))
        // The bar's saver and child lock icons follow the modes as they are now.
        lifecycleScope.launch { updateTabIconVisibility() }
    }

    override fun onPause() {
        super.onPause()
        if (!::component.isInitialized) return
        childLockViewModel.onPause(this)
        // Off screen the detector no longer waits for this screen's user, and its dialog goes.
        InActivityDetector.onTimeCancel = null
        InActivityDetector.onSessionEnd = null
        InActivityDetector.isAllowedForSession = null
        InActivityDetector.cancelTimer()
        InActivityDialog.dismiss()
    }

    /** A touch is the user's activity: the inactivity wait starts over (at most every 5 s, InActivityDetector). */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) InActivityDetector.startTimer(false)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Keep-screen-on (the config's `glance.keep.screen.on`): while it is enabled the screen stays on; once the user has
     * not touched it for the detector's timeout, the dialog asks whether to keep it on (TimerFinish): yes starts the
     * wait again (Acknowledge), no answer within the config's `dialogDuration` lets the screen turn off
     * (AutoLockRelease) until the next touch (IntermittentHold). After two yeses the view model lets it stay on
     * without asking (shouldDisableKeepScreenOnDialog).
     */
    fun updateKeepScreenOn() {
        val config = viewModel.getKeepScreenOnCfg()
        InActivityDetector.keepScreenOnCfg = config
        if (config.enabled != true) return
        val activityRef = WeakReference(this)
        InActivityDetector.isAllowedForSession = BubblesActivityUpdateKeepScreenOnProperty(this)
        InActivityDetector.onSessionEnd = BubblesActivityUpdateKeepScreenOnTimerFinish(activityRef, this)
        InActivityDetector.onTimeCancel = BubblesActivityUpdateKeepScreenOnIntermittentHold(activityRef)
        setKeepScreenOn(true)
        InActivityDetector.startTimer(true)
    }

    /** Holds the screen on (the window's flag), or lets it turn off. */
    fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** The user is active again: the keep-screen-on dialog goes, with its pending release. */
    fun acknowledgeKeepScreenOn() = InActivityDialog.dismiss()

    /** The keep-screen-on dialog went unanswered: it goes, and the screen may turn off. */
    fun releaseKeepScreenOn() {
        InActivityDialog.dismiss()
        setKeepScreenOn(false)
    }
}
