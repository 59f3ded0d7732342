/*
 * Shows a channel's stories as a pager in a RecyclerView, one item at a time, and handles video
 * focus, likes, shares, downloads, reports, buy links and deep links, all handed to the host app.
 * onCreate reads the channel arguments. onViewCreated builds the snap helper, the StoriesViewModel
 * and the StoryAdapter once per fragment instance and wires them together, and onDestroyView tears
 * down players, caches and bus registrations. The snap helper reports page changes, and
 * setItemFocused moves playback focus between adapter holders; onPause and onResume do the same
 * for the current page. User actions arrive through storyActionListener and EventBus events, and
 * actions that need storage permission wait in pendingStory and pendingCallback until
 * onRequestPermissionsResult resumes them.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorririx.behold.sdk.features.channel.Utils.NetworkMode
import com.dorririx.behold.sdk.features.channel.stories.StoryShareHelper
import com.dorririx.behold.sdk.libraries.analytics.BeholdAnalytics
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue.EventQueueIds
import com.dorririx.behold.sdk.libraries.common.SwipeMode
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

import com.dorririx.behold.sdk.features.channel.HostInteractionAware
import com.dorririx.behold.sdk.features.channel.HostInteractionListener
import com.dorririx.behold.sdk.features.channel.NetworkReceiver
import com.dorririx.behold.sdk.features.channel.isAppInstalled
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.container.SharedRootViewModel
import com.dorririx.behold.sdk.features.channel.stories.DataCallback
import com.dorririx.behold.sdk.features.channel.stories.ReportBottomSheet
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails
import com.dorririx.behold.sdk.features.channel.stories.VideoDetails
import com.dorririx.behold.sdk.features.channel.stories.ui.NetworkStateTracker
import com.dorririx.behold.sdk.features.channel.stories.ui.ObservablePagerSnapHelper
import com.dorririx.behold.sdk.features.channel.stories.ui.RepoPageViewModelFactory
import com.dorririx.behold.sdk.features.channel.stories.ui.StoriesFragmentDirections
import com.dorririx.behold.sdk.features.channel.stories.ui.StoriesViewModel
import com.dorririx.behold.sdk.features.channel.stories.ui.StoryActionListener
import com.dorririx.behold.sdk.features.channel.stories.ui.StoryAdapter
import com.dorririx.behold.sdk.features.channel.stories.ui.StoryDataObserver
import com.dorririx.behold.sdk.features.channel.stories.ui.TncFragment
import com.dorririx.behold.sdk.libraries.common.Logger
import com.dorririx.behold.sdk.libraries.common.PreferenceStore
import com.dorririx.behold.sdk.libraries.common.events.EventBus
import com.dorririx.behold.sdk.libraries.config.ConfigManager
import com.dorririx.behold.sdk.libraries.media.MediaCacheManager
import com.dorririx.behold.sdk.libraries.network.ApiEndpoints
import com.dorririx.sdk.behold.libraries.serverconfig.ServerConfig

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Implements HostInteractionAware so the host can inject the listener that receives outbound
 * Intents, URLs and close requests; these calls are skipped while that listener is null.
 */
class StoriesFragment : Fragment(), HostInteractionAware, EventBus.Listener {
    /**
     * Local like state keyed by story id. isLiked answers from this map after copying in any
     * server-reported like once.
     */
    private val likedStories = androidx.collection.ArrayMap<String, Boolean>()

    companion object {
        // Shared by all instances. It starts from the partner config when the class loads and is
        // later overwritten by the view model's featureEnabled value.
        internal var isFeatureEnabled = ConfigManager.getInstance().partnerConfig?.featureEnabled ?: false
    }

    private lateinit var channelId: String
    /**
     * Optional story URL from the arguments. It is passed to the view model factory and to both
     * navigation routes in navigateToChannel.
     */
    private var externalStoryUrl: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var observablePagerSnapHelper: ObservablePagerSnapHelper
    private lateinit var viewModel: StoriesViewModel
    private lateinit var adapter: StoryAdapter
    private var dataSetObserver: StoryDataObserver? = null
    private var hostInteractionListener: HostInteractionListener? = null
    private var shareHelper: StoryShareHelper? = null
    private var appContext: Context? = null
    /**
     * Set by the share, download and report paths. It is read back in onRequestPermissionsResult
     * and by event ids 0 and 3.
     */
    private var pendingStory: StoryDetails? = null
    private var pendingCallback: DataCallback? = null
    /**
     * Stops the create-post deep link from opening twice. The first launch clears it and onResume
     * sets it again.
     */
    private var canLaunchCreatePost = true
    /**
     * Per-video state read by getDownloadState: 1 while shareVideo runs, 2 while downloadStory
     * runs, and 0 or absent when idle.
     */
    private var downloadingStories = androidx.collection.ArrayMap<String, Byte>()
    private lateinit var tipsView: BeholdTipsView
    /**
     * True once the swipe-up tip has been shown or the user has paged past item 0.
     * shouldShowSwipeUpTip checks it before the stored preference.
     */
    private var swipeUpTipShown = false

