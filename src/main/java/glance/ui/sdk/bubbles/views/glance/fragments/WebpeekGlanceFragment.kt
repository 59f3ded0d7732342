/*
 * Shows a glance whose content is a web page in the overlay web view, and ties that page to the
 * host activity while the glance's feed source is on screen. onSourceShown registers the
 * back-press callback, the post-unlock listener and the native keyboard listener, and tells the
 * web view it is visible; onSourceHidden clears those registrations again. Calls from the page
 * come in through the highlights bridge callback, which moves to the main dispatcher and opens the
 * CTA either outside the app or through the activity's navigation controller. The bridge and
 * app-install callbacks reach the fragment only through weak references.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.internal.Preconditions
import glance.content.sdk.model.AppMeta
import glance.internal.appinstall.sdk.AppInstallManager
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.extensions.setGone
import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.utils.WebUrlChecker
import glance.ui.sdk.ColorIds
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.ViewIds
import glance.ui.sdk.bubbles.adapters.HighlightTiming
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.ToastTextBinding
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.navigation.CtaArguments
import glance.ui.sdk.navigation.Destination
import glance.ui.sdk.navigation.ExternalLinkOpener
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class WebpeekGlanceFragment : GlanceFragment(LayoutIds.layout_webpeek_fragment) {
    /**
     * Built on first access, so the ViewIds lookups run only if something reads the map; keys are
     * used exactly as spelled.
     */
    private val highlightsUiElements: MutableMap<String, Int> by lazy {
        mutableMapOf<String, Int>(
            "glanceLogo" to ViewIds.primary_logo,
            "bubbleTitle" to ViewIds.title,
            "bubble_SubTitle" to ViewIds.subTitle,
            "sponsored" to ViewIds.sponsored,
            "bubbleTitleSuffix" to ViewIds.titleSuffix,
            "bubbleSubTitleSuffix" to ViewIds.subTitleSuffix,
            "thumbnailImage" to ViewIds.thumbnailImage,
            "followCreator" to ViewIds.followButtonRoot,
            "productTilesView" to ViewIds.productTilesView,
            "imaTitle" to ViewIds.imaTitle,
            "live_badge" to ViewIds.live_badge,
            "live_counter" to ViewIds.live_counter,
            "meatballsIcon" to ViewIds.overflow,
            "likeContainer" to ViewIds.likeContainer,
            "shareContainer" to ViewIds.shareContainer,
            "selectedLike" to ViewIds.selected_like,
            "viewCount" to ViewIds.view_count,
            "imageAttribution" to ViewIds.image_attribution,
            "longPressElements" to ViewIds.longPressElements,
            "socialGroup" to ViewIds.socialGroup,
            "non_ima_ad_elements" to ViewIds.non_ima_ad_elements,
            "toggle_mute" to ViewIds.toggle_mute,
            "nudge_mute_button" to ViewIds.nudge_mute_button,
            "offline_indicator" to ViewIds.offline_indicator,
            "video_title" to ViewIds.video_title,
            "brand_logo" to ViewIds.brand_logo,
            "brand_logo_offline" to ViewIds.brand_logo_offline,
            "offlineThumbnailImage" to ViewIds.offlineThumbnailImage,
            "verified_tick" to ViewIds.verified_tick,
            "creator_brand_logo" to ViewIds.creator_brand_logo,
            "dislikeContainer" to ViewIds.dislikeContainer
        )
    }

    /**
     * Assigned in onViewCreated and handed to the shared PostUnlockIntentHandler in onSourceShown,
     * so reading it before onViewCreated throws.
     */
    private lateinit var unlockStatusListener: RenderUnlockListener
    private var savedPosition: Int? = null
    /**
     * Set in onSourceShown from the activity intent's "peekSource" extra, and only for the
     * launched glance; onSourceHidden resets it to null.
     */
    private var peekSource: String? = null
    /**
     * While non-null, a back press calls this name as a JavaScript function in the page instead of
     * leaving the fragment.
     */
    private var callbackName: String? = null
    internal var binding: ToastTextBinding? = null

    /**
     * The weak reference lets the fragment be collected while the bridge still holds this
     * callback; openCtaUrl then does nothing.
     */
    internal val highlightsBridgeCallback: BaseBridgeCallbacks by lazy {
        getHighLightsBridgeCallback(WeakReference(this))
    }

    internal val jsBridgeCallback: JsBridgeCallback by lazy {
        // The lambda reads the web view's current URL on every call, so it follows later
        // navigation; with no web view it passes null.
        JsBridgeCallback {
            WebUrlChecker.isTrustedUrl(overlayBinding?.webView?.currentUrl)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val activity = activity as? BubblesActivity
            // Example: keyboard hidden and callbackName null leaves the page; keyboard shown or a
            // callback name set keeps the user in the fragment.
            if (null != activity && !activity.isKeyboardVisible() && callbackName == null) {
                // No keyboard, forward to activity
                isEnabled = false
                this@WebpeekGlanceFragment.activity?.onBackPressed()
            } else {
                // Sending the keyboard height also hides the activity's overlay; see
                // sendKeyboardHeightToWebView.
                if ((this@WebpeekGlanceFragment.activity as? BubblesActivity)?.isKeyboardVisible() == true) {
                    sendKeyboardHeightToWebView()
                }

                callbackName?.let {
                    overlayBinding?.webView?.callJs("${it}()", null)
                }
            }
        }
    }

    /**
     * An empty object created on first access; it carries no behaviour, only its own identity.
     */
    internal val liveCallback: Any by lazy { object {} }

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = WebpeekTouchListener(this)

    /**
     * Both listener arguments are ignored; every keyboard event pushes the current height to the
     * page.
     */
    private val nativeKeyboardListener = LatinKeyboardView.NativeKeyboardListener { _, _ -> sendKeyboardHeightToWebView() }

    /**
     * Held weakly so a pending install listener does not keep a destroyed fragment alive.
     */
    internal val appCallback: AppInstallManager.InstallListener by lazy {
        AppInstallCallbackAdapter(WeakReference(this))
    }

    private fun getHighLightsBridgeCallback(reference: WeakReference<WebpeekGlanceFragment>): BaseBridgeCallbacks =
        object : BaseBridgeCallbacks {
            override fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {
                val fragment = reference.get() ?: return
                // Runs on mainDispatcher in the fragment's lifecycleScope, so it is cancelled with
                // the fragment; a null url ends the coroutine without action, and
                // fallbackInPercent becomes the sheet height.
                fragment.lifecycleScope.launch(fragment.mainDispatcher) { fragment.openCta(url ?: return@launch, isExternalUrl, fallbackInPercent) }
            }
        }

    /**
     * The page's call to action: outside the app when the page asks, else in the feed's CTA sheet
     * (the CTA the feed's navigation controller holds), with the glance, its keyboard and the sheet's height.
     */
    private fun openCta(url: String, isExternalUrl: Boolean, height: Float) {
        // Outside a BubblesActivity the request is dropped.
        val activity = activity as? BubblesActivity ?: return
        if (isExternalUrl) {
            ExternalLinkOpener(activity).handleRequest(Destination.External(url, null))
            return
        }
        // Example: height 0f or -1f gives bottomSheetHeight null, while 0.6f is kept as 0.6.
        activity.navigationController.setStateListener(
            Destination.Cta(
                url,
                CtaArguments(
                    glanceId = bubbleGlance().glanceId,
                    bottomSheetHeight = height.takeIf { it > 0 },
                    loadAndroidJs = bubbleGlance().peek.webPeek?.loadAndroidJs == true,
                    canShowKeyBoard = bubbleGlance().canShowKeyBoard,
                    ctaSource = "webpeek",
                    peekFromLs = bubbleViewModel().isLaunchedGlance(bubbleGlance().glanceId),
                ),
            ),
        )
    }

    /**
     * With a view, marks the host active and the web view visible before the base handling;
     * without a view, the base onStop2 is skipped too.
     */
    override fun onStop2() {
        if (view == null) {
            return
        }

        bubbleViewHost?.onActive()
        overlayBinding?.webView?.onViewVisible()

        super.onStop2()
    }

    /**
     * With a view, marks the host inactive and the web view hidden; the base implementation is not
     * called.
     */
    override fun onGlanceResumed(trigger: BubbleDisplayMode) {
        if (view == null) {
            return
        }
        bubbleViewHost?.onInactive()
        overlayBinding?.webView?.onViewHidden()
    }

    /**
     * Null when the glance has no web peek or the web peek has no app CTA.
     */
    override val appMeta: AppMeta?
        get() = bubbleGlance().peek.webPeek?.appCta?.appMeta

    override fun injectDependencies(component: BubbleComponent) {
        // The cast requires the generated component implementation; any other BubbleComponent
        // throws ClassCastException.
        with(component as DaggerBubbleComponent.BubbleComponentImpl) {
            dummy = dummyProvider.get()
            appInstallManager = appInstallManagerProvider.get()
            val glanceAnalyticsManager = sdkApi.glanceAnalyticsManager
            // Values taken from sdkApi, renderDependencies and coreDependencies are checked with
            // checkNotNullFromComponent, which throws on null, before they are stored.
            Preconditions.checkNotNullFromComponent(glanceAnalyticsManager)
            analyticsManager = glanceAnalyticsManager
            mainContext = mainContextProvider.get()
            computeContext = computeContextProvider.get()
            contentConfigStore = contentConfigStoreProvider.get()
            val values = renderDependencies.configValues()
            Preconditions.checkNotNullFromComponent(values)
            configValues = values
            val recursiveHelper = renderDependencies.recursiveScreenHelper()
            Preconditions.checkNotNullFromComponent(recursiveHelper)
            recursiveScreenHelper = recursiveHelper
            val interimHelper = renderDependencies.interimScreenHelper()
            Preconditions.checkNotNullFromComponent(interimHelper)
            interimScreenHelper = interimHelper
            nudgeHandler = nudgeHandlerProvider.get()
            val registry = renderDependencies.featureRegistry()
            Preconditions.checkNotNullFromComponent(registry)
            featureRegistry = registry
            ioContext = ioContextProvider.get()
            installAppDelegateFactory = installAppDelegateFactoryProvider.get()
            val api = coreDependencies.configApi()
            Preconditions.checkNotNullFromComponent(api)
            configApi = api
        }
    }

    override fun onDestroyView() {
        // Released before the base call, while the overlay binding still holds the web view.
        overlayBinding?.webView?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Example: with savedPosition 3 and the activity still RESUMED, position 4 is saved for
        // this glance; with no saved position nothing is written.
        savedPosition?.let { position ->
            val glanceId = bubbleGlance().glanceId
            activity?.let {
                val isState = it.lifecycle.currentState
                if (isState.isAtLeast(Lifecycle.State.RESUMED)) {
                    bubbleViewModel().savePosition(position + 1, glanceId)
                }
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The glance id is bound before the base onViewCreated, so the base setup runs with it
        // already in place.
        GlanceFragment.bindGlanceId(this, bubbleGlance().glanceId)

        super.onViewCreated(view, savedInstanceState)

        unlockStatusListener = object : RenderUnlockListener {
            override fun onFailure() {
                overlayBinding?.webView?.onUnlockFailed()
            }

            override fun onSuccess() {
                overlayBinding?.webView?.onPostUnlock()
            }
        }

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        bubbleViewModel().volumeState.observe(
            viewLifecycleOwner,
            FunctionObserver(observerForVolumeStateChange)
        )
    }

    override fun onSourceHidden(source: FeedSource) {
        if (view == null) return // no view, no point in proceeding

        if (!isGlanceReady()) {
            return
        }

        // The base handling runs only after both guards pass, like in onSourceShown.
        super.onSourceHidden(source)
        overlayBinding?.webView?.onViewHidden()
        peekSource = null
        // It was added without a lifecycle owner, so it stays registered until this explicit
        // removal.
        onBackPressedCallback.remove()
        // The handler is shared, so clearing it here leaves the slot free for whichever glance is
        // shown next.
        PostUnlockIntentHandler.get().unlockListener = null

        // Pushes a final keyboard height and hides the overlay before the keyboard listener is
        // detached.
        sendKeyboardHeightToWebView()
        (activity as? BubblesActivity)?.binding?.keyboardView?.keyboardListener = null
    }

    override fun onSourceShown(source: FeedSource) {
        if (view == null) {
            return
        }
        if (!isGlanceReady()) {
            return
        }

        // Only the glance the activity was launched with reads the intent's peek source.
        if (bubbleViewModel().isLaunchedGlance(bubbleGlance().glanceId)) {
            peekSource = activity?.intent?.extras?.getString("peekSource")
        }

        super.onSourceShown(source)

        bubbleViewHost?.onShown()
        overlayBinding?.webView?.onViewVisible()

        // Registered on every show and removed on every hide.
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)

        PostUnlockIntentHandler.get().unlockListener = unlockStatusListener
        (activity as? BubblesActivity)?.binding?.keyboardView?.setNativeKeyBoardListener(
            nativeKeyboardListener
        )

        // If audio is already unmuted, the page is told to stop offering its unmute nudge.
        muteController?.let {
            if (it.isUnmuted()) {
                overlayBinding?.webView?.callJs("disableUnmuteNudgeOnWeb()", null)
            }
        }
    }

    override fun onVisibilityChanged(isOnScreen: Boolean) {
        // Only the transition off screen does anything here.
        if (isOnScreen) return

        pendingCallback?.let {
            // A pending callback name is run in the page as a function with no arguments.
            overlayBinding?.webView?.callJs("${it}()", null)
        }
    }

    fun sendKeyboardHeightToWebView() {
        (activity as? BubblesActivity)?.binding?.overlay?.visibility = View.GONE
        lifecycleScope.launch(ioContext) {
            keyboardHeightCoroutine()
        }
    }

    override fun onGlanceReceived(glance: BubbleGlance) {
        // The image view is hidden so that only the web view shows the glance.
        imageContainerBinding?.imageView?.setGone()
        context?.let {
            overlayBinding?.webView?.setBackgroundColor(ContextCompat.getColor(it, ColorIds.highlights_bg))
        }

        if (bubbleGlance().canShowKeyBoard && bubbleViewModel().uiConfig.isKeyboardAllowed()) {
            overlayBinding?.webView?.setOnTouchListener(touchListener)
        }
        // The rest of the setup runs on ioContext inside lifecycleScope and stops if the fragment
        // is destroyed.
        lifecycleScope.launch(ioContext) {
            onGlanceReceivedCoroutine(glance)
        }
        val duration = glance.duration
        val startTime = bubbleViewModel().getStartTime(glance.glanceId)
        // End time is start plus duration; for example, start 1000 and duration 5000 give 6000.
        highlightAdapterState =
            HighlightTiming.AdapterState(startTime = startTime.plus(duration))
    }

    companion object
}
