package glance.ui.sdk.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selrofen.home.domain.HomeState
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.store.ContentStoreProvider
import glance.internal.sdk.commons.util.NetworkUtil
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.sdk.analytics.eventbus.events.impression.TabLoadData
import glance.sdk.commons.BackgroundClient
import glance.sdk.commons.BottomBarVisibilityListener
import glance.sdk.commons.Listener
import glance.sdk.commons.Subscribable
import glance.sdk.commons.TabFragment
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.ViewIds
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.bubbles.viewmodels.GamesViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The game centre's tab page, as BubblesPagerAdapter (GameCenterTab) and HomeAdapter make it: it asks GamesViewModel
 * for the game centre's mode and holds in its frame the game fragment GameModeObserver picks for it (WebGameFragment
 * in PWA mode, NoEligibleGameFragment otherwise); while the tab is shown (GameVisibilityObserver) that fragment is the
 * selected one.
 */
class GameContainerFragment : TabFragment(LayoutIds.fragment_game_container) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var bottomBarVisibilityClient: BottomBarVisibilityListener? = null
    var bottomBarBackgroundClient: BackgroundClient? = null

    /** The tab bar's background for the game fragment shown (GameModeObserver), handed to the bar's client. */
    var backgroundRes: Int = 0
        set(value) {
            field = value
            bottomBarBackgroundClient?.setBottomBarBackground(value)
        }

    /** The host's state handed to each game fragment. */
    val homeState = MutableLiveData<HomeState?>()
    var needsReload = false
    var tabLoader: TabLoadData? = null

    /** Whether this tab is the one shown: GameVisibilityObserver selects the game fragment when it is. */
    val tabVisible = MutableLiveData<Boolean?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        DaggerBubbleComponent.builder()
            .bubbleModule(BubbleModule(activity.application, activity))
            .contentModule(ContentInjectorHolder.getInjector())
            .appModule(SdkInjector.getInjector())
            .analyticsModule(AnalyticsComponentHolder.getComponent())
            .build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gamesViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[GamesViewModel::class.java]
        gamesViewModel.getGameCenterMode(ContentStoreProvider.GameCenterZip.getStoragePath(requireContext()), NetworkUtil.isConnected())
            .observe(viewLifecycleOwner, GameModeObserver(this) { gameFragment ->
                bottomBarVisibilityClient?.let { gameFragment.bottomBarListener = it }
                childFragmentManager.beginTransaction().replace(ViewIds.frame, gameFragment).commitNow()
                // A fragment that comes in while the tab is shown is selected at once.
                if (tabVisible.value == true) tabVisible.value = true
            })
        tabVisible.observe(viewLifecycleOwner, GameVisibilityObserver(this))
    }

    /** Runs [callback] once the page is resumed (at once when it is). */
    fun runWhenFragmentVisible(callback: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { callback() }
    }

    override fun onFirstSelected() {
    }

    override fun onSelected() {
        tabVisible.value = true
    }

    override fun onDeselected() {
        tabVisible.value = false
        (childFragmentManager.findFragmentById(ViewIds.frame) as? Subscribable)?.subscribe(Listener.Detached)
    }
}

/** What GameVisibilityObserver runs when the tab is shown: the game fragment, if still there, is selected. */
fun onFragmentVisibleCallback(gameReference: WeakReference<Fragment?>, fragment: GameContainerFragment): () -> Unit = {
    if (fragment.isAdded) {
        (gameReference.get() as? Subscribable)?.subscribe(Listener.Attached)
    }
}
