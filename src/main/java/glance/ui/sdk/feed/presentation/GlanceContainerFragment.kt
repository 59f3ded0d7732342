package glance.ui.sdk.feed.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import glance.content.sdk.ContentRepository
import glance.content.sdk.model.bubbles.BubbleItem
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.mobile.ads.gma.nativeads.GmaNativeAd
import glance.mobile.ads.gma.nativeads.GmaNativeAdRegistry
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.NativeAdEventListener
import glance.mobile.ads.utils.OneTimeTimer
import glance.render.sdk.config.RenderConfigStore
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.utils.isDeviceLocked
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.adapters.BubbleGlanceAdapter
import glance.ui.sdk.bubbles.di.koinScopes.GlanceContainerFragmentScope
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.bubbles.gestures.BubbleGestureView
import glance.ui.sdk.bubbles.helpers.DataLoadCallback
import glance.ui.sdk.bubbles.helpers.UserActionHelper
import glance.ui.sdk.bubbles.helpers.ViewPagerAnimationHelper
import glance.ui.sdk.bubbles.models.BubbleGlanceParams
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.FragmentGlanceContainerOpenBinding
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.presentation.abstraction.FeedPresenter
import glance.ui.sdk.feed.presentation.abstraction.GlanceContainerViewModel
import glance.ui.sdk.feed.presentation.abstraction.StickyAdsViewModel
import glance.ui.sdk.feed.sticky.ads.StickyAdsHeaderState
import glance.ui.sdk.feed.sticky.ads.StickyAdsState
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.GlanceSessionTracker
import glance.ui.sdk.webUi.WebUiFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.createScope
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Fragment responsible for hosting the Glance feed UI including bubbles, feed content and ads.
 * Handles feed lifecycle, ad loading, navigation and UI state coordination.
 */