    override fun setHostInteractionListener(hostInteractionListener: HostInteractionListener) {
        // Logs only on the first assignment; later calls still replace the listener.
        if (this.hostInteractionListener == null) {
            Logger.debug("Host interactor set for Story fragment")
        }
        this.hostInteractionListener = hostInteractionListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Used for analytics, toasts and package queries. Many methods below throw
        // NullPointerException when it is null.
        appContext = activity?.applicationContext
        shareHelper = StoryShareHelper(context.applicationContext)
    }

    /**
     * Cap passed to viewModel.like. It is 500 unless the "max_likes_to_store" preference holds a
     * nonzero value: a stored 200 makes the cap 200, while a stored 0 keeps 500.
     */
    private var maxLikesToStore = 500
    private var handler: Handler? = null
    private var isOffline = false
    private var networkReceiver: NetworkReceiver? = null

    private val navSharedViewModel: SharedRootViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, and a missing bundle or channel id throws here. For the offline
        // flag, getBoolean returns false when only the key is missing, so it throws only when the
        // bundle is null.
        channelId = arguments?.getString("arg_channel_id") ?: throw NullPointerException()
        externalStoryUrl = arguments?.getString("external_story_url")
        isOffline = arguments?.getBoolean("arg_is_offline") ?: throw NullPointerException()
        val variantMaxLikes = PreferenceStore.getInt("max_likes_to_store")
        if (variantMaxLikes != 0) {
            maxLikesToStore = variantMaxLikes
        }
        // Handler on the thread that runs onCreate. onDestroyView cancels every delayed task
        // posted to it.
        handler = Handler()
        ServerConfig.fetchConfig()
        // Sets the shared tracker to this screen's starting mode. showError reads the mode back
        // for its analytics event.
        NetworkStateTracker.updateMode(if (isOffline) NetworkMode.OFFLINE else NetworkMode.ONLINE)
        Logger.debug("Stories fragment - Created")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stories, container, false)
    }

    override fun onDestroy() {
        // Clears the shared ServerConfig flag when this fragment is destroyed.
        ServerConfig.isFetched = false
        Logger.debug("Stories fragment - Destroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        // These five ids must match the register calls at the end of onViewCreated. An id left
        // registered would keep delivering events to this fragment after its view is gone.
        EventBus.getInstance().unregister(this, 0)
        EventBus.getInstance().unregister(this, 3)
        EventBus.getInstance().unregister(this, 6)
        EventBus.getInstance().unregister(this, 7)
        EventBus.getInstance().unregister(this, 8)
        if (shareHelper != null) {
            // 0 means no download or share is running
            if (shareHelper?.currentMediaAction != 0) {
                // Cancels the in-flight call and sets the flag that the helper can check to stop
                // its work.
                shareHelper?.currentCall?.cancel()
                shareHelper?.isCancellationRequested = true
            }
        }
        // Pairs with the "start" session logged in onViewCreated, so each created view logs one
        // start and one end.
        logVideoSession("end", System.currentTimeMillis())
        // The adapter outlives the view, so its observer is detached here and every cached holder
        // releases its player and forgets its URL. The map is then emptied so the next view does
        // not reuse stale holders.
        if (::adapter.isInitialized) {
            dataSetObserver?.let { observer ->
                adapter.unregisterAdapterDataObserver(observer)
            }
            adapter.holders.forEach {
                (it.value as? StoryViewHolder?)?.let {
                    it.releasePlayer()
                    it.currentUrl = null
                }
            }
            adapter.holders.clear()
        }
        // Cancels any pending TnC popup, swipe-up tip or offline-card scroll so none runs against
        // a destroyed view.
        handler?.removeCallbacksAndMessages(null)
        MediaCacheManager.cancelPreload(requireContext())
        MediaCacheManager.releaseCache(requireContext())
        // Flushes analytics with the "bg" label as the view goes away; this throws if appContext
        // is null.
        BeholdAnalytics.flushEvent("bg", appContext ?: throw NullPointerException())
        Logger.debug("Stories fragment - View destroyed")
        super.onDestroyView()
    }

    override fun onPause() {
        // Removes focus from the current page while paused, and onResume gives it back. Both rely
        // on the snap helper that onViewCreated creates.
        setItemFocused(observablePagerSnapHelper.focusedPosition, false)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request codes: 1 download, 2 video share, 3 generic share
        if (requestCode == 1 && allGranted(grantResults)) {
            // Download and video share resume with the waiting callback. The generic share (code
            // 3) needs only the story.
            pendingStory?.let { downloadStory(it, pendingCallback) }
        } else if (requestCode == 2 && allGranted(grantResults)) {
            pendingStory?.let { shareVideo(it, pendingCallback) }
        } else if (requestCode == 3 && allGranted(grantResults)) {
            shareStory(pendingStory)
        } else {
            // Any denial, or any other request code, ends up here. If Android would show a
            // rationale, nothing more happens. Otherwise, for example after the user chose not to
            // be asked again, a dialog offers the app's settings page.
            val shouldShowRequestPermissionRationale =
                shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (shouldShowRequestPermissionRationale) {
                return
            }
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Storage permission is required to download and save videos in gallery")
            builder.setPositiveButton("Go to Settings") { _, _ ->
                try {
                    // Builds an app-details settings intent for this package and hands it to the
                    // host. Failures are only logged.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    if (activity != null) {
                        intent.data = Uri.fromParts("package", activity?.packageName, null)
                    }
                    hostInteractionListener?.onIntent(intent)
                } catch (e: Exception) {
                    Logger.error("Unable to launch GRANT-PERMISSION-POPUP")
                }
            }
            // One shared listener that just dismisses the dialog.
            builder.setNegativeButton("Cancel", DismissClickListener)
            builder.create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        setItemFocused(observablePagerSnapHelper.focusedPosition, true)
        // Allows one more create-post launch each time the fragment resumes, for example after
        // returning from the opened app.
        canLaunchCreatePost = true
    }

    override fun onStart() {
        super.onStart()
        // The connectivity receiver exists only in offline mode. onStop unregisters it under the
        // same check, and isOffline is set only in onCreate, so register and unregister stay
        // paired.
        if (isOffline) {
            networkReceiver = NetworkReceiver()
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            activity?.registerReceiver(networkReceiver, filter)
        }
    }

    override fun onStop() {
        if (isOffline && networkReceiver != null) activity?.unregisterReceiver(networkReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.behold_recyclerview_stories)
        tipsView = view.findViewById(R.id.tips)
        recyclerView.run {
            // Paging is horizontal only when the partner config's swipeMode is HORIZONTAL. It is
            // vertical otherwise, including when no config is loaded.
            val isHorizontalSwipe =
                ConfigManager.getInstance().partnerConfig?.swipeMode == SwipeMode.HORIZONTAL
            layoutManager = LinearLayoutManager(
                context, if (isHorizontalSwipe) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            // Caches only one detached item view. setItemFocused falls back to adapter.holders for
            // holders not found in the RecyclerView.
            setItemViewCacheSize(1)
            keepScreenOn = true
        }
        // The fragment instance survives view recreation, so the snap helper, view model and
        // adapter are built once and only reattached to the new RecyclerView.
        if (!::observablePagerSnapHelper.isInitialized) {
            observablePagerSnapHelper = ObservablePagerSnapHelper { oldPosition, newPosition ->
                if (newPosition != 0 && !swipeUpTipShown) {
                    // Paging past the first item counts as having learned the swipe, so the tip is
                    // suppressed from then on.
                    swipeUpTipShown = true
                    PreferenceStore.putBoolean("should_not_show_swipe_up_tip", true)
                }
                // While the new holder isn't bound yet (and it isn't the last item),
                // keep the focus on the old position
                if (adapter.holders[newPosition] == null
                    && adapter.itemCount != newPosition + 1
                ) {
                    // Example: paging from 2 to 3 in a list of 10 with no holder cached for 3
                    // keeps focus on 2. The same page change in a list of 4 moves focus, because
                    // item 3 is then the last one.
                    observablePagerSnapHelper.focusedPosition = oldPosition
                } else {
                    setItemFocused(oldPosition, false)
                    setItemFocused(newPosition, true)
                }
            }
        }
        observablePagerSnapHelper.attachToRecyclerView(recyclerView)
        logVideoSession("start", System.currentTimeMillis())
        // The TnC popup is scheduled only until it has been shown once. When the 8-second delay
        // ends, it still needs "should_show_tnc" to be true.
        if (!PreferenceStore.getBoolean("hide_tnc_popup")) {
            handler?.postDelayed({
                val preferenceStore = PreferenceStore
                if (!preferenceStore.getBoolean("should_show_tnc")) return@postDelayed
                TncFragment().apply {
                    arguments = Bundle()
                }.show(
                    fragmentManager ?: throw NullPointerException(),
                    "TncFrag"
                )
                preferenceStore.putBoolean("hide_tnc_popup", true)
                // The analytics call uses the view's context, so it is skipped if the view is
                // already gone.
                this@StoriesFragment.view?.run {
                    BeholdAnalytics.logEvent(
                        "tnc_popup",
                        Bundle().apply { putString("action", "clicked") },
                        context,
                        EventQueueIds.q_0
                    )
                }
            }, 8000)
        }
        if (!::viewModel.isInitialized) {
            // The factory gets the channel, the optional story URL, the application context and
            // the offline flag. ViewModelProvider returns the instance already held for this
            // fragment if there is one.
            viewModel = ViewModelProvider(
                this, RepoPageViewModelFactory(
                    channelId,
                    externalStoryUrl,
                    view.context.applicationContext,
                    isOffline
                )
            )
                .get(StoriesViewModel::class.java)
        }
        // Retry handler given to the adapter and also fed by retryEvent. It logs an analytics
        // event first. In offline mode it tries to move to the live channel. Above 3 retries the
        // host closes the screen, or the activity backs out. Otherwise the current network state's
        // retry runs. Example: a count of 3 retries again, while 4 closes.
        val showError: (Int) -> Unit = { retryCount: Int ->
            context?.run {
                Bundle().apply {
                    putBoolean("is_nw_avl", this@run.isNetworkAvailable())
                    putString("mode", NetworkStateTracker.mode.eventValue)
                    putLong("time_stamp", System.currentTimeMillis())
                }.let { params ->
                    BeholdAnalytics.logEvent(
                        "offline_card_retry",
                        params,
                        this,
                        EventQueueIds.q_0
                    )
                }
            }
            when {
                isOffline ->
                    navigateToChannel()
                retryCount > 3 ->
                    hostInteractionListener?.onClose() ?: activity?.onBackPressed() ?: throw NullPointerException()
                else -> {
                    // Nothing happens if the network state or its retry action is null.
                    viewModel.networkState.value?.retry?.invoke()
                }
            }
        }
        // Lets the adapter read the focused page from the snap helper on demand instead of keeping
        // its own copy.
        val getCurrentFocusedPosition: () -> Int = { -> observablePagerSnapHelper.focusedPosition }
        if (!::adapter.isInitialized) {
            // The last lambda lets the adapter ask whether the fragment is currently resumed.
            adapter =
                StoryAdapter(showError, getCurrentFocusedPosition, storyActionListener) { -> isResumed }
        }
        recyclerView.adapter = adapter
        // A new observer is built for each view and unregistered in onDestroyView. On any list
        // change it preloads every video in the current list.
        dataSetObserver = object : StoryDataObserver() {
            override fun onAnythingChanged() {
                // Non-video media is skipped. Each video URL has its ".org.mp4" part replaced by
                // the first entry of its renditions list, so each video is expected to have at
                // least one entry.
                this@StoriesFragment.adapter.currentList?.let { list ->
                    val urls = list.asSequence()
                        .map { it.media }
                        .filterIsInstance<VideoDetails>()
                        .map { videoDetails ->
                            videoDetails.videoUrl.url.replace(
                                ".org.mp4",
                                videoDetails.videoUrl.renditions.mediaUrls[0]
                            )
                        }
                        .toList()
                    MediaCacheManager.preload(requireContext(), urls)
                }
            }
        }
        adapter.registerAdapterDataObserver(dataSetObserver ?: throw NullPointerException())
        // List updates go straight to submitList, and retryEvent passes the retry count into
        // showError.
        viewModel.stories.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        viewModel.retryEvent.observe(viewLifecycleOwner, Observer<Int> { showError(it) })
        // Writes into the shared companion flag, which affects every instance.
        viewModel.featureEnabled.observe(viewLifecycleOwner, Observer<Boolean> { isEnabled ->
            isFeatureEnabled = isEnabled
        })
        // If the fragment is already visible when its view is created, onVisible runs now and the
        // adapter marks its pages fully visible. setUserVisibleHint may have run before the
        // adapter existed.
        if (userVisibleHint) {
            viewModel.onVisible()
            // Refresh visibility of current page's holder
            adapter.apply {
                isFullyVisible = true
                notifyDataSetChanged()
            }
        }
        // Registers ids 0, 3, 6, 7 and 8 for the view's lifetime, matching the ids onEvent
        // handles.
        EventBus.getInstance().register(this, 0)
        EventBus.getInstance().register(this, 3)
        EventBus.getInstance().register(this, 6)
        EventBus.getInstance().register(this, 7)
        EventBus.getInstance().register(this, 8)
        Logger.debug("Stories fragment - View created")
    }

    /**
     * Returns false for every id, handled or not.
     */
    override fun onEvent(eventId: Int, vararg args: Any?): Boolean {
        when (eventId) {
            // Open the store page
            7 -> {
                openPlayStore()
            }
            // Open a deep link if one is given, else the store page
            6 -> {
                // Falls back to the store page when the first argument is missing or is not a
                // String.
                if (args.isNotEmpty() && args[0] is String)
                    openDeepLink(args[0] as String)
                else
                    openPlayStore()
            }
            // Network came back while offline
            8 -> {
                // Acts only in offline mode. navigateToChannel also checks again that the network
                // is available before navigating.
                if (isOffline) {
                    navigateToChannel()
                    NetworkStateTracker.logNetworkEvent(context, "network_auto_detected")
                }
            }
            // Cancel the running generic share
            3 -> {
                // Cancels the helper's call only if the running action is the generic share (3),
                // then records the cancellation. Example: story id "s42" gives the key "s423".
                shareHelper?.run {
                    val storyId = pendingStory?.id
                    if (currentMediaAction == 3) {
                        currentCall?.cancel()
                    }
                    if (storyId != null) {
                        // Key is the story id followed by the action code
                        pendingShareMap[storyId + 3] = 1
                    }
                }
            }
            // Generic share requested
            0 -> {
                // Needs a first argument equal to 0 and a waiting story. The share runs now or
                // after permission request 3, and the analytics event is logged in both cases.
                if (args.isNotEmpty()) {
                    val arg0 = args[0] as? Int
                    if (arg0 != null && arg0 == 0 && pendingStory != null) {
                        if (!hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)
                        } else {
                            shareStory(pendingStory)
                        }
                        Bundle().apply {
                            putString("action", "generic_share")
                            putString("story_id", pendingStory?.id)
                            putLong("time_stamp", System.currentTimeMillis())
                        }.let { params ->
                            BeholdAnalytics.logEvent(
                                "share",
                                params,
                                appContext ?: throw NullPointerException(),
                                EventQueueIds.q_0
                            )
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * The adapter gets the new visibility flag and is fully rebound, and becoming visible calls
     * viewModel.onVisible. Each step is skipped until onViewCreated has built its object.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::adapter.isInitialized) {
            adapter.apply {
                isFullyVisible = isVisibleToUser
                notifyDataSetChanged()
            }
        }
        if (isVisibleToUser) {
            if (::viewModel.isInitialized) {
                viewModel.onVisible()
            }
        }
    }

    /**
     * Prefers the holder attached to the RecyclerView and falls back to the adapter's holder map.
     * Only StoryViewHolderWrapper holders react; any other holder, or no holder, is ignored.
     */
    private fun setItemFocused(position: Int, isFocused: Boolean) {
        val holder =
            recyclerView.findViewHolderForAdapterPosition(position) ?: adapter.holders[position]
        (holder as? ObservablePagerSnapHelper.StoryViewHolderWrapper?)?.setFocused(isFocused)
    }

    /**
     * Created when the fragment is constructed, before onViewCreated passes it to the adapter.
     * Many callbacks throw NullPointerException when appContext or fragmentManager is null.
     */
    private val storyActionListener =
        object : StoryActionListener {

            // Video-seen payloads go to queue q_3, while the other events here use q_0.
            override fun onVideoSeen(reportPayload: Bundle) {
                BeholdAnalytics.logEvent(
                    "video_seen",
                    reportPayload,
                    appContext ?: throw NullPointerException(),
                    EventQueueIds.q_3
                )
            }

            override fun onVideoStarted() {
                // Checked once to schedule the tip and again after 5 seconds, because paging past
                // item 0 may have set the flag in the meantime. The preference is written before
                // the tip shows, so it appears once.
                val shouldShowTip = shouldShowSwipeUpTip()
                if (shouldShowTip) {
                    handler?.postDelayed({
                        if (shouldShowSwipeUpTip()) {
                            PreferenceStore.putBoolean("should_not_show_swipe_up_tip", true)
                            tipsView.showSwipeUpTip { swipeUpTipShown = true }
                        }
                    }, 5000)
                }
            }

            override fun onProfileClicked(story: StoryDetails) {
                // The profile sheet opens only when that preference is set; otherwise the click
                // does nothing. The owner's user name and profile URI are passed as arguments.
                if (PreferenceStore.getBoolean("show_dorririx_profile_dialog")) {
                    val bottomSheetFragment = TryDorririxDialogBottomSheet()
                    val owner = story.owner
                    val userName = owner.userName
                    val profileUri = owner.profileUri
                    val args = Bundle()
                    args.putString("user_name", userName)
                    args.putString("profile_uri", profileUri)
                    bottomSheetFragment.arguments = args
                    bottomSheetFragment.show(
                        fragmentManager ?: throw NullPointerException(), "TryDorririxDialogFrag"
                    )
                }
            }

            override fun isLiked(story: StoryDetails): Boolean {
                // Copies a server-reported like into likedStories once, then clears it on the
                // story so a later local unlike is not overwritten on the next call. Example: a
                // story loaded as liked reports true, and after onLikeChanged(false) it reports
                // false.
                if (story.interaction != null && story.interaction?.isLiked == true) {
                    likedStories.put(story.id, true)
                    story.interaction?.isLiked = false
                }
                return likedStories.get(story.id) ?: false
            }

            override fun getDownloadState(videoId: String): Byte {
                // Ids not in the map count as 0, meaning idle.
                return downloadingStories.get(videoId) ?: 0
            }

            override fun onWhatsAppShareClicked(story: StoryDetails, callback: DataCallback) {
                // In online mode the share is reported to the server as "WHATSAPP_SHARE", and a
                // story without shareMedia throws here. The video share then runs now, or waits
                // for permission request 2 with the story and callback stored. Analytics is logged
                // either way.
                if (!isOffline) {
                    makeShareNetworkPostCall(
                        story.shareMedia?.url ?: throw NullPointerException(),
                        "WHATSAPP_SHARE"
                    )
                }
                if (!hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingStory = story
                    pendingCallback = callback
                    requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 2)
                } else {
                    shareVideo(story, callback)
                }
                Bundle().apply {
                    putString("action", "whatsapp")
                    putString("story_id", story.id)
                    putLong("time_stamp", System.currentTimeMillis())
                }.let {
                    BeholdAnalytics.logEvent(
                        "share",
                        it,
                        appContext ?: throw NullPointerException(),
                        EventQueueIds.q_0
                    )
                }
            }

            override fun onDownloadClicked(story: StoryDetails, callback: DataCallback) {
                // Same flow as the WhatsApp share, but with downloadMedia, "DOWNLOAD" and
                // permission request 1.
                if (!isOffline) {
                    makeShareNetworkPostCall(
                        story.downloadMedia?.url ?: throw NullPointerException(),
                        "DOWNLOAD"
                    )
                }
                if (!hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingStory = story
                    pendingCallback = callback
                    requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)
                } else {
                    downloadStory(story, callback)
                }
                Bundle().apply {
                    putString("action", "download")
                    putString("story_id", story.id)
                    putLong("time_stamp", System.currentTimeMillis())
                }.let {
                    BeholdAnalytics.logEvent(
                        "share",
                        it,
                        appContext ?: throw NullPointerException(),
                        EventQueueIds.q_0
                    )
                }
            }

            override fun onCreatePostClicked() {
                // If that package is not installed, the store page
                // opens. Otherwise the create-post deep link opens once until the next onResume.
                if (!(appContext ?: throw NullPointerException()).isAppInstalled("com.dorririx.android")) {
                    openPlayStore()
                } else if (canLaunchCreatePost) {
                    canLaunchCreatePost = false
                    openDeepLink("www.videoapp.example/createpost")
                }
            }

            override fun onLikeChanged(story: StoryDetails, liked: Boolean) {
                // Local state and the view model are updated before any network call. In online
                // mode a missing interaction id throws, and the server call runs on GlobalScope
                // with failures only logged. The like and unlike paths use different analytics
                // actions.
                if (liked) {
                    likedStories.put(story.id, true)
                    viewModel.like(story.id, maxLikesToStore)
                    if (!isOffline) {
                        val interactionId = story.interaction?.id ?: throw NullPointerException()
                        GlobalScope.launch {
                            try {
                                OkHttpNetworkClient.post(ApiEndpoints.baseUrl + interactionId)
                                Logger.debug("Like interaction - Log success")
                            } catch (e: java.lang.Exception) {
                                Logger.error("Like interaction - Log failed")
                            }
                        }
                    }
                    BeholdAnalytics.logEvent("like", Bundle().apply {
                        putString("action", "like")
                        putString("story_id", story.id)
                        putLong("time_stamp", System.currentTimeMillis())
                    }, appContext ?: throw NullPointerException(), EventQueueIds.q_0)
                } else {
                    likedStories.put(story.id, false)
                    viewModel.unlike(story.id)
                    if (!isOffline) {
                        val interactionId = story.interaction?.id ?: throw NullPointerException()
                        GlobalScope.launch {
                            try {
                                OkHttpNetworkClient.deleteCall(ApiEndpoints.baseUrl + interactionId, true)
                                Logger.debug("Unlike interaction - Log success")
                            } catch (e: java.lang.Exception) {
                                Logger.error("Unlike interaction - Log failed")
                            }
                        }
                    }
                    BeholdAnalytics.logEvent("like", Bundle().apply {
                        putString("action", "unlike")
                        putString("story_id", story.id)
                        putLong("time_stamp", System.currentTimeMillis())
                    }, appContext ?: throw NullPointerException(), EventQueueIds.q_0)
                }
            }

            override fun onOfflineCardShown() {
                // In offline mode, once the offline card shows and no tip is visible, the pager
                // scrolls to item 1 after one second. onDestroyView cancels this through the
                // handler.
                if (isOffline && !BeholdTipsView.visibilityMap.containsValue(true)) {
                    handler?.postDelayed({
                        recyclerView.smoothScrollToPosition(1)
                    }, 1000)
                }
            }

            override fun onReportClicked(story: StoryDetails) {
                // Stores the story so later events can refer to it. The sheet receives only the
                // story id.
                pendingStory = story
                ReportBottomSheet().apply {
                    arguments =
                        Bundle().apply { putString("story_eid", story.id) }
                }.show(fragmentManager ?: throw NullPointerException(), "report")
            }

            override fun onBuyClicked(
                story: StoryDetails,
                triggerSource: String
            ) {
                // Stories without a product link ignore the click. The same bundle is logged as
                // the "buy" event on both paths.
                val productLink = story.productLink ?: return
                Bundle().apply {
                    putString("story_id", story.id)
                    putString("product_url", productLink.url)
                    putLong("time_stamp", System.currentTimeMillis())
                }.run {
                    if (productLink.isExternal) {
                        Intent(Intent.ACTION_VIEW).run {
                            data = productLink.url.let {
                                if (it.startsWith("http://") || it.startsWith("https://"))
                                    Uri.parse(it) else
                                    Uri.parse("http://$it")
                            }
                            try {
                                hostInteractionListener?.onIntent(this)
                            } catch (e: Exception) {
                                Logger.error(e.toString())
                            }
                        }
                        BeholdAnalytics.logEvent(
                            "buy",
                            this,
                            appContext ?: throw NullPointerException(),
                            EventQueueIds.q_0,
                            false
                        )
                    } else {
                        // Links that are not external go to the host as a plain URL string.
                        hostInteractionListener?.onUrl(productLink.url)
                        BeholdAnalytics.logEvent(
                            "buy",
                            this,
                            appContext ?: throw NullPointerException(),
                            EventQueueIds.q_0
                        )
                    }
                }
            }
        }

    /**
     * Reports a share or download to the server and does not wait: it posts {"dst": actionName} to
     * the base URL plus the given media path. Failures are only logged and never reach the user.
     */
    private fun makeShareNetworkPostCall(url: String, actionName: String) {
        GlobalScope.launch {
            try {
                val dataJson = JSONObject()
                dataJson.put("dst", actionName)
                OkHttpNetworkClient.post(ApiEndpoints.baseUrl + url, dataJson)
                Logger.debug("Share interaction ($actionName) - Logged Successfully")
            } catch (e: java.lang.Exception) {
                Logger.error("Share interaction ($actionName) - Log failed")
            }
        }
    }

    /**
     * True only when the tip has not been shown here, paging is not horizontal and the stored flag
     * is not set.
     */
    private fun shouldShowSwipeUpTip() =
        !swipeUpTipShown && ConfigManager.getInstance().partnerConfig?.swipeMode != SwipeMode.HORIZONTAL && !PreferenceStore.getBoolean("should_not_show_swipe_up_tip")

    private fun allGranted(grantResults: IntArray): Boolean {
        // Checks only the first result; each request from this fragment asks for a single
        // permission.
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    private fun hasPermission(permission: String): Boolean {
        // Throws if the fragment has no context.
        return ContextCompat.checkSelfPermission(context ?: throw NullPointerException(), permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing without a story or a share helper. Bus event 1 marks the start and event 2 the
     * end, on both outcomes. On success a returned Intent goes to the host.
     */
    private fun shareStory(story: StoryDetails?) {
        if (story != null && shareHelper != null) {
            // Announce the start (1) and the end (2) of the share on the event bus
            EventBus.getInstance().post(1)
            shareHelper?.downloadOrShare(
                3,
                story,
                object : DataCallback {
                    override fun onFailure(vararg data: Any?) {
                        EventBus.getInstance().post(2)
                    }

                    override fun onSuccess(vararg data: Any?) {
                        EventBus.getInstance().post(2)
                        if (data.isNotEmpty() && data[0] is Intent) {
                            val intent = data[0] as Intent
                            hostInteractionListener?.onIntent(intent)
                        }
                    }
                })
        }
    }

    private fun openDeepLink(deeplink: String) {
        // Targets one explicit activity in that package and passes the session's uniqueId and
        // partnerId as extras. The host launches it with a new-task flag.
        val ropActivityNames = arrayOf("com.dorririx.core.activities.DeepLinkActivity")
        for (name in ropActivityNames) {
            Intent().run {
                component =
                    ComponentName(
                        "com.dorririx.android",
                        name
                    )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ConfigManager.run {
                    putExtra("uniqueId", getInstance().sessionInfo.uniqueId)
                    putExtra("partnerId", getInstance().sessionInfo.partnerId)
                }
                data = Uri.parse(deeplink)
                hostInteractionListener?.onIntent(this)
            }
            break
        }
    }

    private fun navigateToChannel() {
        // Acts only when offline and the network is now available. If the shared activity view
        // model has a root container, it navigates to the root with the story URL; otherwise it
        // takes the channel route with "default" and false.
        if (isOffline && context != null && context!!.isNetworkAvailable()) {
            val storyUrl = externalStoryUrl
            if (navSharedViewModel.hasRootContainer()) {
               this.findNavController().navigate(StoriesFragmentDirections.actionToRoot(storyUrl))
            } else {
                findNavController().navigate(StoriesFragmentDirections.actionToChannel(storyUrl, "default", false))
            }
        }
    }

    private fun openPlayStore() {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=com.dorririx.android"
            )
        )
        // Prefers the store app package. If no activity of it takes the intent, the package is
        // cleared so any handler for the URL can open it.
        intent.setPackage("com.android.vending")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if ((appContext ?: throw NullPointerException()).packageManager.queryIntentActivities(intent, 0).isNotEmpty())
            hostInteractionListener?.onIntent(intent)
        else {
            intent.setPackage(null)
            hostInteractionListener?.onIntent(intent)
        }
    }

    private fun requestPermission(permission: String, requestCode: Int) {
        // The result comes back in onRequestPermissionsResult with the same code.
        requestPermissions(arrayOf(permission), requestCode)
    }

    private fun logVideoSession(session: String, timeStamp: Long) {
        val bundle = Bundle()
        bundle.putString("session", session)
        bundle.putLong("time_stamp", timeStamp)
        // Logged through appContext, so this throws when appContext is null.
        BeholdAnalytics.logEvent("video_session", bundle, appContext ?: throw NullPointerException(), EventQueueIds.q_0)
    }

    /**
     * Runs only when the share helper exists. It marks the story 1 in downloadingStories during
     * the share and resets it to 0 on either outcome, using the same code, 2, as the video-share
     * permission request. On success a returned Intent goes to the host; on failure a toast asks
     * the user to try again.
     */
    private fun shareVideo(story: StoryDetails, callback: DataCallback?) {
        shareHelper?.run {
            callback?.onFailure()
            downloadingStories.put(story.id, 1)
            downloadOrShare(
                2,
                story,
                object : DataCallback {
                    override fun onFailure(vararg data: Any?) {
                        downloadingStories.put(story.id, 0)
                        callback?.onSuccess()
                        Toast.makeText(
                            appContext,
                            "Unable to share video, Try again",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onSuccess(vararg data: Any?) {
                        if (data.isNotEmpty() && data[0] is Intent) {
                            val intent = data[0] as Intent
                            hostInteractionListener?.onIntent(intent)
                        }
                        downloadingStories.put(story.id, 0)
                        callback?.onSuccess()
                    }
                })
        }
    }

    /**
     * Same pattern with state 2 and code 1. On success a toast says the video was saved to the
     * gallery.
     */
    private fun downloadStory(story: StoryDetails, callback: DataCallback?) {
        shareHelper?.run {
            callback?.onFailure()
            downloadingStories.put(story.id, 2)
            downloadOrShare(
                1,
                story,
                object : DataCallback {
                    override fun onFailure(vararg data: Any?) {
                        callback?.onSuccess()
                        downloadingStories.put(story.id, 0)
                        Toast.makeText(
                            appContext,
                            "Unable to download video, Try again",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onSuccess(vararg data: Any?) {
                        downloadingStories.put(story.id, 0)
                        callback?.onSuccess()
                        Toast.makeText(appContext, "Video saved to gallery", Toast.LENGTH_SHORT)
                            .show()
                    }

                })
        }
    }

    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
