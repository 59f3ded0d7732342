/*
 * Runs the call-to-action (CTA) flow for one bubble card. configureReadMore sets up the read-more
 * button and any product tiles. Every tap goes through openHighlightsCta into handleSwipeUp, which
 * branches on the CTA type. Type 1 builds an app-install delegate whose state callbacks show
 * toasts, open one of two confirmation sheets, track launches and pass cancel or defer back to the
 * GlanceActionHandler. Any other type with a URL starts the tab navigation flow. The two listener
 * classes at the end send the sheets' answers back through onInstallConfirmed and
 * onConfirmationDismissed to the delegate held in installHandle.
 */
package glance.ui.sdk.view.controller.impl

import android.content.Context
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import coil.ImageLoader
import com.google.gson.JsonObject
import glance.appinstall.ui.data.ConfirmationOciTemplate
import glance.appinstall.ui.presentation.model.toConfirmationScreenMeta
import glance.content.sdk.model.Cta
import glance.content.sdk.model.OpenUrlCta
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.OciAppConfig
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.RecursiveScreenHelper
import glance.render.sdk.RecursiveScreenState
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.extensions.setVisibilityState
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.AnimRes
import glance.ui.sdk.appinstall.ConfirmationOciFragment
import glance.ui.sdk.appinstall.BaseOciFragment
import glance.ui.sdk.appinstall.ConfirmationOciFragmentV2
import glance.ui.sdk.bubbles.di.InstallAppDelegateFactory
import glance.ui.sdk.bubbles.helpers.UserActionHelper
import glance.ui.sdk.bubbles.models.AppInstallState
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.databinding.BubbleLayoutBinding
import glance.ui.sdk.navigation.AppMetaLauncher
import glance.ui.sdk.navigation.CtaArguments
import glance.ui.sdk.navigation.NavigationFlow
import glance.ui.sdk.navigation.TabCtaNavigationData
import glance.ui.sdk.navigation.UnlockAnalyticsData
import glance.ui.sdk.utils.AppInstallDelegate
import glance.ui.sdk.utils.AppInstallDelegateCallback
import glance.ui.sdk.view.controller.api.SwipeUpController
import glance.ui.sdk.view.handler.GlanceActionHandler
import glance.ui.sdk.view.helper.HighlightsCtaSource
import kotlinx.coroutines.launch

/**
 * Implementation class for all kind of [Cta].
 */