@OptIn(KoinInternalApi::class)
class GlanceContainerFragment : Fragment(), FeedPresenter, AndroidScopeComponent,
  NativeAdEventListener {

  companion object {
    /**
     * Default interval in seconds for refreshing overlay ads.
     *
     * <p>Used when no refresh interval is configured for the placement.</p>
     */
    private const val DEFAULT_REFRESH_SECONDS = 30
  }

  /** Binding instance for accessing views of the fragment layout. */
  private lateinit var _binding: FragmentGlanceContainerOpenBinding

  private val binding: FragmentGlanceContainerOpenBinding
    get() = _binding

  /** Called when user presses back. */
  fun goBack() {
    glanceContainerViewModel.setSource(FeedSource.Back)
    // The finish call is posted to the pager's queue, so it runs after the source is recorded and
    // pending view work completes.
    binding.viewPager.post {
      activity?.finish()
    }
  }

  /** Triggered when user clicks an ad. */
  override fun onAdClicked() {
    Logger.log("onAdClicked requiresUnlock=${overlayAd?.isAppPromotion()}")
    val glanceId = overlayAd?.adId

    // The unlock intent is sent only when the context reports unlockable and an ad id exists. When
    // overlayAd is null, glanceId is null too, so nothing is triggered. The exit source is set to
    // AdClick in every case.
    if (overlayAd == null || overlayAd!!.isAppPromotion()) {
      if (requireContext().isDeviceLocked()) {
        val intent = Intent("glance.action.trigger.unlock")
        glanceId?.let {
          userActionHelper.onPrimaryAction(it, intent, "mobile_native_ad")
        }
      }
    }
    glanceContainerViewModel.setExitSource(FeedSource.AdClick)
  }

  /** Manages native ad loading for the feed placements. */
  @Inject
  lateinit var gmaNativeAdManager: GmaNativeAdRegistry

  /** Provides the Koin scope bound to this fragment. */
  override val scope: Scope
    get() = koinScope

  private val koinScope: Scope
  private val sessionTracker: GlanceSessionTracker by inject()
  private val navigationController: NavigationController
    get() = (activity as BubblesActivity).navigationController

  /**
   * The Koin scope is created at construction time, before injection in onCreate, and is bound to
   * this fragment.
   */
  init {
    koinScope =
      getKoin().scopeRegistry.rootScope.get<GlanceContainerFragmentScope>()
        .createScope().also { BubbleScopes.bindScope(this, it) }
  }

  private val bubbleViewModel by activityViewModels<BubbleViewModel> { viewModelFactory }

  /** Feed state. */
  private val onlineFeedViewModel by activityViewModels<OnlineFeedViewModel> { viewModelFactory }
  private var startedFromShortcut: Boolean = false

  private val glanceContainerViewModel: GlanceContainerViewModel by lazy {
    GlanceContainerViewModelImpl(
      bubbleViewModel,
      onlineFeedViewModel,
      ioContext,
      contentApiProvider,
    )
  }

  private val stickyAdsViewModel: StickyAdsViewModel by inject()

  /** Listener notified once feed data is loaded. */
  private var dataLoadCallback: DataLoadCallback<BubbleItem>? = null

  /** Job observing the swipe nudge. */
  private var viewCreatedJob: Job? = null

  /**
   * One-time timer used for showing and refreshing the overlay ad.
   *
   * <p>Created in onViewCreated when ads are enabled.</p>
   */
  private var refreshTimer: OneTimeTimer? = null

  /** Indicates whether the feed fragment is currently active; cleared on stop. */
  private var isActive: Boolean = false

  /** Holds a reference to the currently shown overlay ad. */
  private var overlayAd: GmaNativeAd? = null
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject
  lateinit var analytics: AnalyticsEventBus
  @Inject
  lateinit var contentApiProvider: ContentRepository

  /** Coroutine context used for IO-bound operations. */
  @Inject
  lateinit var ioContext: CoroutineContext

  /**
   * Overlay ad refresh interval in seconds.
   *
   * <p>Read from the overlay placement config if available; otherwise falls back to the default.</p>
   */
  private val overlayAdRefreshSeconds: Int by lazy {
    // Read once on first use. A placement without an interval falls back to 30 seconds.
    gmaNativeAdManager.getNativePlacements().find {
      AdPlacement.HL_OVERLAY.equalsTo(it.name)
    }?.requestConfig?.refreshTime
      ?: DEFAULT_REFRESH_SECONDS
  }

  /** UI configuration values. */
  @Inject
  lateinit var uiConfigStore: RenderConfigStore

  /** Incrementing index passed with each ad load request. */
  private var adRequestIndex = 1

  /** Indicates whether the fragment is between onResume and onPause. */
  private var isResumed: Boolean = false

  /** Peek source read from the launch intent in onViewCreated. */
  private var launchPeekSource: String? = null

  /** Adapter rendering bubble content in the view pager. */
  private val bubbleGlanceAdapter by lazy {
    // The observer is registered when the adapter is first created and unregistered in
    // onDestroy.
    BubbleGlanceAdapter(this).also { adapter ->
      adapter.registerAdapterDataObserver(bubbleGlanceAdapterObserver)
    }
  }

  /** Monitors network connectivity. */
  @Inject
  lateinit var connectivityChecker: ConnectivityMonitor

  /** Injected feature registry for feed features. */
  @Inject
  lateinit var featureRegistry: FeatureRegistry

  /** Helper for triggering user actions. */
  @Inject
  lateinit var userActionHelper: UserActionHelper

  override fun onDestroyView() {
    // Injection happens in onCreate. Until it does, the lateinit fields backing
    // glanceContainerViewModel are unset, and touching it would throw
    // UninitializedPropertyAccessException. Every lifecycle hook therefore skips the view model
    // when viewModelFactory is missing.
    if (!::viewModelFactory.isInitialized) {
      // Instance is not initialized
      super.onDestroyView()
      return
    }
    // The view is cleared before stopping and releasing.
    // An insertion callback after the listener is cleared finds no listener and does nothing.
    with(glanceContainerViewModel) {
      setView(null)

      stop()

      dataLoadCallback = null
      reset()
      release()
    }

    super.onDestroyView()
  }

  override fun onDestroy() {
    if (!::viewModelFactory.isInitialized) {
      // Instance is not initialized
      super.onDestroy()
      return
    }

    glanceContainerViewModel.onDestroy()
    glanceContainerViewModel.clear()
    dataLoadCallback = null
    bubbleGlanceAdapter.unregisterAdapterDataObserver(bubbleGlanceAdapterObserver)

    // Cancels any pending show or refresh so no ad loads after destruction.
    refreshTimer?.apply {
      job?.cancel()
      job = null
    }
    super.onDestroy()
  }

  /** Restarts the overlay ad refresh timer. */
  fun requestOverlay() {
    startRefreshTimer()
  }

  /**
   * Suspends until feed data is available, then returns it.
   *
   * @return the loaded bubble items.
   */
  private suspend fun awaitForDataLoad(): List<BubbleItem> =
    suspendCancellableCoroutine { cont ->
      val items = glanceContainerViewModel.bubbleContent.bubbles
      // If items are already present, the coroutine resumes at once. Otherwise it waits for the
      // next adapter insertion.
      if (items.isNotEmpty()) {
        if (cont.isActive) {
          cont.resume(items)
        }
      } else {
        // A later waiter chains onto the pending listener, so an earlier continuation resumes
        // first.
        val previous = dataLoadCallback
        dataLoadCallback = object : DataLoadCallback<BubbleItem> {
          override fun onDataLoaded(data: List<BubbleItem>) {
            previous?.onDataLoaded(data)
            val items = data
            // The listener can fire on every insertion, so the isActive check prevents a second
            // resume of the same continuation.
            if (cont.isActive) {
              cont.resume(items)
            }
          }
        }
        cont.invokeOnCancellation { dataLoadCallback = null }
      }
    }

  private val onPageChangeListener: ViewPager2.OnPageChangeCallback by lazy {
    object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrollStateChanged(state: Int) {
        // Any non-idle scroll state hides the sticky ad header; returning to idle expands it
        // again.
        updateStickyAdsState(state != ViewPager2.SCROLL_STATE_IDLE)
      }
    }
  }

  /** Observer that notifies a pending data load listener when bubble items are inserted. */
  private val bubbleGlanceAdapterObserver by lazy {
    object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Passes the full current item list, not just the inserted range.
        dataLoadCallback?.onDataLoaded(glanceContainerViewModel.bubbleContent.bubbles)
      }
    }
  }

  /**
   * Ends the current highlights session and logs it to analytics.
   *
   * @param source The source of the highlights session.
   */
  private fun endHighlightsSession(source: FeedSource) {
    // The tracker flag ensures a session end is logged once per session. The device id is
    // force-unwrapped, so a null id throws.
    if (!sessionTracker.isHighlightsSessionEnded()) {
      sessionTracker.setHighlightsSessionEnded(true)
      val sessionId = glanceContainerViewModel.getSessionId() ?: "UNKNOWN"
      val mode = glanceContainerViewModel.getMode()
      analytics.endHighlightsSession(source.value, sessionId, mode)
    }
  }

  /** Starts a new highlights session and logs it to analytics. */
  fun startHighlightsSession(source: FeedSource, list: List<BubbleItem>) {
    // An empty list never starts a session, and once started, later emissions are ignored until
    // the tracker is reset.
    if (list.isNotEmpty() && !sessionTracker.isHighlightsSessionStarted()) {
      sessionTracker.setHighlightsSessionStarted(true)
      analytics.startHighlightsSession(
        source.value, glanceContainerViewModel.getSessionId() ?: "", list.size,
        activity?.intent?.getStringExtra("peekSource") ?: launchPeekSource,
        list.filter { it.bubble.hasUnseenGlances }.size
      )
    }
  }

  private fun updateStickyAdsState(scrollActive: Boolean) {
    // Sticky header updates apply only to app-promotion ads, and only while the sticky ads state
    // is true.
    if (!gmaNativeAdManager.hasHlOverlayPlacement()) return

    // check if the Ads Enabled
    stickyAdsViewModel.state.let { isEnabled ->
      if (isEnabled.value != true) return
    }

    val adsState = stickyAdsViewModel.headerState.value?.state
    // The header's current visibility is stored as the isEnabled flag of the new state.
    val isHeaderVisible = binding.stickyAdsView.visibility == View.VISIBLE

    if (scrollActive) {
      if (adsState == StickyAdsHeaderState.EXPANDED) {
        stickyAdsViewModel.update(
          StickyAdsState(state = StickyAdsHeaderState.HIDDEN, isEnabled = isHeaderVisible)
        )
        binding.stickyAdsView.setGone()
      } else {
        stickyAdsViewModel.update(
          StickyAdsState(state = StickyAdsHeaderState.HIDDEN, isEnabled = isHeaderVisible)
        )
      }
    } else {
      if (adsState == StickyAdsHeaderState.HIDDEN) {
        stickyAdsViewModel.update(
          StickyAdsState(state = StickyAdsHeaderState.EXPANDED, isEnabled = isHeaderVisible)
        )
        binding.stickyAdsView.setVisible()
      } else {
        stickyAdsViewModel.update(
          StickyAdsState(state = StickyAdsHeaderState.EXPANDED, isEnabled = isHeaderVisible)
        )
      }
    }
  }

  /** Shows the swipe nudge animation on the view pager. */
  fun showSwipeNudge() {
    val viewBinding = binding
    glanceContainerViewModel.setSwipeNudgeShown(true)
    viewPagerAnimationHelper.animateSwipeNudge(
      viewBinding.viewPager,
      view?.findViewById<View>(R.id.swipe_nudge),
      binding.onboardingOverlayContainer
    )
  }

  /** Passes the feed active state to the view model. */
  fun setFeedActive(isActive: Boolean) {
    if (!::viewModelFactory.isInitialized) return
    glanceContainerViewModel.setFeedActive(isActive)
  }

  /** Marks fragment as invisible. */
  fun onFragmentInvisible(source: FeedSource) {
    if (!::viewModelFactory.isInitialized) return
    glanceContainerViewModel.setInBackground(true)
    glanceContainerViewModel.setSource(source)
    glanceContainerViewModel.pause()
    viewLifecycleOwner.lifecycleScope.launch {
      awaitForDataLoad()
      // When the device is unlocked and the reported source is "LS", the source stored in the view
      // model is logged instead.
      if (!(context?.isDeviceLocked() == true) && source.value == "LS") {
        endHighlightsSession(glanceContainerViewModel.getSource())
      } else {
        endHighlightsSession(source)
      }
      // Resetting the tracker lets the next resume start a fresh session.
      sessionTracker.resetHighlightsSession()
    }

    // After 500 ms, if the pager is still mid-scroll, it snaps back to its current page without
    // animation.
    viewLifecycleOwner.lifecycleScope.launch {
      delay(500)
      with(binding.viewPager) {
        if (scrollState != ViewPager2.SCROLL_STATE_IDLE && !isFakeDragging) {
          endFakeDrag()
          setCurrentItem(currentItem, false)
        }
      }
    }
    glanceContainerViewModel.setFragmentInvisible(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Clearing the bundle before super.onCreate means no saved fragment or view state is restored.
    // Together with the key removed in onSaveInstanceState and the disabled pager saving, the feed
    // always rebuilds from fresh data.
    savedInstanceState?.clear()
    super.onCreate(savedInstanceState)

    (activity as BubblesActivity).component.inject(this)

    // Feed activity follows the activity's window focus at creation.
    if (::viewModelFactory.isInitialized && glanceContainerViewModel.isReady) {
      setFeedActive((activity as BubblesActivity).hasWindowFocus())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    //inflate fragment layout
    val rootView = inflater.inflate(R.layout.fragment_glance_container_open, container, false)
    //Instantiate the binding object
    _binding = FragmentGlanceContainerOpenBinding.bind(rootView)

    val rootView1 = binding.root

    applyTrayMode(rootView1)
    // Return the binding root
    return binding.root
  }

  private fun applyTrayMode(root: BubbleGestureView) {
    viewLifecycleOwner.lifecycleScope.launch {
      glanceContainerViewModel.applyTrayMode(root)
    }
  }

  override fun onPause() {
    if (!::viewModelFactory.isInitialized) {
      super.onPause()
      return
    }
    isResumed = false
    // Pausing records the current source and marks the feed invisible.
    onFragmentInvisible(glanceContainerViewModel.getCurrentSource())
    super.onPause()
  }

  override fun onResume() {
    if (!::viewModelFactory.isInitialized) {
      super.onResume()
      return
    }
    isResumed = true
    val startSource = activity?.intent?.getStringExtra("glance.activity.start.source")
    if (startSource != null) startedFromShortcut = startSource == "shortcut"
    val source = if (startedFromShortcut) {
      FeedSource.Shortcut
    } else {
      glanceContainerViewModel.getCurrentSource()
    }
    glanceContainerViewModel.setInBackground(false)
    glanceContainerViewModel.setExitSource(null)
    glanceContainerViewModel.setSource(source)
    glanceContainerViewModel.resume()

    overlayAd?.let { ad ->
      val viewBinder = ad.renderer.value
      // Re-applies the CTA text of the shown overlay ad on every resume.
      viewBinder.textViewRef.get()?.text = ad.getAdLabel()
    }

    viewLifecycleOwner.lifecycleScope.launch {
      awaitForDataLoad()
      // Unlocked: the session starts from the stored source and the entry source becomes
      // LS_UNLOCK. Locked: it starts from the source resolved above.
      if (!(context?.isDeviceLocked() == true)) {
        startHighlightsSession(
          glanceContainerViewModel.getSource(),
          glanceContainerViewModel.bubbleContent.bubbles
        )
        glanceContainerViewModel.setEntrySource(FeedSource.fromValue("LS_UNLOCK"))
      } else {
        startHighlightsSession(source, glanceContainerViewModel.bubbleContent.bubbles)
      }
    }
    super.onResume()

    // A visible web UI child keeps the feed inactive even after resume.
    if (WebUiFragment.findFragment(childFragmentManager) != null) {
      setFeedActive(false)
    }
    glanceContainerViewModel.setUiConfig(uiConfigStore.getFeedUiFlag())
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Drops the saved child fragment state so children are not recreated on restore.
    outState.remove("android:support:fragments")
  }

  override fun onStop() {
    if (!::viewModelFactory.isInitialized) {
      super.onStop()
      return
    }
    // Runs only when onPause has not already marked the feed as backgrounded. The exit source
    // priority is an explicitly set exit source, then shortcut, then app background.
    if (!glanceContainerViewModel.isInBackground()) {
      glanceContainerViewModel.setInBackground(true)
      val source = glanceContainerViewModel.getExitSource()
        ?: if (startedFromShortcut) FeedSource.Shortcut else FeedSource.AppBackground(null)
      glanceContainerViewModel.setSource(source)
      onFragmentInvisible(glanceContainerViewModel.getCurrentSource())
    }
    isActive = false
    navigationController.dispose()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val intent = activity?.intent
    intent?.apply {
      //get glanceId if available
      val glanceId = getStringExtra("glanceId")
      removeExtra("glanceId")
      //get peek source
      val peekSource = getStringExtra("peekSource")
      launchPeekSource = peekSource
      removeExtra("peekSource")

      val eventId = getLongExtra("glanceStartedEventId", -1L)
      glanceContainerViewModel.setGlance(BubbleGlanceParams(glanceId, peekSource, eventId))

      val glanceSources = getStringExtra("glance.activity.start.source")
      removeExtra("glance.activity.start.source")

      startedFromShortcut = glanceSources == "shortcut"
    }

    //start observing network state
    observeNetworkState(view)

    glanceContainerViewModel.load()

    observeFeedLoadingPageVisibility()

    observeLoadingState()

    observePageLoading()

    if (::gmaNativeAdManager.isInitialized && gmaNativeAdManager.hasHlOverlayPlacement()) {
      observeGlanceTypeSponsored()
    }

    val pagerAdapter = bubbleGlanceAdapter
    //configure viewpager
    with(binding.viewPager) {
      orientation = ViewPager2.ORIENTATION_VERTICAL
      // Keeps one page on each side of the current one attached.
      offscreenPageLimit = 1
    }
    //set adapter
    with(binding.viewPager) {
      adapter = pagerAdapter

      registerOnPageChangeCallback(onPageChangeListener)

      // disable ViewPager2 state saving
      isSaveEnabled = false
      isSaveFromParentEnabled = false
    }

    viewCreatedJob = withScope { observeSwipeNudge() }

    observeSwipeVideoNudge()

    observeGlanceSwipeUpNudge()

    if (glanceContainerViewModel.isSponsoredEnabled) {
      observeSponsoredThresholdCounter()
    }

    observeRemovePage()

    observeGlancePauseState()

    observeRegisterFriendlyViews()

    handleTrayDisabledGroupItems()

    //language button
    with(binding) {
      actionLanguage.setOnClickListener { glanceContainerViewModel.openLanguageSelection() }
    }

    //live interaction
    val isLiveInteractionEnabled =
      featureRegistry.liveFeature.isEnabled()

    if (isLiveInteractionEnabled) {
      observeLiveInteractionMetaData()
    }

    if (featureRegistry.isProfileIconEnabled.isEnabled()) {
      binding.icProfile.setVisible()
      glanceContainerViewModel.setView(binding.icProfile)
    } else {
      binding.icProfile.setGone()
    }

    binding.icProfile.setOnClickListener {
      glanceContainerViewModel.openProfile()
    }

    if (::gmaNativeAdManager.isInitialized && gmaNativeAdManager.hasHlOverlayPlacement()) {
      // Fetch overlay ad
      gmaNativeAdManager.loadAd(
        AdPlacement.HL_OVERLAY,
        "session_start",
        adRequestIndex++
      )
      // The listener is attached after the load call; loads that finish are then reported through
      // loaded.
      gmaNativeAdManager.controllers[AdPlacement.HL_OVERLAY]?.adEventListener = this

      startOverlayRequestTimer()
    }

    observerMuteStateForCurrentSession()

    if (glanceContainerViewModel.isKeepScreenOn) {
      Logger.log("KeepScreenOn : checkKeepScreenOnEnable Disabled")
      binding.bubbleGestureView.keepScreenOn = true
    }

    withScope {
      glanceContainerViewModel.bindPages()
    }

    withScope {
      val source = if (startedFromShortcut) {
        FeedSource.Shortcut
      } else {
        FeedSource.resolve(
          arguments?.getString("extra.source"),
          glanceContainerViewModel.getDefaultSource()
        )
      }
      // Emissions that arrive after the fragment is detached are dropped.
      glanceContainerViewModel.bubbleItems
        .filter { isAdded }
        .collect { items -> startHighlightsSession(source, items) }
    }
    withScope {
      glanceContainerViewModel.observeAll()
    }
  }

  private fun observeNetworkState(view: View) {
    withScope {
      connectivityChecker.connectivityFlow.collect { isConnected ->
        glanceContainerViewModel.onNetworkStateChanged(view, isConnected)
      }
    }
  }

  private fun observeFeedLoadingPageVisibility() {
    withScope {
      glanceContainerViewModel.feedLoadingPageVisibility.collect { isVisible ->
        binding.viewPager.isUserInputEnabled = !isVisible
      }
    }
  }

  private fun observeLoadingState() {
    withScope {
      glanceContainerViewModel.loadingState.collect { state ->
        bubbleGlanceAdapter.updateLoadingState(state)
      }
    }
  }

  private fun observePageLoading() {
    withScope {
      glanceContainerViewModel.pageLoading.collect { pages ->
        bubbleGlanceAdapter.updatePages(pages)
      }
    }
  }

  private fun observeGlanceTypeSponsored() {
    withScope {
      glanceContainerViewModel.glanceTypeSponsored.collect { isSponsored ->
        binding.stickyAdsView.visibility = if (isSponsored) View.GONE else View.VISIBLE
      }
    }
  }

  private suspend fun observeSwipeNudge() {
    glanceContainerViewModel.collectSwipeNudge { showSwipeNudge() }
  }

  private fun observeSwipeVideoNudge() {
    glanceContainerViewModel.swipeVideoNudge.observe(viewLifecycleOwner) { show ->
      if (show == true) showSwipeNudge()
    }
  }

  private fun observeGlanceSwipeUpNudge() {
    glanceContainerViewModel.glanceSwipeUpNudge.observe(viewLifecycleOwner) {
      bubbleGlanceAdapter.showSwipeUpNudge()
    }
  }

  private fun observeSponsoredThresholdCounter() {
    glanceContainerViewModel.sponsoredThresholdCounter.observe(viewLifecycleOwner) {
      bubbleGlanceAdapter.scrollToSponsoredPage()
    }
  }

  private fun observeRemovePage() {
    glanceContainerViewModel.removePage.observe(viewLifecycleOwner) { position ->
      bubbleGlanceAdapter.removePage(position)
    }
  }

  private fun observeGlancePauseState() {
    glanceContainerViewModel.glancePauseState.observe(viewLifecycleOwner) { isPaused ->
      binding.viewPager.isUserInputEnabled = isPaused != true
    }
  }

  private fun observeRegisterFriendlyViews() {
    glanceContainerViewModel.registerFriendlyViews.observe(viewLifecycleOwner) {
      bubbleGlanceAdapter.registerViews()
    }
  }

  private fun handleTrayDisabledGroupItems() {
    viewLifecycleOwner.lifecycleScope.launch {
      glanceContainerViewModel.trayDisabled.collect { isDisabled ->
        binding.bubblesGroup.visibility = if (isDisabled) View.GONE else View.VISIBLE
      }
    }
  }

  private fun observeLiveInteractionMetaData() {
    glanceContainerViewModel.liveInteractionMetaData.observe(viewLifecycleOwner) { metaData ->
      bubbleGlanceAdapter.updateLiveInteraction(metaData)
    }
  }

  private fun observerMuteStateForCurrentSession() {
    glanceContainerViewModel.muteStateForCurrentSession.observe(viewLifecycleOwner) { isMuted ->
      bubbleGlanceAdapter.setMuted(isMuted)
    }
  }

  /** Creates the overlay timer that shows the loaded overlay ad after the configured delay. */
  private fun startOverlayRequestTimer() {
    refreshTimer = OneTimeTimer()
      .also {
        // The delay is the threshold in seconds, defaulting to 2, so 2 * 1000 = 2000 ms. When it
        // elapses, any already loaded overlay ad is shown.
        it.setTimeout(featureRegistry.featureLiveGlancesThreshold.selectInt(2) * 1000L) {
          showStickyNativeAds()
        }
      }
  }

  /** Called when an overlay ad has loaded; shows it unless the timer is still running. */
  override fun loaded(ad: GmaNativeAd) {
    // Without a timer, overlay ads were never set up, so load results are ignored.
    val timer = refreshTimer ?: return
    val job = timer.job
    // While the initial timer is still running, the timer callback will show the ad instead. Once
    // it has finished, a late load is shown immediately.
    if (job == null || !job.isActive) {
      showStickyNativeAds()
    }
  }

  /** Renders the loaded overlay ad in the sticky ads view and starts the refresh timer. */
  fun showStickyNativeAds() {
    // If no ad is available, nothing is rendered and the refresh timer is not restarted.
    val ad = gmaNativeAdManager.getValidAd(AdPlacement.HL_OVERLAY) ?: return
    // The overlay ad this one replaces is shown nowhere else: it is released and its controller drops it.
    overlayAd?.takeIf { it !== ad }?.let { gmaNativeAdManager.releaseAd(AdPlacement.HL_OVERLAY, it) }
    ad.render(glance.mobile.ads.R.layout.hl_overlay_ad_template, binding.stickyAdsView)
    overlayAd = ad

    withScope {
      stickyAdsViewModel.showStickyNativeAds()
    }

    startRefreshTimer()
  }

  private fun startRefreshTimer() {

    // With the default interval: 30 s * 1000 = 30000 ms.
    val refreshDelay = overlayAdRefreshSeconds * 1000L
    refreshTimer?.setTimeout(refreshDelay) {
      // A new ad is requested only while the ad is not paused and the fragment is visible and
      // resumed. A null pause value counts as paused. Otherwise the timer re-arms with the same
      // delay, so polling continues until the conditions hold.
      if (stickyAdsViewModel.isAdPaused.value == false && isVisible && isResumed) {
        gmaNativeAdManager.loadAd(
          AdPlacement.HL_OVERLAY,
          "refresh_ad",
          adRequestIndex++,
        )
      } else {
        startRefreshTimer()
      }
    }
  }

  /**
   * Jobs are tied to the view lifecycle and are cancelled when the view is destroyed.
   */
  fun withScope(block: suspend () -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch { block() }

  /** Handles swipe nudge animation for the view pager. */
  private val viewPagerAnimationHelper: ViewPagerAnimationHelper by lazy {
    ViewPagerAnimationHelper()
  }

  /** Sets the [FeedSource] responsible for triggering a page change. */
  fun onPageSourceSet(source: FeedSource.PageChangeMode) {
    glanceContainerViewModel.setSource(source)
    val view = binding.viewPager
    // Advances one page with animation after the current layout pass.
    view.post {
      view.setCurrentItem(view.currentItem + 1, true)
    }
  }
}
