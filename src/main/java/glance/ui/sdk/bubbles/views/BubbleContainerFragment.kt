/*
 * Shows a swipeable pager of feed pages and ties it to launch extras, connectivity, view-model
 * LiveData and analytics sessions. onViewCreated copies intent extras into BubbleViewModel, picks
 * the first feed mode and registers the observers. Each feedItems emission fills the adapter and
 * rebuilds bubbleData, and that releases any coroutine waiting in awaitDataLoad. onResume starts a
 * highlights session once bubbles exist, and onPause, onStop or onDestroy end it through
 * recordSource, with isSessionEnded keeping onStop and onDestroy from ending it a second time
 * after onPause. Every view lookup goes through findCachedView, which keeps found views until
 * clearViewCache.
 */
package glance.ui.sdk.bubbles.views

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import androidx.lifecycle.asLiveData
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.activity.LanguagesActivity
import glance.ui.sdk.nudge.followConnection
import glance.ui.sdk.utils.OfflineNudgeView
import kotlin.math.abs
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import glance.content.sdk.ContentApi
import glance.content.sdk.model.bubbles.BubbleFeed.BubbleItem
import glance.render.sdk.config.RenderConfigStore
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.commons.BaseFragmentWithConstructor
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.adapters.BubbleGlanceAdapter
import glance.ui.sdk.bubbles.custom.views.BubbleNavigationListener
import glance.ui.sdk.bubbles.custom.views.BubbleSource
import glance.ui.sdk.bubbles.custom.views.BubbleStateListener
import glance.ui.sdk.bubbles.gestures.BubbleGestureView
import glance.ui.sdk.bubbles.helpers.DataLoadCallback
import glance.ui.sdk.bubbles.models.FeedUiMode
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import glance.ui.sdk.utils.UiUtils
import glance.ui.sdk.view.RewardSmallCoinView
import glance.ui.sdk.webUi.WebUiFragment
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Needs a BubblesActivity host: onCreate casts the activity to it to get the injection component,
 * so any other host throws ClassCastException.
 */
