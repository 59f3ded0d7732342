/*
 * Shows the "binge" feed: a horizontal pager of glance content, or a looping loader video until
 * content exists. onCreate copies launch-intent extras into a BingeViewModel, and may instead
 * forward an embedded intent. onCreateView starts ViewBindingRunnable, which picks a feed source
 * from bingeType. While that source has no content, the runnable re-posts itself every second on
 * the shared handler. Once content exists, it builds the HomePagerAdapter. onActivated and
 * onDeactivated pause or start the adapter's player and the shared GlanceSession analytics.
 * onDestroy ends the session and cancels the pending poll.
 */
package glance.ui.sdk.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.VideoView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider

import com.app.ui.DeepLinkHandler
import com.app.ui.R
import com.app.ui.adapter.HomePagerAdapter
import com.app.ui.analytics.HomeAnalytics
import com.app.ui.home.binge.BingeViewModel
import com.app.ui.home.binge.FeedResult
import com.app.ui.home.binge.PageChangeListener
import com.app.ui.home.binge.PagingListener
import com.app.ui.home.binge.SourceInfo
import com.app.ui.source.CategoryItem
import com.app.ui.source.MyFeedAfterUnlockSource
import com.app.ui.source.MyFeedSource
import com.app.ui.source.PeekSource
import com.app.ui.source.PreviousSource
import com.client.sdk.IntentLauncher
import com.client.sdk.config.ClientUtils
import com.client.sdk.config.ConfigStore
import com.common.log.core.AppLogger
import com.selrofen.GlanceSdk
import com.selrofen.GlanceSession

import glance.content.sdk.GlanceAnalyticsSession
import glance.ui.sdk.view.HorizontalViewPager

import java.util.HashMap
import java.util.Objects

import javax.inject.Inject

class BingeFragment2 : TabFragment(R.layout.fragment_binge) {
    lateinit var bingeViewModel: BingeViewModel
    var pagerAdapter: HomePagerAdapter? = null

    /**
     * Built on first use, so the activity must be attached by then. It forms an android.resource
     * URI that points at the raw loader video inside this app's package.
     */
    val loadingVideoPath by lazy { "android.resource://${activity?.packageName}/${R.raw.glance_loader_video}" }
    var loadingRunnable: Runnable? = null

    /**
     * Maps view ids to found views. A null entry is looked up again on the next call. It is
     * cleared whenever the view hierarchy is torn down, so it never holds views from an old
     * layout.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Handler() binds to the Looper of whichever thread first reads this property, here the main
     * thread in onCreateView.
     */
    val handler by lazy { Handler() }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var uiConfigStore: ConfigStore

    @Inject
    lateinit var clientUtils: ClientUtils

    var pageChangeListener: PageChangeListener? = null