class SwipeUpControllerImpl(
    private val context: Context?,
    private val viewModel: BubbleViewModel,
    private val collapsedBinding: BubbleLayoutBinding?,
    private val binding: BubbleLayoutBinding?,
    private val featureRegistry: FeatureRegistry,
    private val analyticsEventBus: EventBus,
    private val imageLoader: ImageLoader,
    private val ctaTracker: UserActionHelper,
    private val renderConfig: ConfigValues,
    private val appInstallLauncher: InstallAppDelegateFactory,
    private val openEventFactory: RecursiveScreenHelper,
    private val interimEventFactory: InterimScreenHelper,
    private val swipeUpHandler: GlanceActionHandler,
    private val tabGlanceNavigator: NavigationFlow,
    private val playStoreEntityModifier: AppMetaLauncher
) : SwipeUpController {

    /**
     * It is reassigned only once the previous sheet is no longer added. dismissConfirmation and
     * the Ready handler both rely on its initialized state.
     */
    private lateinit var ociFragment: ConfirmationOciFragment
    /**
     * Delegate built by the latest type-1 handleSwipeUp call, and each such call replaces it. It
     * stays null until then, so confirmation answers that arrive earlier are dropped by the safe
     * calls below.
     */
    private var installHandle: AppInstallDelegate? = null
    /**
     * Set only by the product-tile tap callback in configureReadMore and read by handleSwipeUp as
     * productTileDeeplinkUrl for non-app CTAs. Nothing shown here clears it, so it keeps the last
     * tile URL until another tile tap overwrites it.
     */
    private var ctaUrl: String? = null

    private var canSwipeUp = true

    /**
     * Does nothing unless the binding has a CTA group. All view work runs in a coroutine on the
     * handler's lifecycle scope, so it is skipped when that scope is null and happens after this
     * call returns. applyCustomisation is copied into a local because a disabled CTA forces
     * customisation off.
     */
    fun configureReadMore(cta: Cta?, applyCustomisation: Boolean) {
        var customiseCta = applyCustomisation
        if (binding?.ctaGroup != null) {
            swipeUpHandler.getLifecycleScope()?.launch {
                val ctaMeta = viewModel.getCtaMeta(cta)
                // True when the display text is non-empty; the meta holds no other CTA text.
                val hasInteractiveReadMore = !ctaMeta?.ctaDisplay?.text.isNullOrEmpty()
                // The button shows when there is display text and product tiles are not replacing
                // it, meaning the tile feature is off or the meta is not an OpenUrlCta with tiles.
                // Example: feature on and an OpenUrlCta carrying tiles gives false, so the tiles
                // appear and the coroutine stops at the early return.
                val ctaVisible =
                    hasInteractiveReadMore && (
                        !featureRegistry.featureShowProductTile.isEnabled ||
                            (ctaMeta as? OpenUrlCta)?.productTiles == null
                        )
                if (ctaVisible) {
                    binding.ctaContainer?.apply {
                        // The cast assumes the container sits in a ConstraintLayout. Anchoring its
                        // bottom to the top of ctaView stacks it above the button, and this only
                        // happens while the button is visible.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToTop = binding.ctaView.id
                        }
                    }
                }

                // Repeats the tile half of the ctaVisible test, so tiles are set up even when the
                // button stays hidden. Both bindings' tile views become visible, but only the
                // collapsed one is bound and scrolled.
                if (featureRegistry.featureShowProductTile.isEnabled && (ctaMeta as? OpenUrlCta)?.productTiles != null
                ) {
                    binding.productTilesView?.setVisible()
                    collapsedBinding?.productTilesView?.setVisible()
                    // The tiles are bound from the CTA of the handler's current glance, not from
                    // the cta argument or its meta.
                    val glanceCta: Cta? = BubbleViewModel.getCta(swipeUpHandler.glance)
                    collapsedBinding?.productTilesView?.bind(
                        glanceCta?.openUrlCta?.productTiles,
                        analyticsEventBus,
                        swipeUpHandler.glance
                    ) { result ->
                        ctaUrl = result.getString("cta.url")
                        // Only a tile result carrying "cta.url" opens the CTA. The URL is kept in
                        // the field so handleSwipeUp can pass it on as the product-tile deeplink.
                        if (ctaUrl != null) {
                            openHighlightsCta()
                        }
                    }
                    // The scroll interval comes from the tile switch-time feature, with 3 passed
                    // to selectLong.
                    collapsedBinding?.productTilesView?.startScrolling(
                        featureRegistry.featureProductTileSwitchTime.selectLong(
                            3
                        )
                    )
                }

                // The group's visibility is set before the early return, so a CTA with no text or
                // one replaced by tiles still hides the group.
                binding.ctaGroup?.setVisibilityState(ctaVisible, false)
                if (!ctaVisible) {
                    return@launch
                }
                // Worked out once at configure time: offline, offline nudge enabled, and a meta
                // that asks to be disabled offline. The click listener captures this value, so
                // reconnecting does not re-enable the button until configureReadMore runs again.
                val isDisabled =
                    !NetworkUtil.isConnected() &&
                    featureRegistry.offlineNudgeEnabled.isEnabled &&
                    ctaMeta?.shouldDisableReadMoreOffline() == true

                // An enabled tap opens the CTA with the HL_CLICK source. A disabled tap counts the
                // tap for the glance and plays the push_down_up animation on the tapped view.
                binding.ctaView?.setOnClickListener {
                    if (!isDisabled) {
                        openHighlightsCta(
                            hlCtaSource = HighlightsCtaSource.HL_CLICK
                        )
                    } else {
                        viewModel.sendDisabledCtaTapCount(swipeUpHandler.glance)
                        // Any exception from loading or starting the animation is logged and
                        // swallowed, so a disabled tap cannot crash the card.
                        try {
                            it.startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    AnimRes.push_down_up
                                )
                            )
                        } catch (ex: Exception) {
                            Logger.info("Got exception in CTA disable Animation")
                        }
                    }
                }

                // The text is only replaced when a display string is returned; otherwise the view
                // keeps whatever text it had.
                viewModel.getCtaMetaDisplay(cta, context)?.let {
                    binding.ctaView?.setCtaText(it)
                }

                // A disabled CTA is never customised
                if (isDisabled) {
                    customiseCta = false
                }
                // Three outcomes: enabled and customised applies the display styling with the
                // image loader; disabled applies the disabled style; enabled but not customised
                // leaves the view's default look.
                if (!isDisabled && customiseCta) {
                    binding.ctaView?.customize(
                        ctaMeta?.ctaDisplay,
                        imageLoader
                    )
                } else if (isDisabled) {
                    binding.ctaView?.setCtaDisabled(ctaMeta?.ctaDisplay)
                }
            }
        }
    }

    /**
     * Dismisses the confirmation fragment.
     */
    fun dismissConfirmation() {
        // The guard is needed because the field is lateinit. Only the default-template sheet is
        // stored here, so a V2 sheet is not dismissed by this call.
        if (::ociFragment.isInitialized) {
            ociFragment.dismissFragment()
        }
    }

    /** The confirmation sheet's answer goes to this swipe's install delegate (installLater: install after the unlock). */
    internal fun onInstallConfirmed(installLater: Boolean) {
        // The sheet's listener points at the controller, not at a delegate. Its answer therefore
        // goes to whatever delegate the latest type-1 swipe created.
        installHandle?.confirmInstall(installLater)
    }

    /** The confirmation sheet closed without an answer. */
    internal fun onConfirmationDismissed() {
        // With no delegate yet, the dismissal has no effect.
        installHandle?.cancelInstall()
    }

    /**
     * Handle the swipe up action to open the CTA.
     */
    @Suppress("LongParameterList")
    fun handleSwipeUp(
        glanceId: String,
        cta: Cta,
        isPeek: Boolean,
        canShowKeyBoard: Boolean,
        isSponsored: Boolean,
        useUnlockNudge: Boolean,
        autoOpenCta: Boolean,
        ctaSource: String?,
        hlCtaSource: HighlightsCtaSource,
        isCreativeClick: Boolean = false,
    ) {
        // Checked before any state changes, so a call on a detached handler leaves the swipe nudge
        // and the install handle untouched.
        if (!swipeUpHandler.isAttached()) {
            Logger.debug("Skipping handleSwipeUp(), fragment detached")
            return
        }

        // The swipe nudge is hidden for every CTA type once a swipe passes the attach check.
        viewModel.showSwipeNudge.value = false

        // Type 1 takes the app-install branch. Any other value takes the URL branch, which acts
        // only when an open-URL link is present.
        when (cta.ctaType) {
            1 -> {
                // Sets the cta_trigger analytics value: a sponsored creative click reports
                // "sponsored_creative_click", and otherwise autoOpenCta picks "auto" or "user".
                // Example: a non-sponsored creative click with autoOpenCta false reports "user".
                if (isSponsored && isCreativeClick) {
                    analyticsEventBus.ctaStarted(
                        glanceId,
                        JsonSerializer.toJson(
                            JsonObject().apply {
                                addProperty("cta_trigger", "sponsored_creative_click")
                            },
                            true
                        )
                    )
                } else {
                    analyticsEventBus.ctaStarted(
                        glanceId,
                        JsonSerializer.toJson(
                            JsonObject().apply {
                                if (autoOpenCta) {
                                    addProperty("cta_trigger", "auto")
                                } else {
                                    addProperty("cta_trigger", "user")
                                }
                            },
                            true
                        )
                    )
                }

                // A fresh delegate is created on each type-1 swipe and replaces the previous
                // handle. Its config comes from render config, feature flags (0 is passed to both
                // delay selectors) and the glance's nudge and notification settings.
                // useUnlockNudge decides whether it observes the lifecycle.
                installHandle = appInstallLauncher.create(
                    glanceId = glanceId,
                    appCta = cta.appCta,
                    ociAppConfig = OciAppConfig(
                        srMode = null,
                        showAppOpenNudge = renderConfig.shouldShowAppOpenNudge(),
                        autoAppOpen = featureRegistry.featureOciAutoAppOpen.isEnabled,
                        minInstallDelay = featureRegistry.featureOciAutoAppOpenDelayInSec.selectInt(
                            0
                        ),
                        installAutoOpenStartDelay = featureRegistry.featureOciAppInstallStartDelayInSec
                            .selectInt(0),
                        appOpenNudgeConfig = swipeUpHandler.glance.appOpenNudgeConfig,
                        ociNotificationConfig = swipeUpHandler.glance.ociNotificationConfig
                    ),
                    observer = object : AppInstallDelegateCallback {
                        // Handles the five delegate states: toast, ready to confirm, launched,
                        // cancelled and deferred.
                        override fun onAppInstallStateChanged(state: AppInstallState) {
                            Logger.debug("onAppInstallStateChanged: state=$state")
                            when (state) {
                                is AppInstallState.ToastMessage -> {
                                    // The toast is launched on the handler's lifecycle scope and
                                    // is dropped when that scope is null.
                                    swipeUpHandler.getLifecycleScope()?.launch {
                                        collapsedBinding?.toastText?.show(state.message)
                                    }
                                }

                                is AppInstallState.Ready -> {
                                    // The impression id is read when Ready arrives and goes to the
                                    // sheet listener or the V2 factory. A Ready state for an app
                                    // with no detailed info shows no sheet.
                                    val impressionId =
                                        analyticsEventBus.getImpressionId(glanceId)
                                    cta.appCta?.appMeta?.appDetailedInfo?.let { appDetailedInfo ->
                                        val template =
                                            ConfirmationOciTemplate.fromId(appDetailedInfo.templateId)
                                                ?: ConfirmationOciTemplate.DEFAULT
                                        val screenTransitionTime =
                                            renderConfig.screenTranslationTime
                                        // An unknown templateId maps to DEFAULT through the elvis,
                                        // so both an unknown id and an explicit default get the
                                        // classic sheet. Every other template gets the V2 sheet.
                                        when (template == ConfirmationOciTemplate.DEFAULT) {
                                            true -> {
                                                // Adding the glance id makes the fragment tag unique
                                                // per glance.
                                                val tag = "ConfirmationOciFragment" + glanceId
                                                try {
                                                    // The default-template confirmation is built when
                                                    // none exists or the previous one is no longer
                                                    // added. Ready states while a sheet is showing are
                                                    // ignored, and so is any state that arrives while
                                                    // the handler is not active.
                                                    if ((!::ociFragment.isInitialized || !ociFragment.isAdded) && swipeUpHandler.isActive()) {
                                                        // Arguments for the classic sheet. A missing rating
                                                        // is stored as -1f, and the install-later and
                                                        // auto-open flags come from the Ready state itself.
                                                        val bundleArgs = Bundle().apply {
                                                            putString(
                                                                "app.name",
                                                                cta.appCta?.appMeta?.appName
                                                            )
                                                            putString(
                                                                "package.name",
                                                                cta.appCta?.appMeta?.packageName
                                                            )
                                                            putString(
                                                                "logo.url",
                                                                appDetailedInfo.logoUrl
                                                            )
                                                            putString(
                                                                "app.size",
                                                                appDetailedInfo.size
                                                            )
                                                            putFloat(
                                                                "rating",
                                                                appDetailedInfo.rating
                                                                    ?: -1f
                                                            )
                                                            putString(
                                                                "title",
                                                                appDetailedInfo.title
                                                            )
                                                            putString(
                                                                "description",
                                                                appDetailedInfo.description
                                                            )
                                                            putString(
                                                                "download.count",
                                                                appDetailedInfo.downloadCount
                                                            )
                                                            putStringArrayList(
                                                                "screenshot.urls",
                                                                appDetailedInfo.screenshotUrls
                                                            )
                                                            putBoolean(
                                                                "install.later",
                                                                state.installLater
                                                            )
                                                            putBoolean(
                                                                "auto.app.open",
                                                                state.autoAppOpen
                                                            )
                                                            putBoolean(
                                                                "auto.open.cta",
                                                                autoOpenCta
                                                            )
                                                            putLong(
                                                                "conf.screen.trans.time",
                                                                screenTransitionTime
                                                            )
                                                        }

                                                        // Stored in the field so dismissConfirmation and the
                                                        // is-added check above can reach this sheet later.
                                                        ociFragment = ConfirmationOciFragment().apply {
                                                                arguments = bundleArgs
                                                                dismissListener =
                                                                    ConfirmationDismissListener(
                                                                        cta,
                                                                        glanceId,
                                                                        impressionId,
                                                                        this@SwipeUpControllerImpl
                                                                    )
                                                            }
                                                        // The sheet is shown only when a fragment manager is
                                                        // available. If it is not, the field still holds the
                                                        // unadded sheet, so the next Ready state builds a
                                                        // new one.
                                                        swipeUpHandler.getFragmentManager()?.let {
                                                            ociFragment.show(it, tag)
                                                        }
                                                    }
                                                } catch (e: IllegalStateException) {
                                                    // FragmentManager show can throw
                                                    // IllegalStateException, for example after state has
                                                    // been saved. It is logged here instead of being
                                                    // thrown out of the install callback.
                                                    Logger.error(
                                                        e,
                                                        "Unable to open confirmationOciFragment ${e.localizedMessage}"
                                                    )
                                                }
                                            }

                                            false -> {
                                                val tag =
                                                    "ConfirmationOciFragmentV2" + glanceId
                                                try {
                                                    // Unlike the classic branch, there is no is-added
                                                    // check and the fragment is not stored. Each Ready
                                                    // state while the handler is active shows a new V2
                                                    // sheet, and nothing happens when context is null.
                                                    if (swipeUpHandler.isActive()) {
                                                            context?.let { ctx ->
                                                                val confirmationMeta =
                                                                    cta.appCta?.appMeta?.toConfirmationScreenMeta(ctx)
                                                                val fragment =
                                                                    ConfirmationOciFragmentV2.newInstance(
                                                                        template,
                                                                        confirmationMeta,
                                                                        cta.appCta?.appMeta?.packageName,
                                                                        glanceId,
                                                                        impressionId,
                                                                        autoOpenCta,
                                                                        screenTransitionTime
                                                                    ).apply {
                                                                        dismissListener =
                                                                            ConfirmationOciV2DismissListener(
                                                                                this@SwipeUpControllerImpl,
                                                                                cta
                                                                            )
                                                                    }
                                                                swipeUpHandler.getFragmentManager()?.let {
                                                                    fragment.show(it, tag)
                                                                }
                                                            }
                                                    }
                                                } catch (e: Exception) {
                                                    // Any exception while building or showing the V2
                                                    // sheet is logged, not rethrown.
                                                    Logger.error(
                                                        e,
                                                        "Unable to open confirmationOciFragmentV2 ${e.localizedMessage}"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }

                                is AppInstallState.Launched -> {
                                    // A launched app is recorded as a "cta_app" action, with the
                                    // interim app-open render config and an "app.open" recursive
                                    // screen state tied to the current impression.
                                    ctaTracker.trackAction(
                                        glanceId = glanceId,
                                        packageName = state.packageName,
                                        ctaType = "cta_app",
                                        interimEventHelper = interimEventFactory.getRenderConfig(
                                            "interim.app.open"
                                        ),
                                        recursiveScreenHelper = RecursiveScreenState(
                                            "app.open", glanceId, analyticsEventBus.getImpressionId(glanceId)
                                        ),
                                        useUnlockNudge = swipeUpHandler.glance.useUnlockNudge
                                    )
                                }

                                is AppInstallState.Cancelled -> {
                                    // Cancel and defer are passed to the handler, which owns the
                                    // resulting UI; defer gets the CTA so it can build its
                                    // install-later nudge.
                                    swipeUpHandler.onInstallCancelled()
                                }

                                is AppInstallState.Deferred -> {
                                    swipeUpHandler.showInstallLaterNudge(cta)
                                }
                            }
                        }
                    },
                    null,
                    observeLifecycle = useUnlockNudge
                )

                // The install starts only after the handle and its observer are assigned, so the
                // first state changes reach the callback above.
                installHandle?.handleAppInstall()
            }

            else -> {
                // With an empty or missing URL the non-app branch does nothing more; hiding the
                // swipe nudge is the only effect.
                if (!cta.openUrlCta?.url.isNullOrEmpty()) {
                    // For Play Store campaigns the app-meta launch runs in its own coroutine and
                    // is not awaited, so navigation below starts regardless of it.
                    if (swipeUpHandler.glance.isPlaystoreCampaign == true) {
                        swipeUpHandler.getLifecycleScope()?.launch {
                            playStoreEntityModifier.launchApp(swipeUpHandler.appMeta, glanceId)
                        }
                    }

                    // Navigation needs a context and is skipped without one. When the glance has
                    // no ctaViewConfig, removeTopPadding defaults to true, while hideCrossIcon,
                    // isDraggable and canShowTitle default to false.
                    context?.let {
                        tabGlanceNavigator.start(
                            TabCtaNavigationData(
                                isSponsored = isSponsored,
                                cta = cta,
                                highlightsCtaSource = hlCtaSource,
                                productTileDeeplinkUrl = ctaUrl,
                                ctaArguments = CtaArguments(
                                    glanceId = glanceId,
                                    bottomSheetHeight = swipeUpHandler.glance.ctaViewConfig?.height,
                                    peekFromLs = isPeek,
                                    customLoaderUrl = cta.openUrlCta?.customCtaLoader,
                                    canShowKeyBoard = canShowKeyBoard,
                                    ctaSource = ctaSource,
                                    hideCrossIcon = swipeUpHandler.glance.ctaViewConfig?.hideCrossIcon == true,
                                    removeTopPadding = swipeUpHandler.glance.ctaViewConfig?.removeTopPadding
                                        ?: true,
                                    isDraggable = swipeUpHandler.glance.ctaViewConfig?.isDraggable == true,
                                    canShowTitle = swipeUpHandler.glance.ctaViewConfig?.canShowTitle == true,
                                    macroData = viewModel.getBeaconMacroData(glanceId),
                                    isFallbackGlance = swipeUpHandler.glance.isFallback,
                                    localAssetPath = cta.openUrlCta?.localAssetPath
                                ),
                                unlockAnalyticsData = UnlockAnalyticsData(
                                    glanceId = glanceId,
                                    backPressDestination = swipeUpHandler.glance.backPressDestination,
                                    impressionId = analyticsEventBus.getImpressionId(glanceId),
                                    mode = analyticsEventBus.getSessionMode(glanceId),
                                    sessionId = analyticsEventBus.getSessionId(glanceId)
                                )
                            ),
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the current glance's CTA and does nothing when it has none. Before handling, it
     * records "highlights.cta.opened" in the highlights settings. Peek mode follows whether the
     * glance was launched, and the keyboard is allowed only when both the glance and render config
     * allow it.
     */
    override fun openHighlightsCta(
        autoOpenCta: Boolean,
        ctaUrl: String?,
        ctaSource: String?,
        hlCtaSource: HighlightsCtaSource
    ) {
        BubbleViewModel.getCta(swipeUpHandler.glance)?.let { cta ->
            canSwipeUp = false
            viewModel.highlightsSettings.putBoolean("highlights.cta.opened", true)
            handleSwipeUp(
                glanceId = swipeUpHandler.glance.glanceId,
                cta = cta,
                isPeek = viewModel.isLaunchedGlance(swipeUpHandler.glance.glanceId),
                canShowKeyBoard = swipeUpHandler.glance.canShowKeyBoard &&
                    renderConfig.isKeyboardAllowed(),
                isSponsored = swipeUpHandler.glance.isSponsored,
                useUnlockNudge = swipeUpHandler.glance.useUnlockNudge,
                autoOpenCta = autoOpenCta,
                ctaSource = ctaSource,
                hlCtaSource = hlCtaSource,
            )
        }
    }
}

/** The default install confirmation sheet's answer for [controller]'s app call to action ([cta] of [glanceId]). */
internal class ConfirmationDismissListener(
    private val cta: Cta,
    private val glanceId: String,
    private val impressionId: String?,
    private val controller: SwipeUpControllerImpl,
) : BaseOciFragment.DismissListener {
    /**
     * Closing without an answer logs the app, glance and impression, then cancels through the
     * controller's current install handle.
     */
    override fun onDismiss() {
        Logger.debug("confirmation of %s dismissed (%s, %s)", cta.appCta?.appMeta?.packageName, glanceId, impressionId)
        controller.onConfirmationDismissed()
    }

    /**
     * The sheet's boolean answer is passed on as installLater for the controller's current install
     * handle.
     */
    override fun onResult(result: Boolean) = controller.onInstallConfirmed(result)
}

/** The templated install confirmation sheet's answer for [controller]'s app call to action ([cta]). */
internal class ConfirmationOciV2DismissListener(
    private val controller: SwipeUpControllerImpl,
    private val cta: Cta,
) : BaseOciFragment.DismissListener {
    /**
     * Same cancel path as the classic listener. No impression id is logged because this listener
     * is not given one.
     */
    override fun onDismiss() {
        Logger.debug("confirmation of %s dismissed", cta.appCta?.appMeta?.packageName)
        controller.onConfirmationDismissed()
    }

    /**
     * The boolean answer becomes installLater, as in the classic listener.
     */
    override fun onResult(result: Boolean) = controller.onInstallConfirmed(result)
}
