package glance.ui.sdk.bubbles.views.glance.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.AppMeta
import glance.internal.appinstall.sdk.AppInstallManager
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ContentConfigStore
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.RecursiveScreenHelper
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.callback.WebViewCallback
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.adapters.HighlightTiming
import glance.ui.sdk.bubbles.custom.views.BubbleViewHost
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.di.InstallAppDelegateFactory
import glance.ui.sdk.bubbles.gestures.TapRegion
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.LayoutBubblesGlanceImageContainerBinding
import glance.ui.sdk.databinding.OverlayBinding
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.nudge.UserNudgeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base of the highlights feed's pages (FragmentFactory.createGlanceFragment): each shows the glance it
 * gets as its "bubble.glance" argument in its own layout, injected from the feed's BubbleComponent
 * (BubblesActivity.component) when it attaches, over the feed's BubbleViewModel (the activity's). The
 * container tells it when it is shown or hidden (onSourceShown/onSourceHidden); it binds the views its
 * pages share (the image container, the web overlay) and keeps its glance's timing.
 */
abstract class GlanceFragment(layoutId: Int) : Fragment(layoutId) {

    // What injectDependencies sets from the feed's component.
    lateinit var dummy: Any
    lateinit var appInstallManager: AppInstallManager
    lateinit var analyticsManager: EventBus
    lateinit var mainContext: CoroutineContext
    lateinit var computeContext: CoroutineContext
    lateinit var ioContext: CoroutineContext
    lateinit var contentConfigStore: ContentConfigStore
    lateinit var configValues: ConfigValues
    lateinit var recursiveScreenHelper: RecursiveScreenHelper
    lateinit var interimScreenHelper: InterimScreenHelper
    lateinit var nudgeHandler: UserNudgeHandler
    lateinit var featureRegistry: FeatureRegistry
    lateinit var installAppDelegateFactory: InstallAppDelegateFactory
    lateinit var configApi: ConfigApi

    /** The context the pages hand their view work back to. */
    val mainDispatcher: CoroutineContext get() = if (::mainContext.isInitialized) mainContext else Dispatchers.Main

    /** The page's shared views, bound once its view exists. */
    @JvmField
    var overlayBinding: OverlayBinding? = null
    var imageContainerBinding: LayoutBubblesGlanceImageContainerBinding? = null

    /** The bubble (story) the page shows its progress in: the fragment that holds the page, when it is one. */
    val bubbleViewHost: BubbleViewHost? get() = parentFragment as? BubbleViewHost

    var muteController: MuteController? = null

    /** Until when the page stays up (its start plus its glance's duration), or offline. */
    var highlightTiming: HighlightTiming = HighlightTiming.AdapterState(0L)
    var highlightAdapterState: HighlightTiming
        get() = highlightTiming
        set(value) {
            highlightTiming = value
        }

    /** A JS function the page registered, run when the page leaves the screen. */
    var pendingCallback: String? = null

    var webViewCallbackController: WebViewCallbackController? = null

    private var glanceReceived = false
    private var shown = false

    val glance: BubbleGlance get() = bubbleGlance()

    fun bubbleGlance(): BubbleGlance = requireArguments().getParcelable("bubble.glance")!!

    /** The page's glance as its peek config. */
    fun getBubbleConfig(): BubbleGlance = bubbleGlance()

    /** The factory of the feed's view models (the screen's component's). */
    val viewModelFactory: ViewModelProvider.Factory
        get() = ((requireActivity() as BubblesActivity).component as DaggerBubbleComponent.BubbleComponentImpl).viewModelFactory

    /** The feed's view model, the one the container made for the activity. */
    fun bubbleViewModel(): BubbleViewModel = ViewModelProvider(requireActivity(), ViewModelFactoryLambda(this)())[BubbleViewModel::class.java]

    fun getBubbleViewModel(): BubbleViewModel = bubbleViewModel()

    /** The analytics the page's events go to, with the impression of its glance. */
    fun getGlanceEventDispatcher(): EventBus = analyticsManager