    var sourceInfo: SourceInfo? = null

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back goes to the activity unless the player is ready and refuses to exit.
            val canBackPress = pagerAdapter?.let { adapter ->
                adapter.player?.let { it.isReady() && !it.canExitOnBack() } != true
            } ?: true
            // The back press passes through when there is no adapter or player, when the player
            // isn't ready, or when it allows exit.
            if (canBackPress) {
                // The callback disables itself before re-dispatching. Otherwise the dispatcher
                // would call this same callback again instead of the activity's default back
                // handling.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    val pagingCallback: PagingListener by lazy { PagingListener(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the lateinit fields unset. This is why onDestroy and the runnable
        // check isInitialized before using them.
        if (GlanceSdk.isGlanceAvailable().not()) return

        Objects.requireNonNull((activity as HomeActivity).component).let {
            viewModelFactory = Objects.requireNonNull(
                it.viewModelFactory(), "Cannot return null from a non-@Nullable component method"
            )
            uiConfigStore = Objects.requireNonNull(
                it.getUiConfigStore(), "Cannot return null from a non-@Nullable component method"
            )
            clientUtils = Objects.requireNonNull(
                it.clientUtils(), "Cannot return null from a non-@Nullable component method"
            )
        }

        bingeViewModel = ViewModelProvider(this, viewModelFactory).get(BingeViewModel::class.java)
        // Every path through this block returns from onCreate, so the fallback below runs only
        // when the activity or its intent is null.
        activity?.intent?.run {
            bingeViewModel.source = getStringExtra("source")
            bingeViewModel.glanceId = getStringExtra("glanceId")
            bingeViewModel.bingeType =
                getStringExtra("bingeType") ?: "MY_FEED"
            bingeViewModel.peekSource = getStringExtra("peekSource")
            bingeViewModel.glanceStartedEventId = getLongExtra(
                "glanceStartedEventId", -1L
            )
            bingeViewModel.categoryId = getStringExtra("categoryId")

            // Only the PEEK type starts in single-glance mode. A forwarded intent below switches
            // it back off.
            bingeViewModel.isSingleGlanceContent = "PEEK" == bingeViewModel.bingeType

            val launchIntent = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            val isAction = "binge" == data?.host
            // The embedded EXTRA_INTENT is used only when the launch URI's host is "binge".
            val appIntent = (launchIntent?.takeIf { isAction })
            if (appIntent != null) {
                bingeViewModel.isSingleGlanceContent = false
                val url = appIntent.data
                    ?.takeIf { it.host != null && it.getQueryParameter("url") != null }
                // A nested URI with a host and a "url" query parameter goes to the deep-link
                // handler. Any other embedded intent is launched as is.
                if (url != null) DeepLinkHandler.handle(context, url) else {
                    IntentLauncher.launch(context, appIntent, clientUtils)
                }
                uiConfigStore.setBingeOpenedFromIntent(true)
                return
            }
            return
        }

        bingeViewModel.bingeType = "MY_FEED"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view is created before the first run, so a LoadingResult can inflate the loader stub
        // into it right away.
        loadingRunnable = ViewBindingRunnable(view)
        loadingRunnable?.run()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        endAnalyticsSession()

        // uiConfigStore is unset when the SDK was unavailable in onCreate.
        if (::uiConfigStore.isInitialized) uiConfigStore.onBingeDestroyed()
        hideLoadingGlances(view)

        // Removing the queued runnable stops the one-second polling after destruction.
        loadingRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onActivated() {
        pagerAdapter?.player?.pause()

        // The current video id is kept in the view model. The next HomePagerAdapter receives it as
        // its starting video.
        bingeViewModel.videoId = pagerAdapter?.player?.getlVideoId()

        pagerAdapter?.let {
            // Only a non-native player is resumed, and only then is the analytics session ended. A
            // native or missing player is left paused.
            if (it.player?.isNative == false) {
                it.player?.resume()
                endAnalyticsSession()
            }
        }
    }

    override fun onDeactivated() {
        pagerAdapter?.player?.onShown()

        val currentSourceId = sourceInfo?.getSourceId()

        pagerAdapter?.let {
            // A null player counts as native here, so playback and the session source are set only
            // for a non-native player with a known source id.
            if (it.player?.isNative != false || currentSourceId == null) return@let

            HomeAnalytics.setSessionSource(uiConfigStore, bingeViewModel.bingeType, currentSourceId)
            it.player?.startPlayback()
        }
    }

    // Looks a view up in the fragment's root view once and caches it by id.
    fun findCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()

        // A cache hit skips findViewById. A miss, including a stored null, searches the root view
        // again. Nothing is cached while the fragment has no view.
        var view = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    fun hideLoadingGlances(view: View?) {
        view ?: return
        (view.findViewById<View>(R.id.loading_glances_view)?.takeIf { MediaSessionCompat.g0(it) })
            ?.run {
                hideLoaderVideo(view)
                visibility = View.GONE
            }
    }

    fun endAnalyticsSession() {
        HomeAnalytics.endSession()
        AppLogger.instance.debug("endSession : %s", GlanceSession.session)
        // The session is shared. Clearing it after stop() keeps a later call from stopping it
        // twice.
        GlanceSession.session?.let {
            it.stop()
            GlanceSession.session = null
        }
        GlanceSession.setMode(GlanceAnalyticsSession.Mode.DEFAULT, null, null)
    }

    fun hideLoaderVideo(view: View) {
        (view.findViewById<VideoView>(R.id.glance_loader_video))?.run {
            visibility = View.GONE
            // Removing the prepared listener and suspending releases the looping player, so the
            // hidden video doesn't keep playing.
            setOnPreparedListener(null)
            suspend()
        }
    }

    override fun onDestroyViewCleanup() {
        viewCache?.clear()
    }

    inner class ViewBindingRunnable(
        val rootView: View?
    ) : Runnable {
        override fun run() {
            val appContext = context ?: return
            // Without the view model, onCreate returned early, so there is nothing to bind.
            if (!this@BingeFragment2::bingeViewModel.isInitialized) return
            val result: FeedResult = bingeViewModel.run {
                // A source that already had content is reused and not loaded again, for example
                // when the view is recreated.
                contentSource?.let { return@run FeedResult.ContentResult(it) }
                (when (bingeType) {
                    "MY_FEED" -> MyFeedSource(appContext, glanceApi.getFeedLimit())
                    "PREVIOUS" -> PreviousSource(appContext, glanceApi.getFeedLimit())
                    "MY_FEED_AFTER_UNLOCK" ->
                        MyFeedAfterUnlockSource(appContext, glanceId)
                    "PEEK" -> {
                        HomeAnalytics.startedEventId.set(glanceStartedEventId)
                        PeekSource(appContext, glanceApi.getFeedLimit(), glanceId)
                    }
                    "CATEGORY" -> CategoryItem(appContext, categoryId)
                    // Unknown or missing binge types fall back to the peek feed.
                    else -> {
                        HomeAnalytics.startedEventId.set(glanceStartedEventId)
                        PeekSource(appContext, glanceApi.getFeedLimit(), glanceId)
                    }
                }).run source@{
                    load()
                    if (hasContent()) {
                        contentSource = this@source
                        return@run FeedResult.ContentResult(this@source)
                    }
                    return@run FeedResult.LoadingResult
                }
            }

            // Content replaces the loader with the pager. Loading schedules another try in one
            // second. NoContentResult logs an analytics event and shows the empty view.
            when (result) {
                is FeedResult.ContentResult -> {
                    val source = result.source
                    hideLoadingGlances(rootView)
                    pagerAdapter =
                        HomePagerAdapter(
                            childFragmentManager,
                            bingeViewModel.isSingleGlanceContent,
                            source,
                            bingeViewModel.source,
                            bingeViewModel.peekSource,
                            uiConfigStore,
                            pagingCallback,
                            bingeViewModel.videoId
                        )
                    rootView?.findViewById<HorizontalViewPager>(R.id.horizontalViewPager)
                        ?.adapter = pagerAdapter
                    // The listener learns that the pager's adapter exists only after it is
                    // attached.
                    pageChangeListener?.onAdapterReady()
                }
                is FeedResult.LoadingResult -> {
                    loadingRunnable?.let { handler.postDelayed(it, 1_000) }
                    rootView?.run {
                        // After the first inflate the stub leaves the hierarchy, so later polls
                        // skip this block and leave the running loader untouched.
                        findViewById<ViewStub>(R.id.loading_glances_stub)?.also {
                            it.inflate()
                            clientUtils.loadClientIcon(
                                it.context, findViewById<ImageView>(R.id.client_icon)
                            )
                            val loaderVideo = findViewById<VideoView>(R.id.glance_loader_video)
                            loaderVideo?.run {
                                // Looping is set once the video is prepared, so the loader repeats
                                // until it is hidden.
                                setOnPreparedListener { mediaPlayer -> mediaPlayer.isLooping = true }
                                setKeepScreenOn(true)
                                setVideoPath(loadingVideoPath)
                                start()
                                setZOrderOnTop(true)
                                visibility = View.VISIBLE
                            }
                            this.findViewById<View>(R.id.loading_glances_view)?.run {
                                visibility = View.VISIBLE
                            }
                            this.findViewById<View>(R.id.no_glances_view)?.run {
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                }
                is FeedResult.NoContentResult -> {
                    // The event bundle carries the SDK user id and a fixed version value.
                    val bundle = Bundle().apply {
                        putString("userId", GlanceSdk.api().getUserId())
                        putInt("version", 80833)
                    }
                    GlanceSdk.api().getAnalytics().logEvent(
                        "no_glances_available",
                        System.currentTimeMillis(),
                        bundle
                    )
                    // The empty state is applied only while the loading stub is still present in
                    // the root view.
                    rootView
                        ?.takeIf { it.findViewById<ViewStub>(R.id.loading_glances_stub) != null }
                        ?.let { root ->
                            hideLoaderVideo(root)
                            root.findViewById<View>(R.id.loading_glances_view)
                                ?.run {
                                    visibility = View.INVISIBLE
                                }
                            root.findViewById<View>(R.id.no_glances_view)
                                ?.run {
                                    visibility = View.VISIBLE
                                }
                        }
                }
            }
        }
    }
}
