/*
 * Hosts a vertically swiped feed of live streams. It reads a LivePageArgument from its arguments,
 * wires the view models and the shared analytics object in onAttach and onCreate, and lazily
 * builds the adapter and view listener that the NavigationFragment base works with. onViewCreated
 * starts the observers, an optional OBS overlay web view, the live client and a language prompt.
 * Most page-level actions are sent to the stream view at the snap helper's current position
 * through getCurrentCallback. onResume, onPause and onBackPressed share the backPressed, dismissed
 * and analyticsSent flags, which decide which session, exit and dismiss events are logged.
 */
package com.dorririx.platform.live.page.presentation.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dorririx.analytics_api.data.events.AnalyticsEvent
import com.dorririx.common.appinit.LanguageModel
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.baseui.Dismissible
import com.dorririx.common.baseui.GuestLoginRequirer
import com.dorririx.common.baseui.IBaseActivity
import com.dorririx.common.baseui.SourceDismissible
import com.dorririx.common.config.RevampConfig
import com.dorririx.common.extentions.setupForOverlay
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentImpl
import com.dorririx.common.feature_registry.registries.LanguageSelectFeatureRegistry
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.feature_registry.registries.getAgoraAppId
import com.dorririx.core.gson.GsonParser
import com.dorririx.common.guestlogin.view.GLBottomSheet
import com.dorririx.common.guestlogin2.LoginRequireAction
import com.dorririx.common.listener.LoginCheckInterface
import com.dorririx.core.live.profanity.ProfanityDatabase
import com.dorririx.core.live.profanity.StopWordsDao
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.common.utils.FinishableActivity
import com.dorririx.common.utils.ScreenVisitTracker
import com.dorririx.libWebApi.ExternalParams
import com.dorririx.lib_gating_api.GatingConfig
import com.dorririx.platform.base.wrapper.PlatformWrapper
import com.dorririx.platform.databinding.LivePageFragmentBinding
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.feed.presentation.viewmodel.ReplayLikeViewModel
import com.dorririx.platform.live.page.presentation.liveviews.LiveInteractionListener
import com.dorririx.platform.live.page.presentation.navigator.LivePageNavigator
import com.dorririx.platform.live.page.presentation.recycleview.LivePageAdapter
import com.dorririx.platform.live.page.presentation.viewlistener.LiveNavigationViewListener
import com.dorririx.platform.live.page.presentation.viewmodel.ContentSeenViewModel
import com.dorririx.platform.live.page.presentation.viewmodel.LivePageViewModel
import com.dorririx.platform.live.page.presentation.viewmodel.RootActivityViewModel
import com.dorririx.platform.live.pitara.presentation.fragments.PitaraHost
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragment
import com.dorririx.platform.live.replay.workerManager.ReplayLikeWorkManager
import com.dorririx.platform.live.web.OBSStreamBridge
import com.dorririx.platform.navigation.presentation.callback.NVFragmentCallback
import com.dorririx.platform.navigation.presentation.fragment.NavigationFragment
import com.dorririx.platform.navigation.presentation.recycleview.CustomLinearLayoutManager
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.web.WebSettingsManager
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.datalayer.agora.LiveClientDataSource
import com.dorririx.dorririx_core_live.domain.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.dorririx.core.guestlogin.data.GuestLoginData
import com.dorririx.core.guestlogin.data.GuestLoginRequest

/**
 * One object serves as the host for stream views, child fragments and the navigator. Members used
 * here without a definition, such as getSnapHelper, findViewAt, scrollToPosition, recycleView and
 * loadingWidgetView, come from NavigationFragment or the implemented interfaces.
 */