class BubbleContainerFragment : BaseFragmentWithConstructor(R.layout.fragment_bubbles_container_open),
        BubbleNavigationListener, BubbleStateListener {
    /**
     * Holds views found by id. findCachedView stores only non-null lookups, and only
     * clearViewCache empties the map.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Set by the inject call in onCreate. The lifecycle callbacks check isInitialized and only
     * call super while it is unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * them and they outlive this fragment's view.
     */
    @get:JvmName("bubbleViewModelDelegate")
    private val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }
    private val onlineFeedViewModel: OnlineFeedViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var analytics: AnalyticsEventBus

    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var uiUtils: UiUtils

    @Inject
    lateinit var contentManager: ContentApi

    @Inject
    lateinit var coroutineContext: CoroutineContext

    @Inject
    lateinit var uiConfigStore: RenderConfigStore

    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {}
    }

    /**
     * Enabled from the start. onStart registers it with this fragment as owner, so the dispatcher
     * drops it with the fragment, and a back press goes to goBack.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    // Moves away from a bubble that was inserted at the page currently shown
    private val bubbleGlanceAdapterObserver = object : RecyclerView.AdapterDataObserver() {
        // Example: the pager shows item 3 and one item is inserted at 3. The old page moves to 4,
        // so jumping to currentItem + 1 keeps it on screen. An insert at 0, several items at once,
        // or a fake drag leaves the pager where it is.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (!onlineFeedViewModel.isOnlineMode()) {
                return
            }
            val pager = findCachedView(R.id.viewPager) as ViewPager2? ?: return
            if (!pager.isFakeDragging && itemCount == 1 && positionStart == pager.currentItem && positionStart > 0) {
                // Posted so the jump runs after the pager has taken in the insertion.
                pager.post { pager.setCurrentItem(pager.currentItem + 1, false) }
            }
        }
    }

    /**
     * Invoked on each pendingActionEvent emission and set to null when the view or the fragment is
     * destroyed.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Set only by awaitDataLoad and fired by the feedItems observer once bubbleData has been
     * refilled.
     */
    private var dataLoadCallback: DataLoadCallback<BubbleItem>? = null
    private var isRestored = false
    private var pendingPageIndex = 0
    /**
     * Read from the launch intent in onViewCreated and onResume. When no pending exit source is
     * set, it makes stop and destroy report Shortcut instead of Background.
     */
    private var isShortcutLaunch = false

    fun getOnlineViewModel(): OnlineFeedViewModel {
        return onlineFeedViewModel
    }

    fun getBubbleViewModel(): BubbleViewModel {
        return bubbleViewModel
    }

    /**
     * The bundle is cleared before super, so nothing saved by an earlier instance is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        (activity as BubblesActivity).component.inject(this)
        // Seeds windowFocus from the activity's focus only when nothing has set it yet.
        if (::viewModelFactory.isInitialized && bubbleViewModel.windowFocus.value == null) {
            updateLiveStatus((activity as BubblesActivity).hasWindowFocus())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            applyTrayMode(view)
        }
        return view
    }

    private fun applyTrayMode(view: View) {
        lifecycleScope.launch {
            view.requestLayout()
        }
    }

    /**
     * Removes the entry under this key after super has written the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.remove("android:support:fragments");
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shared with the appended-items observer, which reads the launching glance id
        val glanceIdRef = Ref.ObjectRef<String?>()
        activity?.intent?.apply {
            // The launching id is kept in glanceIdRef as well, so the feedItems observer can find
            // the matching page later.
            glanceIdRef.element = getStringExtra("glanceId")
            bubbleViewModel.glanceId = glanceIdRef.element
            bubbleViewModel.peekSource = getStringExtra("peekSource")
            // When the extra is absent the event id is -1.
            bubbleViewModel.eventId = getLongExtra("glanceStartedEventId", -1L)
            isShortcutLaunch = getStringExtra("glance.activity.start.source") == "shortcut"
        }
        // A shortcut launch wins over the "extra.source" argument. Otherwise the argument and the
        // launching id choose the source.
        val source = if (isShortcutLaunch) BubbleSource.Shortcut else BubbleSource.from(arguments?.getString("extra.source"), glanceIdRef.element)
        // OFFLINE whenever the online feed is disabled, whatever the network. Otherwise the
        // current network state decides.
        val initialMode = if (!onlineFeedViewModel.isOnlineFeedEnabled) FeedUiMode.OFFLINE else if(onlineFeedViewModel.isOnline(requireContext())) FeedUiMode.ONLINE else FeedUiMode.OFFLINE
        onlineFeedViewModel.setFeedUiMode(initialMode)
        bubbleViewModel.connectivity.connectivityFlow.asLiveData().observe(viewLifecycleOwner) { connected ->
            // The online feed follows the connection; the stored glances don't.
            if (onlineFeedViewModel.isOnlineFeedEnabled) {
                onlineFeedViewModel.setFeedUiMode(if (connected) FeedUiMode.ONLINE else FeedUiMode.OFFLINE)
            }
        }
        // The offline nudge follows the connection
        bubbleViewModel.connectivity.connectivityFlow.asLiveData().observe(viewLifecycleOwner) { connected ->
            (findCachedView(R.id.offline_nudge) as OfflineNudgeView?)?.followConnection(connected, bubbleViewModel.featureRegistry,
                analytics, bubbleViewModel.currentGlanceId ?: "", bubbleViewModel.currentBubbleId ?: "")
        }
        // Removes the loading page by its tag and marks the window as focused. This commit runs
        // asynchronously, unlike the commitNow in showLoadingPage.
        onlineFeedViewModel.feedLoaded.observe(viewLifecycleOwner) {
            val fragmentManager = this.childFragmentManager
            val fragment = fragmentManager.findFragmentByTag("FeedLoadingFragment")
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
            updateLiveStatus(true)
        };
        // The loading page (FeedLoadingFragment) covers the feed while it loads, and tells why when it loaded no glance.
        onlineFeedViewModel.isFeedLoading.observe(viewLifecycleOwner) { if (it.isLoading) showLoadingPage() }
        // Any non-null error config brings back the loading page, which explains why no glance
        // loaded.
        onlineFeedViewModel.onErrorConfigShown.observe(viewLifecycleOwner) { if (it != null) showLoadingPage() }
        onlineFeedViewModel.pendingActionEvent.observe(viewLifecycleOwner) { pendingAction?.invoke() }
        // A new adapter is made for each view. The insert observer is registered before the
        // adapter is attached, and onDestroyView unregisters it.
        val adapter = BubbleGlanceAdapter(this)
        adapter.registerAdapterDataObserver(bubbleGlanceAdapterObserver)
        val pager = findCachedView(R.id.viewPager) as ViewPager2
        // The pager gets its adapter only on the next message-loop pass, so scroll requests that
        // may come earlier are posted too.
        pager.post { pager.adapter = adapter }
        (findCachedView(R.id.viewPager) as ViewPager2).setPageTransformer { page, position -> page.alpha = 1f - abs(position).coerceAtMost(1f) }
        // Jumps without animation.
        bubbleViewModel.scrollToPosition.observe(viewLifecycleOwner) { (findCachedView(R.id.viewPager) as ViewPager2?)?.setCurrentItem(it, false) }
        if (bubbleViewModel.featureRegistry.offlineLogoFeature.isEnabled()) {
            // Online here means the active network reports both INTERNET and VALIDATED. A missing
            // context, service or network counts as offline.
            val isNetworkAvailable = context?.let {
                val connectivityManager = it.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val capabilities = connectivityManager?.let { cm -> cm.getNetworkCapabilities(cm.activeNetwork) }
                capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } ?: false
            // Sets the tint at once so the logo is right before connectivityFlow emits. The
            // observer below retints on each later change.
            applyLogoTint(view, isNetworkAvailable)
        }
        bubbleViewModel.connectivity.connectivityFlow.asLiveData().observe(viewLifecycleOwner) { applyLogoTint(view, it) }
        bubbleViewModel.liveCountData.observe(viewLifecycleOwner) { (findCachedView(R.id.live_count) as TextView?)?.text = it.toString() }
        // Observe reward status
        if (bubbleViewModel.rewardsEnabled.value) {
            bubbleViewModel.rewardCoins.observe(viewLifecycleOwner) { (findCachedView(R.id.coin_view) as RewardSmallCoinView?)?.text = it.toString() }

            bubbleViewModel.rewardEvents.observe(viewLifecycleOwner) { Logger.debug("Reward event %s", it) }
        }

        bubbleViewModel.payItems.observe(viewLifecycleOwner) { Logger.debug("Pay items %s", it) }

        // Each link opens as a VIEW intent limited to this app's package, so only this app's
        // activities can handle it.
        bubbleViewModel.navigationEvent.observe(viewLifecycleOwner) { link ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(requireContext().packageName))
        }

        //Observe privacyMode
        bubbleViewModel.privacyMode.observe(viewLifecycleOwner) { findCachedView(R.id.viewPager)?.visibility = if (it) View.INVISIBLE else View.VISIBLE }

        //Observe unseen Bubbles
        bubbleViewModel.unseenBubbles.observe(viewLifecycleOwner) { Logger.debug("Unseen bubbles %s", it) }

        // The setting is read once here. If it is suppressed, the autoplay flag is switched off in
        // a post on the root layout, which happens only if that layout is found.
        val shouldSuppressAutoplay = bubbleViewModel.autoplaySettings.isSuppressed() ?: false
        (findCachedView(R.id.rootLayout) as BubbleGestureView?)?.post { if (shouldSuppressAutoplay) bubbleViewModel.currentAutoPlaySetting.value = false }

        (findCachedView(R.id.action_language) as ImageButton).setOnClickListener { startActivity(Intent(requireContext(), LanguagesActivity::class.java)) }

        // Uses the same test as hasDisplayName. A live-events count above 0 shows the live button
        // and 0 hides it.
        if (bubbleViewModel.featureRegistry.liveFeature.isEnabled()) {
            val displayName = bubbleViewModel.featureRegistry.liveDisplayConfig.defaultValue
            if (!displayName.isNullOrEmpty()) {
                bubbleViewModel.liveEvents.observe(viewLifecycleOwner) { (findCachedView(R.id.live_button) as LinearLayout?)?.visibility = if (it > 0) View.VISIBLE else View.GONE }
            }
        }

        // Triples a private RecyclerView int field of the pager's inner RecyclerView through reflection
        try {
            val mRecyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerViewField.isAccessible = true
            val mRecyclerView = mRecyclerViewField.get(findCachedView(R.id.viewPager) as ViewPager2) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(mRecyclerView) as Int
            touchSlopField.set(mRecyclerView, touchSlop * 3)
        } catch (e: Exception) {
        }

        val viewModel = bubbleViewModel
        // The ad manager is initialised only when the content config enables it. onResume and
        // onDestroy call resume and destroy on it regardless.
        if (viewModel.contentConfig.isContentImaEnabled) {
            viewModel.imaAdManager.init()
        }

        // Each emission replaces the adapter's pages.
        onlineFeedViewModel.feedItems.observe(viewLifecycleOwner) { glances ->
            adapter.updatePages(glances)
            // The feed opens on the glance it was launched for (posted: the pager gets its adapter in a post too).
            val launched = glances.indexOfFirst { it.glanceId == glanceIdRef.element }
            if (launched >= 0) pager.post { pager.setCurrentItem(launched, false) }
            // bubbleData is rebuilt from the online view model's bubbles, not appended to, before
            // waiting callers are told.
            bubbleViewModel.bubbleData.bubbles.clear()
            bubbleViewModel.bubbleData.bubbles.addAll(onlineFeedViewModel.bubbles.map { BubbleItem(it) })
            // Resumes coroutines suspended in awaitDataLoad, which lets the onResume session start
            // and recordSource's end report go ahead.
            dataLoadCallback?.onDataLoaded(bubbleViewModel.bubbleData.bubbles)
        }

        // Appended pages are added to the end; the current pages stay.
        onlineFeedViewModel.appendedItems.observe(viewLifecycleOwner) { adapter.appendPages(it) }

        bubbleViewModel.feedUiFlag.observe(viewLifecycleOwner) { Logger.debug("Feed UI flag %s (%s)", it, source.sourceName) }

        // When profiles are enabled, the button is shown and handed to the view model; otherwise
        // it is hidden. The click listener is set either way.
        if(bubbleViewModel.isProfileEnabled) {
            (findCachedView(R.id.ic_profile) as ImageButton?)?.let {
                it.visibility = View.VISIBLE
            }
            bubbleViewModel.profileButton.value = findCachedView(R.id.ic_profile) as ImageButton?
        } else {
            (findCachedView(R.id.ic_profile) as ImageButton?)?.let {
                it.visibility = View.GONE
            }
        }
        (findCachedView(R.id.ic_profile) as ImageButton?)?.setOnClickListener { startActivity(Intent().setClassName(requireContext(), "glance.ui.sdk.bubbles.views.ProfileActivity")) }
    }

    /**
     * The tag check stops duplicates. commitNow makes the fragment findable at once, so a second
     * call right after does not add another.
     */
    private fun showLoadingPage() {
        if (childFragmentManager.findFragmentByTag("FeedLoadingFragment") == null) {
            childFragmentManager.beginTransaction().add(R.id.web_ui_container, FeedLoadingFragment(), "FeedLoadingFragment").commitNow()
        }
    }

    /**
     * exitSource changes at once. The session end is posted on the pager, so it is recorded only
     * when the pager exists.
     */
    override fun onSourceChanged(source: BubbleSource) {
        bubbleViewModel.exitSource = source
        (findCachedView(R.id.viewPager) as ViewPager2?)?.let {
            it.post { recordSource(source) }
        }
    }

    /**
     * Until injection has run, only super is called.
     */
    override fun onResume() {
        if(!::viewModelFactory.isInitialized) {
            super.onResume()
            return
        }
        val activity = this.activity
        val sourceName = activity?.intent?.getStringExtra("glance.activity.start.source");
        // Read again here because the activity may have been relaunched with another intent since
        // onViewCreated.
        isShortcutLaunch = sourceName == "shortcut"
        val newSource =  if(isShortcutLaunch) BubbleSource.Shortcut else bubbleViewModel.currentSource()
        // Reopens the session: clears the ended flag and any pending exit source and restarts page
        // tracking at 0.
        bubbleViewModel.isSessionEnded = false
        bubbleViewModel.pendingExitSource = null
        bubbleViewModel.updateSource(newSource);
        bubbleViewModel.currentPageIndex = 0

        // Waits until bubbles exist. With accessibility off, it reports the initial source and
        // then replaces the current source with the one named "LS_UNLOCK"; with accessibility on,
        // it reports the source just set.
        lifecycleScope.launch {
            awaitDataLoad(this@BubbleContainerFragment)
            if (!AccessibilityUtil.isEnabled(context)) {
                startHighlightsSession(bubbleViewModel.initialSource, bubbleViewModel.bubbleData.bubbles)
                bubbleViewModel.replaceSource(BubbleSource.fromName("LS_UNLOCK"))
            } else {
                startHighlightsSession(newSource, bubbleViewModel.bubbleData.bubbles)
            }
        }
        bubbleViewModel.imaAdManager.resume();
        super.onResume()
        // While a web UI fragment is shown, the window is marked unfocused.
        if (WebUiFragment.findFragment(childFragmentManager) != null) {
            updateLiveStatus(false)
        };
        val result = uiConfigStore.getFeedUiFlag()
        // Leaves feedUiFlag unchanged when the config store has no flag.
        if (result != null) {
            bubbleViewModel.feedUiFlag.value = uiConfigStore.getFeedUiFlag()
        }

    }

    /**
     * Ends the session with the current source. That sets isSessionEnded, so the onStop that
     * follows does not end it again.
     */
    override fun onPause() {
        if(!::viewModelFactory.isInitialized) {
            super.onPause()
            return
        }

        recordSource(bubbleViewModel.currentSource())
        super.onPause()
    }


    override fun onStart() {
        super.onStart()
        // The owner is this fragment, so the callback is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    /**
     * Marks the session ended and stores the exit source before the end is reported asynchronously
     * once bubbles exist.
     */
    fun recordSource(source: BubbleSource) {
        if(!::viewModelFactory.isInitialized) return
        bubbleViewModel.isSessionEnded = true
        bubbleViewModel.exitSource = source
        lifecycleScope.launch {
            awaitDataLoad(this@BubbleContainerFragment)
            // With accessibility off, an exit named "LS" is reported as the initial source
            // instead.
            if (!AccessibilityUtil.isEnabled(context) && source.sourceName == "LS") {
                reportHighlightsEnd(this@BubbleContainerFragment, bubbleViewModel.initialSource)
            } else {
                reportHighlightsEnd(this@BubbleContainerFragment, source)
            }
        }
        (findCachedView(R.id.viewPager) as ViewPager2?)?.let {
            // Stores the page shown 500 ms later, so a scroll still in progress can finish first.
            it.postDelayed({ bubbleViewModel.currentPageIndex = it.currentItem }, 500L)
        }
        // In online mode the view count and session timer restart for the next session.
        if (onlineFeedViewModel.isOnlineMode()) {
            val model = onlineFeedViewModel
            model.viewedCount = 0
            model.sessionTimer.reset()
        }
    }

    override fun onStop() {
        if(!::viewModelFactory.isInitialized) {
            super.onStop()
            return
        }

        // Runs only while a session is still open. The exit source is the pending one, or Shortcut
        // or Background by launch type.
        if (!bubbleViewModel.isSessionEnded) {
            bubbleViewModel.isSessionEnded = true
            val source = bubbleViewModel.pendingExitSource ?: if (isShortcutLaunch) BubbleSource.Shortcut else BubbleSource.Background
            bubbleViewModel.updateSource(source);
            recordSource(bubbleViewModel.currentSource())
        }

        super.onStop()
    }

    /**
     * The adapter and its observer belong to this view, so they are detached here, and the
     * callbacks that could call into the fragment are dropped.
     */
    override fun onDestroyView() {
        (findCachedView(R.id.coin_view) as RewardSmallCoinView?)?.setCallback(null)
        (findCachedView(R.id.viewPager) as ViewPager2?)?.adapter?.unregisterAdapterDataObserver(bubbleGlanceAdapterObserver)
        pendingAction = null
        dataLoadCallback = null
        (findCachedView(R.id.coin_view) as RewardSmallCoinView?)?.setCallback(null)
        (findCachedView(R.id.viewPager) as ViewPager2?)?.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    /**
     * Destroys the ad manager, ends any open session as onStop does, then releases the online view
     * model.
     */
    override fun onDestroy() {
        if(!::viewModelFactory.isInitialized) {
            super.onDestroy()
            return
        }

        // The ad manager is destroyed on every destroy; the session end is recorded only if still open.
        bubbleViewModel.imaAdManager.destroy()
        if (!bubbleViewModel.isSessionEnded) {
            val source = bubbleViewModel.pendingExitSource ?: if (isShortcutLaunch) BubbleSource.Shortcut else BubbleSource.Background
            bubbleViewModel.updateSource(source)
            recordSource(bubbleViewModel.currentSource())
        }
        onlineFeedViewModel.release()
        pendingAction = null
        dataLoadCallback = null
        (findCachedView(R.id.coin_view) as RewardSmallCoinView?)?.setCallback(null)
        super.onDestroy()
    }

    override fun onBubbleStateChanged() {
    }

    /**
     * After this, findCachedView looks each id up again in the current view.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * No event is sent without a pager or with an empty bubble list. Example: 5 bubbles, 2 with
     * unseen items, gives count 5 and live 2. A null subject id is sent as "".
     */
    private fun startHighlightsSession(source: BubbleSource, bubbles: List<BubbleItem>) {
        findCachedView(R.id.viewPager) as ViewPager2? ?: return
        if (bubbles.isEmpty()) {
            return
        }
        val subjectId = bubbleViewModel.subjectId
        val bubbleCount = bubbles.size
        val from: String? = (activity?.intent?.getStringExtra("peekSource"))
        val livebubbles = bubbles.filter { b -> b.bubble.hasUnseenGlances }.size
        analytics.startHighlightsSession(source.sourceName, subjectId ?: "", bubbleCount, from, livebubbles)
    }

    /**
     * Also skipped without a pager. Here a null subject id is sent as "UNKNOWN".
     */
    private fun reportHighlightsEnd(fragment: BubbleContainerFragment, source: BubbleSource) {
        fragment.findCachedView(R.id.viewPager) as ViewPager2? ?: return
        fragment.analytics.endHighlightsSession(source.sourceName, fragment.bubbleViewModel.subjectId ?: "UNKNOWN", fragment.onlineFeedViewModel.feedSessionMode())
    }

    /**
     * Misses are not cached, so an id absent now is looked up again next call. Without a view it
     * returns whatever is cached, or null.
     */
    fun findCachedView(id: Int): View? {
        if(!viewCache.contains(id)) {
            val view = view?.findViewById<View>(id)
            // Cache the view
            view?.let { newV ->
                val newKey = id
                viewCache[newKey] = newV
                return newV
            }
        }
        return viewCache[id]
    }

    /**
     * Does nothing before injection, because the view model needs the injected factory.
     */
    fun updateLiveStatus(hasFocus: Boolean) {
        if (!::viewModelFactory.isInitialized) return
        bubbleViewModel.windowFocus.value = hasFocus
    }


    /**
     * Returns at once when bubbles are already loaded. Otherwise the continuation waits behind
     * dataLoadCallback. A second waiter chains onto the first one's callback, and cancelling clears
     * the field.
     */
    private suspend fun awaitDataLoad(fragment: BubbleContainerFragment): List<BubbleItem> {
        return suspendCancellableCoroutine { continuation ->
            val currentBubbles = fragment.bubbleViewModel.bubbleData.bubbles
            if (currentBubbles.isNotEmpty()) {
                if (continuation.isActive) {
                    continuation.resume(currentBubbles)
                }
                return@suspendCancellableCoroutine
            }
            val previous = fragment.dataLoadCallback
            fragment.dataLoadCallback = DataLoadCallback { data ->
                previous?.onDataLoaded(data)
                // The isActive check avoids resuming a continuation that is already cancelled or
                // resumed.
                if (continuation.isActive) continuation.resume(data)
            }
            continuation.invokeOnCancellation {
                fragment.dataLoadCallback = null
            }
        }
    }

    /**
     * The same condition gates the live-button observer in onViewCreated and the live-count
     * styling in applyLogoTint.
     */
    fun hasDisplayName(): Boolean {
        return bubbleViewModel.featureRegistry.liveFeature.isEnabled() &&
                !bubbleViewModel.featureRegistry.liveDisplayConfig.defaultValue.isNullOrEmpty()
    }

    /**
     * Sets the Back source before finishing, ahead of the onPause that finishing leads to. The
     * finish is posted on the pager, so it happens only when the pager exists.
     */
    override fun goBack() {
            bubbleViewModel.updateSource(BubbleSource.Back)
            (findCachedView(R.id.viewPager) as ViewPager2?)?.let {
                it.post { activity?.finish() }
            }

    }

    /**
     * With a network the logo gets the red color resource, without one the offline one. The live
     * count is restyled only when a display name is configured.
     */
    fun applyLogoTint(view: View, withNetwork: Boolean) {
        if (withNetwork) {
            ImageViewCompat.setImageTintList(view.findViewById<ImageView>(R.id.primary_logo),
                    ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.glance_sample_red)))
            if(hasDisplayName())
            updateLiveCountStyle(Color.RED, view.context, false)
        } else {
            ImageViewCompat.setImageTintList(view.findViewById<ImageView>(R.id.primary_logo),
                    ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.glance_offline_logo)))
            if(hasDisplayName()) updateLiveCountStyle(ContextCompat.getColor(requireContext(),R.color.offline_live_count_bg), view.context, true)
        }
    }

    /**
     * The rounded background and the click listener are set only on views that are visible now. A
     * radius of 100 turns the count into a pill.
     */
    fun updateLiveCountStyle(bgColor: Int, context: Context, isOffline: Boolean) {

        if ((findCachedView(R.id.live_count) as TextView).visibility == View.VISIBLE) {
            (findCachedView(R.id.live_count) as TextView).background = GradientDrawable().apply { setColor(bgColor); cornerRadius = 100f }
        }
        if ((findCachedView(R.id.live_button) as LinearLayout).visibility == View.VISIBLE) (findCachedView(R.id.live_button) as LinearLayout).setOnClickListener {
            // Offline the live tab can't play: the tap does nothing.
            if (!isOffline) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("glance://live")).setPackage(context.packageName))
        }

        // Offline swaps in the offline live logo and text colors; online restores the normal logo
        // and white text.
        if(isOffline) {
            (findCachedView(R.id.img_live_logo) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.glance_live_logo_offline))
            (findCachedView(R.id.live_upcoming_text) as TextView).setTextColor(ContextCompat.getColor(context, R.color.offline_live_count_txt))
            (findCachedView(R.id.live_count) as TextView).setTextColor(ContextCompat.getColor(context, R.color.offline_live_count_txt))
        }
        else {
            (findCachedView(R.id.img_live_logo) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.glance_live_logo))
            (findCachedView(R.id.live_upcoming_text) as TextView).setTextColor(ContextCompat.getColor(context, R.color.white))
            (findCachedView(R.id.live_count) as TextView).setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
