/*
 * Hosts a single glance fragment for one bubble, loading that bubble's glances and reporting
 * bubble start, stop, impressions and visibility. onCreate injects the dependencies, and
 * onViewCreated reads the bubble from the arguments. It then either builds an ad glance from the
 * native ad registry or collects a glance flow into dataObserver, which stores the list, shows the
 * first glance and hides the loading view. onResume suspends until glances exist before it records
 * impressions and start analytics, and onPause emits the matching stop event. The glances, bubble
 * and listener fields are shared by these callbacks, and onDestroy clears the visibility listener
 * only if it is still the one this fragment registered.
 */
package glance.ui.sdk.bubbles.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.bubbles.BubbleGlanceEntry
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.mobile.ads.gma.nativeads.GmaNativeAdRegistry
import glance.mobile.ads.model.AdPlacement
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.commons.BaseFragmentWithConstructor
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.custom.views.BubbleViewHost
import glance.ui.sdk.bubbles.di.koinScopes.GlanceViewStubContainerFragmentScope
import glance.ui.sdk.bubbles.di.koinScopes.KoinScopes
import glance.ui.sdk.bubbles.gestures.GestureRegion
import glance.ui.sdk.bubbles.helpers.GlanceListener
import glance.ui.sdk.bubbles.models.BubbleContent
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.glance.fragments.GlanceFragment
import glance.ui.sdk.databinding.FragmentBubblesBinding
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.presentation.abstraction.FeedCallback
import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.utils.FragmentFactory
import glance.viewability.sdk.FriendlyViewDetails
import glance.viewability.sdk.FriendlyViewDetails.FriendlyObstructionReasons
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import java.util.ArrayList
import javax.inject.Inject