class LivePageFragment : NavigationFragment(), LiveFragmentHost, GuestLoginRequirer,
    LiveInteractionListener, LivePageActions, PitaraHost, NavigationView {
    /**
     * Set in onCreateView. childFragmentContainer, onViewCreated and onDestroyView read it, so any
     * access before inflation throws because the property is lateinit.
     */
    lateinit var binding: LivePageFragmentBinding

    override fun getChildContainerView(): View {
        return childFragmentContainer
    }

    /**
     * Stays null until onCreate reads "live_intent_arg". When it is still null, onViewCreated
     * backs out instead of setting up the feed.
     */
    private var livePageArgument: LivePageArgument? = null
    /**
     * Assigned in onAttach, before super.onAttach, so it exists by the time onCreate and the
     * viewModel override use it. It is scoped to this fragment.
     */
    lateinit var navigationViewModel: LivePageViewModel
    lateinit var liveSharedViewModel: LiveSharedViewModel
    lateinit var rootActivitySharedViewModel: RootActivityViewModel

    /**
     * Read from the "tabMode" argument in onViewCreated, and newInstance always writes false.
     * navigationAdapter captures this value at its first access, so it has to be set before then.
     */
    private var tabMode = false
    /**
     * Set only by onBackPressed and cleared in onResume. onPause uses it to choose between the
     * "back_press" and "tab_change" exit reasons.
     */
    private var backPressed = false

    private val replayLikeViewModel: ReplayLikeViewModel by viewModels()
    /**
     * Owned by the parent fragment, or by the activity when there is no parent, so every page
     * under the same owner gets the same instance.
     */
    val liveNavigationViewModel: ContentSeenViewModel by viewModels({ parentFragment ?: requireActivity() })

    /**
     * A single lazy instance that navigationListener2 receives twice, once for each of two roles,
     * and that login handling reuses.
     */
    private val livePageNavigator: LivePageNavigator by lazy {
        LivePageNavigator(this)
    }

    /**
     * Built on each use with the current viewLifecycleOwner, so it must be used while the view
     * exists and never holds the owner of a destroyed view.
     */
    private val livePageLoginOwner: LivePageLoginOwner
        get() = LivePageLoginOwner(
            liveSharedViewModel,
            viewLifecycleOwner,
            livePageNavigator
        )

    /**
     * When the user is already logged in, the action runs at once. Otherwise any observers this
     * view owner has on userLoginLiveData are removed first, so repeated taps leave at most one
     * pending action. A fresh observer is then added to run the action, and the login screen
     * opens.
     */
    override fun runIfLoggedIn(action: () -> Unit) {
        with(livePageLoginOwner) {
            if (liveSharedViewModel.isLoggedIn) {
                action()
            } else {
                liveSharedViewModel.userLoginLiveData.removeObservers(lifecycleOwner)
                liveSharedViewModel.userLoginLiveData.observe(lifecycleOwner) {
                    action()
                }
                navigator.showLoginFragment()
            }
        }

        // Runs in both branches, so the stream view in sight hears about every login prompt, even
        // when no login is needed.
        getCurrentCallback()?.onLoginPrompt()
    }

    /**
     * Dropped when no stream view is at the current position.
     */
    override fun onPitaraInfoReceived(model: PitaraInfoModel) {
        getCurrentCallback()?.showPitaraInfo(model)
    }

    /**
     * Makes onPause log the exit only once per resume, even if onPause runs several times.
     * onResume clears it.
     */
    private var analyticsSent = false
    /**
     * Set by dismiss() so that onBackPressed does not log a second, "system" dismiss for the same
     * exit. onResume clears it.
     */
    var dismissed = false
    override fun onAttach(context: Context) {
        navigationViewModel = ViewModelProvider(this)[LivePageViewModel::class.java]
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by newInstance.
        livePageArgument = arguments?.getParcelable("live_intent_arg")
        // This view model is scoped to the fragment, while RootActivityViewModel below belongs to
        // the activity, so its backPressSource survives this page.
        liveSharedViewModel = ViewModelProvider(this)[LiveSharedViewModel::class.java]
        liveSharedViewModel.analyticsParams = (this.arguments?.getParcelable<ExternalParams>("analyticsParams"))?.map
        navigationViewModel.livePageArgument = livePageArgument
        rootActivitySharedViewModel = ViewModelProvider(requireActivity())[RootActivityViewModel::class.java]
        // The analytics object and the data listener's logger both point at the same liveImp, so
        // events from the view model and from the listeners land in one session.
        navigationViewModel.liveAnalytics = liveSharedViewModel.liveImp
        navigationViewModel.liveDataListener.liveLogger = liveSharedViewModel.liveImp
        navigationViewModel.liveAnalytics?.liveArgument = livePageArgument?.analyticsArgument

        navigationViewModel.liveAnalytics?.liveArgument = livePageArgument?.analyticsArgument
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LivePageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val liveClientDataSource: LiveClientDataSource by lazy(LiveClientDataSourceInit)
    private val liveEventsLogger: LiveEventsLogger by lazy(LiveEventsLoggerInit)
    private val liveRevampConfig: RevampConfig by lazy(LiveRevampConfigInit)
    private val loginCheckInterface: LoginCheckInterface? by lazy(LoginCheckInterfaceInit)

    /**
     * Writes into the argument object the view model holds, then refreshes the adapter. When the
     * argument or its request is null, the URL is not set, but the refresh still runs.
     */
    fun setStreamUrl(streamUrl: String?) {
        navigationViewModel.livePageArgument?.request?.url = streamUrl
        refreshAdapter()
    }

    /**
     * With the revamp enabled, the mode is forced to -1 and the configuration is always reapplied.
     * Otherwise light maps to 1 and dark to 0, and the configuration is applied only when the
     * activity's current mode differs. For example, lightMode true with a mode already at 1 does
     * nothing. Hosts that are not IBaseActivity are left untouched.
     */
    override fun applyStatusBarMode(lightMode: Boolean) {
        val statusBarMode: Int? = (activity as? IBaseActivity)?.statusBarMode
        if (liveRevampConfig.isRevampEnabled()) {
            (activity as? IBaseActivity)?.apply {
                this.statusBarMode = -1
            }?.run {
                applyStatusBarConfiguration()
            }
        } else if (lightMode && ((statusBarMode == null || statusBarMode != 1))
        ) {
            (activity as? IBaseActivity)?.apply {
                this.statusBarMode = 1
            }
                ?.applyStatusBarConfiguration()
        } else if (!lightMode && ((statusBarMode == null || statusBarMode != 0))
        ) {
            (activity as? IBaseActivity)?.apply {
                this.statusBarMode = 0
            }?.applyStatusBarConfiguration()
        }
    }

    override fun replayLike(streamId: String?) {
        replayLikeViewModel.likeReplay(streamId)
    }

    /**
     * For example, at position 3 this scrolls to 4 and records 4 as current, so getCurrentCallback
     * then resolves to the new stream view.
     */
    override fun loadNextPage() {
        val nextPosition = getSnapHelper().currentPosition.plus(1)
        scrollToPosition(nextPosition, true)
        getSnapHelper().currentPosition = nextPosition
    }

    companion object Factory {
        /**
         * Writes the argument and tabMode=false into a fresh bundle. onCreate and onViewCreated
         * read these keys back.
         */
        fun newInstance(livePageArgument: LivePageArgument): LivePageFragment {
            val livePageFragment = LivePageFragment()
            val bundle = Bundle()
            bundle.putParcelable("live_intent_arg", livePageArgument)
            bundle.putBoolean("tabMode", false)
            livePageFragment.arguments = bundle
            return livePageFragment
        }
    }

    /**
     * These overrides give the base class this page's view model, listener and adapter.
     */
    override val viewModel get() = navigationViewModel
    private val liveReg: LiveFeatureRegistry by lazy(LiveRegInit)
    val childFragmentContainer: FrameLayout
        get() = binding.childContainer
    /**
     * Built on first use. It needs an attached activity and a non-null PlatformComponentHolder
     * provider, because the `!!` throws otherwise.
     */
    val navigationListener2: LiveNavigationViewListener by lazy {
        LiveNavigationViewListener(
            requireActivity(),
            this,
            livePageNavigator,
            navigationViewModel.liveDataListener,
            livePageNavigator,
            loginCheckInterface,
            PlatformComponentHolder.holder.provider!!.invoke().commerceTilesListener(),
            (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponentImpl).streamRegistryProvider.get(),
            PlatformComponentHolder.holder.provider!!.invoke().lockScreenInjector(),
        )
    }

    override val viewListener get() = navigationListener2

    /**
     * Stays null if there is no context at first access. The lazy keeps that result afterwards.
     */
    private val profanityDao: StopWordsDao? by lazy { context?.let { ProfanityDatabase.getInstance(it).stopWordsDao() } }
    /**
     * The tab mode index, tabMode, session id and a new Mutex are all captured when the adapter is
     * first accessed, and later changes to them are not seen.
     */
    private val navigationAdapter: LivePageAdapter by lazy {
        LivePageAdapter(
            requireActivity(),
            navigationListener2,
            profanityDao,
            getTabModeIndex(),
            tabMode,
            liveSharedViewModel.inviteStateMachine,
            liveSharedViewModel.liveImp.streamSession().sessionId(),
            Mutex(),
            navigationViewModel.hlsPlayerController,
            liveClientDataSource
        )
    }

    override val adapter get() = navigationAdapter
    override fun requireGuestLogin(action: LoginRequireAction, function: () -> Unit) {
        GLBottomSheet(requireActivity(), this).requireGuestLogin(action, function)
    }

    /**
     * Passes both the given URL and the argument's own obsStreamUrl, which may be null, to the
     * platform opener.
     */
    override fun openObsStream(streamUrl: String) {
        PlatformWrapper.delegate.obsStreamOpener()
            .invoke(requireActivity(), streamUrl, livePageArgument?.request?.obsStreamUrl)
    }

    /**
     * The value it receives is ignored.
     */
    override val booleanCallback: (Boolean) -> Unit = { }

    /** Run once when the page is dismissed ([setOnDismissAction], a view listener's). */
    private var onDismissAction: (() -> Unit)? = null

    /**
     * Sets dismissed first so a later onBackPressed on this page skips its "system" dismiss log.
     * The stored action runs and is then cleared, so it runs at most once per set. A "tap" dismiss
     * is logged with the current stream id and position before the activity is asked to go back.
     */
    override fun dismiss() {
        dismissed = true
        onDismissAction?.invoke().also { onDismissAction = null }
        liveSharedViewModel.liveImp.logDismiss(
            navigationViewModel.liveDataListener.currentStreamId(),
            navigationViewModel.liveDataListener.currentStreamPosition(),
            "tap"
        )
        activity?.onBackPressed()
    }

    // NavigationView: the page as the first commit's view-listener pieces reach it; each login gate is the page's sign-in.
    override val isAttached get() = isAdded && view != null

    override fun refresh() = refreshAdapter()

    override fun setStatusBarColor(dark: Boolean) = applyStatusBarMode(!dark)

    /** The page has no options sheet of its own (none is written); a stream's more button leaves it as it is. */
    override fun openMoreOptions() {}

    /** An upcoming stream's watch: the stream in sight is reloaded from the feed. */
    override fun onWatchClicked() = refresh()

    /** A stream started: its creator's context comes back up over it. */
    override fun onStreamingStarted() {
        (getCurrentCallback() as? com.dorririx.platform.live.page.presentation.liveviews.OBSStreamContentView)?.binding?.headerView?.showLiveContextCard()
    }

    override fun setOnDismissAction(action: (() -> Unit)?) {
        onDismissAction = action
    }

    override fun runWithLoginCheck(action: () -> Unit) = runIfLoggedIn(action)

    /**
     * Every login variant ignores its request or data and uses the same runIfLoggedIn gate.
     */
    override fun runWithLogin(request: GuestLoginRequest, action: () -> Unit) = runIfLoggedIn(action)

    override fun runWithGuestLogin(data: GuestLoginData, action: () -> Unit) = runIfLoggedIn(action)

    override fun runAfterGuestLogin(data: GuestLoginData, action: () -> Unit) = runIfLoggedIn(action)

    override fun dispatchAction(request: GuestLoginRequest, action: () -> Unit) = runIfLoggedIn(action)

    /**
     * The getter builds a new lambda each time, and the lambda looks up the current stream view
     * when it is called, not when it is read.
     */
    override val onUserFollowed: (String) -> Unit
        get() = { message ->
            getCurrentCallback()?.onUserFollowed(message)
        }

    /**
     * On each back stack change, the last entry in childFragmentManager.fragments is taken as the
     * top fragment. An empty list gives null and lands in the profile-hidden branch. A top
     * ProfileFragment syncs the status bar, and any BaseFragment3 on top gets focus.
     */
    private val backStackChangeListener by lazy {
        FragmentManager.OnBackStackChangedListener {
            val fragments = childFragmentManager.fragments
            val currentFragment = fragments.getOrNull(fragments.size - 1)

            if (currentFragment is ProfileFragment) {
                currentFragment.syncStatusBar()
                getCurrentCallback()?.onProfileShown()
            } else {
                getCurrentCallback()?.onProfileHidden()
            }

            (currentFragment as? BaseFragment3)?.focusFragment(true)
        }
    }
    val languageSelectionApi by lazy(LanguageSelectionApiInit)
    private val langSelectFeatureRegistry: LanguageSelectFeatureRegistry by lazy(LangSelectFeatRegInit)

    val featureRegistry by lazy { FeatureRegistriesComponentHolder.getComponent() }

    /**
     * The OBS bridge gets this callback only through a WeakReference, so the web view's script
     * interface does not keep it alive by itself.
     */
    private val languageSelectionListener by lazy { LanguageSelectionCallback(this) }
    private val obsStreamBridgeCallback by lazy { ObsStreamBridgeCallback(this) }


    /**
     * When the argument is missing, the page goes back and skips super.onViewCreated and every
     * observer. The back stack listener, live client init, language prompt and visit tracking
     * below the else still run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (livePageArgument == null) {
            activity?.onBackPressed()
        } else {
            // These are assigned before super.onViewCreated, so they are in place when the base
            // class's view setup runs.
            tabMode = arguments?.getBoolean("tabMode") ?: false
            recycleView = binding.livePageRecycleView
            loadingWidgetView = binding.livePageLoader
            super.onViewCreated(view, savedInstanceState)

            // This observer runs on the fragment's lifecycleScope, so it lasts across view
            // recreation. The ones below use viewLifecycleOwner and stop with the view.
            lifecycleScope.launch {
                observeLoginSuccess()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                observeGiftSent()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observeAmaMsg()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observePitaraCompletion()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observePitaraFragmentDismiss()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observerRequestToJoinState()
            }
            // Each emission of these LiveData observers builds a new observer object around this
            // page.
            navigationViewModel.isFollowing.observe(viewLifecycleOwner) {
                onFollowStateChanged(it)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observePrePitaraFragmentDismiss()
            }
            liveSharedViewModel.trailerPreviewNavigationState.observe(viewLifecycleOwner) {
                TrailerPreviewNavigationObserver(this)(it)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                observePaywallTransaction()
            }

            liveSharedViewModel.selectedTrack.observe(viewLifecycleOwner) {
                VideoQualityChangeObserver(this)(it)
            }

            liveSharedViewModel.newStreamSeenState.observe(viewLifecycleOwner) {
                NewStreamSeenObserver(this)(it)
            }

            // In landscape, swiping between streams is turned off. Portrait leaves the layout
            // manager's setting as it is.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (recycleView.layoutManager as CustomLinearLayoutManager?)?.isSwipeEnabled = false
            }

            // OBS streams are rendered in an overlay web view
            val obsStreamUrl = livePageArgument?.request?.obsStreamUrl
            // A null or blank URL skips the overlay. A ViewStub can only be inflated once, and any
            // failure here is logged while the page carries on without the overlay.
            if (obsStreamUrl != null && obsStreamUrl.isNotBlank()) {
                try {
                    (binding.overlayWebViewStub.inflate() as? WebView)?.apply {
                        setBackgroundColor(Color.TRANSPARENT)
                        setupForOverlay()

                        WebSettingsManager.instance.setupWebSettings(this)
                        // Scripts in the loaded page reach the bridge under the name
                        // "OBSStreamBridge".
                        addJavascriptInterface(OBSStreamBridge(WeakReference(obsStreamBridgeCallback)), "OBSStreamBridge")
                        loadUrl(obsStreamUrl)
                    }
                } catch (e: Exception) {
                    Logger.logE(e)
                }
            }
        }

        // Added on each view creation and removed in onDestroyView, with the same lazy instance
        // both times, so registrations do not pile up across view recreations.
        childFragmentManager.addOnBackStackChangedListener(backStackChangeListener)

        // Runs on every view creation, with the application context and the registry's app id,
        // falling back to a fixed string when the registry returns null.
        liveClientDataSource.init(
            AppContextHolder.applicationContext,
            liveReg.getAgoraAppId() ?: "YOUR_AGORA_APP_ID",
            liveEventsLogger
        )

        // The prompt is wanted only when selection is enabled, no language is selected yet, and
        // enough whole days have passed since it was last shown. TimeUnit truncates, so 3.9 days
        // counts as 3: with an interval of 3 it shows, with 4 it does not. Math.abs also counts a
        // future timestamp by its distance.
        var isLanguageSelectionPreferred = false
        if (langSelectFeatureRegistry.languageSelectionEnabled.isEnabled()) {
            if (!langSelectFeatureRegistry.languageSelected.isEnabled()) {
                val lastShownAt = GatingConfig.toTimestamp(langSelectFeatureRegistry.lastShownAt)
                val daysSinceShown = TimeUnit.DAYS.convert(
                    Math.abs(System.currentTimeMillis() - lastShownAt),
                    TimeUnit.MILLISECONDS
                )
                if (daysSinceShown >= GatingConfig.toLong(langSelectFeatureRegistry.repeatIntervalDays)) {
                    isLanguageSelectionPreferred = true
                }
            }
        }
        if (isLanguageSelectionPreferred) {
            livePageNavigator.showLanguageFragment(
                languages = GsonParser.fromJsonList<LanguageModel>(langSelectFeatureRegistry.languages.get(), LanguageModel::class.java)
                    ?: emptyList(),
                languageSelectionListener
            )
        }

        ScreenVisitTracker.getInstance().onScreenVisited(LivePageFragment::class.simpleName)
    }

    /**
     * Reads "app_src" from the request URL's query. For example, "…?app_src=live_tab_home" gives
     * "live_tab_home". It returns null when there is no argument, no URL or no such parameter.
     */
    fun getAppSource(): String? {
        val argument = arguments?.getParcelable<LivePageArgument>("live_intent_arg")
        val uri = argument?.request?.url?.let { Uri.parse(it) }
        return if (uri != null) uri.getQueryParameter("app_src") else null
    }

    /**
     * Returns null when no view sits at the current position or that view is not an
     * NVFragmentCallback. Callers use `?.`, so their actions then do nothing.
     */
    fun getCurrentCallback() = findViewAt(getSnapHelper().currentPosition) as? NVFragmentCallback

    override fun isPopupShown(): Boolean {
        return (getCurrentCallback()?.hasOpenPopup() == true)
    }

    /**
     * The managers and the HLS player are paused on every pause, but the exit event is logged only
     * once until the next resume.
     */
    override fun onPause() {
        super.onPause()
        PlatformComponentHolder.holder.provider!!.invoke().liveSessionManager().onPause()
        PlatformComponentHolder.holder.provider!!.invoke().liveMediaManager().onPause()
        navigationViewModel.hlsPlayerController.pause()
        if (!analyticsSent) {
            analyticsSent = true
            if (backPressed) {
                liveSharedViewModel.liveImp.logExit("back_press")
            } else {
                liveSharedViewModel.liveImp.logExit("tab_change")
            }
        }
        // The channel is left asynchronously, and the dynamic refresh is logged as off, with the
        // stream id, only when leaving reports true.
        lifecycleScope.launch {
            val left = navigationViewModel.dynamicLiveRefreshUsecase?.leaveChannel()
            if (left == true) {
                liveSharedViewModel.liveImp.logDynamicRefresh(
                    false,
                    navigationViewModel.dynamicLiveRefreshUsecase?.streamInfo?.streamId
                )
            }
        }

        // schedule a one-time worker that flushes pending replay likes
        ReplayLikeWorkManager.enqueueFlush(AppContextHolder.applicationContext)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flags here lets the next pause log a fresh exit, and lets a later back
        // press log its dismiss again.
        analyticsSent = false
        backPressed = false
        dismissed = false

        // An app source containing "live_tab" means the source comes from the activity's
        // backPressSource. Anything else, null included, becomes "deeplink". For example,
        // "live_tab_home" gives the root value, and "push" gives "deeplink".
        var backPressSource = getAppSource()
        backPressSource = if (backPressSource != null && backPressSource.contains("live_tab")) backPressSource
        else "deeplink"
        val source = if (backPressSource.contains("live_tab"))
            rootActivitySharedViewModel.backPressSource else backPressSource
        liveSharedViewModel.liveImp.also { liveAnalytics ->
            liveAnalytics.updateSource(source)
            // An EXPLORE_TAB entry only stamps the play start time. Every other entry starts a
            // session with the source, merges the analytics params into the session params, and
            // logs a live_feed_start impression.
            if (liveAnalytics.liveArgument?.entrySource == "EXPLORE_TAB") {
                liveAnalytics.liveParam().videoPlayStartTime = System.currentTimeMillis()
            } else {
                liveAnalytics.liveParam().startSession(source)
                val analyticsParams = liveAnalytics.analyticsParams
                if (analyticsParams != null) {
                    liveAnalytics.liveParam().params?.putAll(analyticsParams)
                }
                // The event gets its own insertion-ordered copy of the params, or an empty map
                // when there are none.
                val eventParams = (analyticsParams ?: emptyMap()).toMap(LinkedHashMap())
                liveAnalytics.analyticsLogger().log(
                    AnalyticsEvent(
                        "impression",
                        "live",
                        "live_feed_start",
                        liveAnalytics.streamSession().source,
                        liveAnalytics.streamSession().sessionId(),
                        eventParams
                    )
                )
            }
        }
        liveSharedViewModel.liveImp.also { liveAnalytics ->
            val app_source: String? = getAppSource()
            liveAnalytics.liveParam().apply {
                // A null or blank app source is not added.
                if (!app_source.isNullOrBlank())
                    params?.put("app_source", app_source)
            }
        }
        // The next resume that reads the root value sees "tab_change" unless other code changes it
        // first.
        rootActivitySharedViewModel.backPressSource = "tab_change"
        // The refresh channel is joined only when a dynamic refresh use case exists.
        if (isResumed && navigationViewModel.dynamicLiveRefreshUsecase != null) {
            startDynamicRefreshChannel()
        }
    }

    /**
     * Focus goes to every BaseFragment3 child, not only the top one, and the live engine is told
     * whether focus was gained or lost.
     */
    override fun focusNavigation(focus: Boolean) {
        super.focusNavigation(focus)
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? BaseFragment3)?.focusFragment(focus)
        }
        if (!focus)
            liveClientDataSource.engine.onFocusLost()
        else
            liveClientDataSource.engine.onFocusGained()
    }

    override fun requestFocus() {
        // The coroutine waits until the fragment is resumed before setting focus.
        lifecycleScope.launchWhenResumed {
            setFocusAsync(true)
        }
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Returns null while the fragment is not added.
     */
    override fun getViewerCount(): Int? {
        return if (isAdded) liveSharedViewModel.liveImp.viewers.size else null
    }

    override fun onPitaraClosed() {}

    /**
     * The web view is destroyed before super, while the binding is still usable. The back stack
     * listener is removed afterwards.
     */
    override fun onDestroyView() {
        binding.liveWebView.destroy()
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(backStackChangeListener)
    }

    /**
     * A load failure logs the same video-start event as a successful load.
     */
    override fun onLoadFailed() {
        liveSharedViewModel.liveImp.logVideoStart()
    }

    override fun onContentLoaded() {
        liveSharedViewModel.liveImp.logVideoStart()
    }

    /**
     * Likes are flushed only while the fragment is added.
     */
    override fun onLikeFlushRequested() {
        if (isAdded) {
            replayLikeViewModel.flushLikes()
        }
    }

    /**
     * If no view has the tag, assigning the platform-typed null to a non-null View throws, and the
     * catch turns that into false. A Dismissible is checked before a SourceDismissible, which is
     * given "backPress" as its reason.
     */
    fun dismissViewWithTag(tag: String): Boolean {
        try {
            val view: View = requireActivity().window.decorView.findViewWithTag(tag)
            if (view is Dismissible) {
                view.dismiss()
                return true
            }
            if (view is SourceDismissible) {
                view.dismiss("backPress")
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Waits 500 ms, then gives up if the scope is gone or the join does not return true. The "on"
     * log runs only after observeDynamicLiveRefreshRtm returns, because that call suspends while
     * it collects.
     */
    fun startDynamicRefreshChannel() {
        lifecycleScope.launch {
            delay(500L)
            if (!lifecycleScope.isActive) {
                return@launch
            }
            val joined = navigationViewModel.dynamicLiveRefreshUsecase?.joinChannel()
            if (joined != true) {
                return@launch
            }
            observeDynamicLiveRefreshRtm()
            liveSharedViewModel.liveImp.logDynamicRefresh(
                true,
                navigationViewModel.dynamicLiveRefreshUsecase?.streamInfo?.streamId
            )
        }
    }

    /**
     * Returns without collecting when the use case, controller, repository or event flow is
     * missing. Each event goes to a DynamicRefreshCollector wrapping this page.
     */
    private suspend fun observeDynamicLiveRefreshRtm() {
        if (!coroutineContext.isActive) {
            return
        }
        val usecase = navigationViewModel.dynamicLiveRefreshUsecase ?: return
        val refreshEvents = usecase.controller?.repository?.refreshEvents()
        refreshEvents?.collect(DynamicRefreshCollector(this))
    }

    /**
     * Returns false when a tagged dialog, a child fragment or the stream view took the press.
     * Returns true only when the page itself exits. The tag checks short-circuit, so only the
     * first dialog found is dismissed.
     */
    override fun onBackPressed(): Boolean {
        if (dismissViewWithTag("DorririxDecorViewDialog") || dismissViewWithTag("tip_view")
            || dismissViewWithTag("DorririxShareViewDialog")
        ) return false

        if (childFragmentManager.backStackEntryCount > 0) {
            // hand the back press to the top child fragment
            val topFragment = childFragmentManager.findFragmentByTag(
                childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name
            )
            if (topFragment is BaseFragment2) {
                if (topFragment.onBackPressed()) {
                    // Pops the top entry only when the child reports it handled the press, but the
                    // page returns false either way.
                    childFragmentManager.popBackStack(null, 0)
                }
                return false
            }
        }
        if ((getCurrentCallback()?.consumeBackPress() == true)) {
            return false
        }

        // Skipped after dismiss(), which has already logged a "tap" dismiss.
        if (!dismissed) {
            liveSharedViewModel.liveImp.logDismiss(
                navigationViewModel.liveDataListener.currentStreamId(),
                navigationViewModel.liveDataListener.currentStreamPosition(),
                "system"
            )
        }

        // Marks the exit for onPause's "back_press" reason and records the same reason on the
        // stream session.
        backPressed = true
        liveSharedViewModel.liveImp.streamSession().dismissReason = "back_press"

        val hostActivity = activity
        // Only a FinishableActivity is finished here. Other hosts get only the true result.
        if (hostActivity != null && hostActivity is FinishableActivity) {
            hostActivity.finishAndUpdateState()
        }
        return true
    }
}