    /** The page asks the feed's component for what it needs. */
    open fun injectDependencies(component: BubbleComponent) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? BubblesActivity)?.component?.let { injectDependencies(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlayBinding = OverlayBinding.bind(view)
        imageContainerBinding = LayoutBubblesGlanceImageContainerBinding.bind(view)
        onGlanceReceived(bubbleGlance())
        glanceReceived = true
    }

    override fun onResume() {
        super.onResume()
        if (!shown) {
            shown = true
            onSourceShown(FeedSource.Default)
            onVisibilityChanged(true)
        }
    }

    override fun onPause() {
        if (shown) {
            shown = false
            onSourceHidden(FeedSource.Default)
            onVisibilityChanged(false)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        overlayBinding = null
        imageContainerBinding = null
        glanceReceived = false
        super.onDestroyView()
    }

    /** The page's glance has reached it: the page shows it. */
    open fun onGlanceReceived(glance: BubbleGlance) {}

    /** Whether the page has shown its glance yet. */
    fun isGlanceReady(): Boolean = glanceReceived

    /** The page is shown in the feed (source: how the feed got to it). */
    open fun onSourceShown(source: FeedSource) {
        bubbleViewModel().currentGlanceId = bubbleGlance().glanceId
        bubbleViewModel().glanceStarted.value = true
        bubbleViewHost?.resumeProgress()
        // The feed's next global nudge, posted for the page on screen (the screen shows its sheet).
        viewLifecycleOwner.lifecycleScope.launch { getNextPriorityNudge() }
    }

    /** The page has left the screen. */
    open fun onSourceHidden(source: FeedSource) {
        bubbleViewHost?.pauseProgress()
    }

    open fun onVisibilityChanged(isOnScreen: Boolean) {}

    /** A held page is let go: its bubble goes on. */
    open fun onStop2() {
        bubbleViewHost?.resume()
    }

    /** The page is held (mode: why). */
    open fun onGlanceResumed(trigger: BubbleDisplayMode) {}

    /** The page's bubble stops where it is. */
    fun pauseGlance() {
        bubbleViewHost?.pauseProgress()
    }

    /** A tap on the page's left or right, logged (the feed itself moves in ViewStubControllerImpl, which hands the tap on). */
    fun onRegionTapped(region: TapRegion) {
        Logger.d("tap on %s of %s", region, bubbleGlance().glanceId)
    }

    /** A tap that is not on a text field hides the in-app keyboard. */
    fun onNonEditTextTap() {
        (activity as? BubblesActivity)?.hideKeyboard()
    }

    /** The app the page's call to action opens or installs. */
    open val appMeta: AppMeta? get() = null

    /** The sheet the page's call to action opens: the glance's CTA page. */
    fun getCtaFragment(): DialogFragment = DialogFragment()

    val observerForVolumeStateChange: (Boolean?) -> Unit = { muted -> onVolumeStateChanged(muted!!) }

    /** The feed was muted or unmuted. */
    open fun onVolumeStateChanged(muted: Boolean) {}

    /** Shares the glance's image and link to the app packageName (source: the page's kind). */
    suspend fun shareGlanceTo(glance: BubbleGlance, packageName: String, source: String) {
        val context = context ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
            .putExtra(Intent.EXTRA_TEXT, glance.title.orEmpty())
        Logger.d("share %s from %s", glance.glanceId, source)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The feed's mute nudge, as a page drives it. */
    interface MuteController {
        fun isUnmuted(): Boolean
        fun startNudge()
        fun onVideoPlayStarted()
    }

    /** Hands the page's web views the callback of the screen that shows them. */
    fun interface WebViewCallbackController {
        fun getWebViewCallback(): WebViewCallback?
    }

    companion object {
        private const val GLANCE_ID = "bubble.glance.id"

        /** Keeps the glance's id with the page, so it is known before the page's view exists. */
        @JvmStatic
        fun bindGlanceId(fragment: GlanceFragment, glanceId: String) {
            (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putString(GLANCE_ID, glanceId)
        }
    }
}