class GlanceViewStubContainerFragment: BaseFragmentWithConstructor(R.layout.fragment_glance_viewstub_container),
    BubbleViewHost, AndroidScopeComponent {

    companion object {
    }

    @Inject
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    @Inject
    lateinit var analytics: EventBus

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var gmaNativeAdManager: GmaNativeAdRegistry

    /**
     * The Koin scope is created when the fragment is constructed, not in a lifecycle callback, and
     * KoinScopes.bind ties it to this instance.
     */
    override val scope: Scope = getKoin()
        .get<GlanceViewStubContainerFragmentScope>()
        .createScope()
        .also { KoinScopes.bind(this, it) }

    private val navigator by inject<AppNavigationActions>()

    /**
     * This view model is shared with the activity, and its factory is read lazily on first access,
     * so it must not be touched before onCreate has injected viewModelFactory.
     */
    private val viewModel by activityViewModels<BubbleViewModel> { viewModelFactory }
    var feedCallback: FeedCallback? = null
    var bubble: BubbleProperties? = null
    private lateinit var _fragmentBubblesBinding: FragmentBubblesBinding

    val binding: FragmentBubblesBinding
        get() = _fragmentBubblesBinding

    private val onlineViewModel by activityViewModels<OnlineFeedViewModel> { viewModelFactory }
    private var glanceListener: GlanceListener<BubbleGlance>? = null
    private var glances: List<BubbleGlance>? = null
    private var ownVisibilityListener: Any? = null
    /**
     * Null and empty emissions are ignored. Each non-empty emission replaces glances and resubmits
     * the list, but showGlance adds a fragment only once, so later emissions update the list
     * without changing the shown glance.
     */
    private val dataObserver by lazy { object : FlowCollector<BubbleContent?> {
        override suspend fun emit(value: BubbleContent?) {
            if(value == null) return
            if (value.glances.isNotEmpty()) {
                glances = value.glances
                showGlance(value.glances[0])
                glanceListener?.submit(value.glances)
                binding.loading.root.setGone()
            }
        }
    }}

    override fun onBubbleReady() {
        viewModel.lockscreenActive.value = true
    }

    override fun onBubbleHidden() {
    }

    override fun onBubbleShown() {
        //nothing to do here
    }


    fun findGlanceFragment(): GlanceFragment? {
        // Looks the child up by the same tag showGlance uses, so a fragment restored by the child
        // manager is also found.
        return childFragmentManager.findFragmentByTag("GlanceFragment") as? GlanceFragment
    }

    /**
     * Loads the glance fragment and sets it to fragment container
     */
    fun showGlance(glance: BubbleGlance) {
        // At most one glance fragment is ever attached, and it is always created from the first
        // glance passed in.
        if (findGlanceFragment() != null) return
        try {
            // If creation throws IllegalArgumentException, the error is logged and reported with
            // the network type and glance id, and the container stays empty.
            val fragment = FragmentFactory.createGlanceFragment(glance)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.glanceFragmentContainer, fragment,
                    "GlanceFragment"
                ).also {
                    it.runOnCommit {
                    }
                }
                .commitAllowingStateLoss()
        } catch (e: IllegalArgumentException) {
            Logger.i(e.message ?: "Got exception Unknown Peek type")
            viewModel.sendUnsupportedPeekEvent(
                NetworkUtil.getNetworkType(),
                glance.glanceId
            )
            return
        }
    }

    override fun onGestureRegion(region: GestureRegion) {
    }

    override fun scrollToTop() {
    }

    /**
     * Must be called when interaction with Glance is done
     * */
    override fun goBack() {
        // feedCallback is null between onPause and the next onResume, so calls made during that
        // window do nothing.
        feedCallback?.goBack()
    }

    /**
     * Called only when the fragment has transitioned to the Resumed fragment state.
     *Become false in onPause call
     */
    var resumed = false

    override fun onPageChange(pageChangeMode: FeedSource.PageChangeMode) {
        feedCallback?.onPageChange(pageChangeMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as BubblesActivity).getBubbleComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is backed by this lateinit field, so reading it before onCreateView throws.
        this._fragmentBubblesBinding = FragmentBubblesBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs on the activity's scope because the fragment's own scope is cancelled at
        // destroy, so the work can finish after this fragment is gone. Removal is skipped only
        // when the online feed is enabled and the bubble is an online one.
        activity?.lifecycleScope?.launch {
            if(!(onlineViewModel.isOnlineFeedEnabled() && bubble?.let { onlineViewModel.isOnlineBubble(it.id) } == true)) {
                viewModel.maybeRemoveBubble(bubble, glances)
            }
            // The identity check keeps a newer fragment's listener, already installed in its
            // onResume, from being wiped by this fragment's late teardown.
            if (viewModel.visibilityListener === ownVisibilityListener) {
                viewModel.visibilityListener = null
            }
        }
    }

    override fun onPause() {
        resumed = false
        // If injection never happened, the analytics and navigation steps are skipped entirely.
        if (!this::viewModelFactory.isInitialized) {
            return super.onPause()
        }
        val feedSource = viewModel.getCurrentFeedSource()
        bubble?.also { bubble ->
            glances?.takeIf { it.isNotEmpty() }?.also {
                // The first glance's id is the route key. A stop event is sent only when no route
                // is open for it yet; otherwise openRoute is called with null.
                if (!navigator.isRouteOpen(it[0].glanceId)) {
                    navigator.openRoute(it[0].glanceId)
                    analytics.stopBubble(
                        bubble.id, feedSource.value, it[0].glanceId,
                        onlineViewModel.getFeedSessionInfo()
                    )
                } else {
                    navigator.openRoute(null)
                }
            }
        }
        // The child is notified before feedCallback is dropped, so any goBack or page change it
        // triggers while pausing still reaches the parent.
        findGlanceFragment()?.onParentPaused(viewModel.getCurrentFeedSource())
        feedCallback = null
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        if (!this::viewModelFactory.isInitialized) {
            return super.onResume()
        }
        viewModel.glanceIdLiveData.value =
            bubble?.id
        // The parent becomes the callback only if it implements FeedCallback; otherwise the
        // callback stays null.
        feedCallback = parentFragment as? FeedCallback
        findGlanceFragment()?.onParentResumed(
            viewModel.getCurrentFeedSource()
        )
        lifecycleScope.launch {
            // wait until the glances of this bubble are loaded
            suspendCancellableCoroutine<Unit> {
                if(glances.isNullOrEmpty()) {
                    glanceListener = DataClearedCallback(this@GlanceViewStubContainerFragment, it)
                    it.invokeOnCancellation { glanceListener = null }
                } else {
                    // Resuming a continuation that is no longer active is avoided.
                    if(it.isActive) it.resume(Unit)
                }
            }
            var viewedCount: Int = -1
            bubble?.also {
                it.id.also {
                    // viewedCount stays -1 when there is no bubble. Otherwise it is the
                    // cardinality of viewedPositions, for example 2 when positions 0 and 3 are
                    // marked.
                    viewedCount = viewModel.getBubbleStateInfo(it).viewedPositions.cardinality()
                }
                // A sponsored bubble opened as a peek records no impression on its first resume.
                // Because the peek flag is cleared right after, its next resume records one.
                if (it.isSponsored && !it.isPeekBubble) {
                    viewModel.recordBubbleImpression(it)
                }
                it.isPeekBubble = false
            }
            val startTime = System.currentTimeMillis()
            val feedSource = viewModel.getCurrentFeedSource()
            val viewed = viewedCount
            bubble?.also { bubble ->
                glances?.takeIf { it.isNotEmpty() }?.also {
                    // This mirrors onPause: start analytics are sent only when the route does not
                    // exist yet, with the bubble.position argument defaulting to 0.
                    if (!navigator.hasRoute(it[0].glanceId)) {
                        navigator.openWebPage(it[0].glanceId)
                        analytics.startBubble(
                            bubble.id, feedSource.value, it[0].glanceId,
                            it.size, viewed, arguments?.getInt("bubble.position") ?: 0
                        )
                    } else {
                        navigator.openWebPage(null)
                    }
                }
            }
        }

        // The listener is replaced on every resume and cleared in onDestroy if it is still this
        // fragment's. Visibility toggles the cache entry and the liked flag for the current glance.
        viewModel.visibilityListener = { isVisible: Boolean ->
            val currentGlanceId = viewModel.currentGlanceId
            if (currentGlanceId != null) {
                bubble?.also {
                    if (isVisible) {
                        viewModel.Cache.add(BubbleGlanceEntry(currentGlanceId, it))
                        viewModel.likedGlanceMap[currentGlanceId] = true
                    } else {
                        viewModel.Cache.remove(BubbleGlanceEntry(currentGlanceId, it))
                        viewModel.likedGlanceMap[currentGlanceId] = false
                    }
                }
            }
        }
        // The reference is kept so onDestroy can compare by identity.
        ownVisibilityListener = viewModel.visibilityListener
        super.onResume()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The deprecated getParcelable overload is used here, which is why the function suppresses
        // deprecation.
        bubble = arguments?.getParcelable("bubble.properties")
        binding.loading.root.setVisible()
        bubble?.also { bubble ->
            if (bubble.id.startsWith("gma", true)) {
                gmaNativeAdManager.getAd(AdPlacement.HL_HOME_HORZ, bubble.id)?.also {
                    val glance = BubbleGlance.createGmaAdGlance(it.adId)
                    glances = listOf(glance)
                    showGlance(glance)
                    glanceListener?.submit(listOf(glance))
                    binding.loading.root.setGone()
                }
            } else {
                viewLifecycleOwner.lifecycleScope.launch {
                    fetchGlancesForBubble(bubble)
                }
            }
        } ?: arguments?.getString("bubble.properties.id")?.also {
            viewLifecycleOwner.lifecycleScope.launch {
                fetchGlancesForBubble(it)
            }
        }

        //Observe bubble viewability
        viewModel.viewability.observe(viewLifecycleOwner) {
            val list = ArrayList<FriendlyViewDetails>()
            list.add(FriendlyViewDetails(binding.root, FriendlyObstructionReasons.OTHER,
                    context?.getString(R.string.glance_viewability_friendly_progress_bar)))

            list.add(FriendlyViewDetails(activity?.findViewById<View>(R.id.tab_layout), FriendlyObstructionReasons.OTHER,
                context?.getString(R.string.glance_viewability_friendly_tab_layout)))

            list.add(FriendlyViewDetails(activity?.findViewById<View>(R.id.dialog_container), FriendlyObstructionReasons.OTHER,
                context?.getString(R.string.glance_viewability_friendly_dialog_container)))

            it?.registerFriendlyViews(list)
        }

    }

    private suspend fun fetchGlancesForBubble(bubbleId: String) {
        // The resolved properties are stored in bubble so that the lifecycle callbacks and
        // onDestroy see them. If the lookup returns null, nothing is collected and the loading
        // view stays visible.
        onlineViewModel.getBubbleProperties(bubbleId)?.also {
            bubble = it
            viewLifecycleOwner.lifecycleScope.launch {
                fetchGlancesForBubble(it)
            }
        }
    }

    private suspend fun fetchGlancesForBubble(bubble: BubbleProperties) {
        // collect suspends for as long as the flow lives and ends when the view lifecycle scope is
        // cancelled. The online check matches the one onDestroy uses to decide whether to remove
        // the bubble.
        if(onlineViewModel.isOnlineFeedEnabled() &&
            onlineViewModel.isOnlineBubble(bubble.id)) {
            onlineViewModel.getBubbleContentFlow(bubble).collect(dataObserver)
        } else {
            viewModel.getGlancesFlow(bubble).collect(dataObserver)
        }
    }
}
