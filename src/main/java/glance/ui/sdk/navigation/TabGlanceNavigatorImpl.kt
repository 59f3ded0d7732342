package glance.ui.sdk.navigation

import android.content.Context
import android.net.Uri
import androidx.collection.k0
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.extensions.ContextExtensions
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.sdk.GlanceAnalytics
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.extensions.resolveShopUrl
import glance.ui.sdk.navigation.tab.TabDestination
import glance.ui.sdk.view.helper.HighlightsCtaSource

class TabGlanceNavigatorImpl(
    private val tabDestination: TabDestination,
    private val ctaDestination: NavigationController,
    private val externalDestination: NavigationRequestHandler,
    private val featureRegistry: FeatureRegistry,
    private val unlockFlowEventLogger: NavigationCallback,
    private val keyguardLockManager: ConfirmationDialogLauncher,
    private val context: Context,
    private val tabNavigationLogger: NavigationTransitionListener
) : NavigationFlow {
    override fun registerListener(callback: WebBridgeCallback) {
        ctaDestination.addBridgeCallback(callback)
    }

    /**
     * Resolves a URL, logs the transition start, then opens the URL, possibly behind an unlock
     * confirmation. Nothing happens when no URL resolves.
     */
    override fun start(data: TabCtaNavigationData, activityContext: Context) {
        // Shop deeplinks are kept as they are only when their target host matches the configured one
        val productTileDeeplinkUrl = data.productTileDeeplinkUrl?.let { deeplink ->
            when {
                // With the host check on, a missing configured URL drops the deeplink, and a host
                // mismatch sends it through resolveShopUrl.
                deeplink.startsWith("glance://shop", false) && featureRegistry.shopHostCheck.isEnabled -> {
                    try {
                        val allowedUrl = featureRegistry.shopHostUrl.stringValue
                        when {
                            allowedUrl == null -> null
                            // Compares the host inside the deeplink's "url" query parameter
                            // against the configured URL's host.
                            Uri.parse(Uri.parse(deeplink).getQueryParameter("url")).host ==
                                Uri.parse(allowedUrl).host -> deeplink
                            else -> resolveShopUrl(deeplink)
                        }
                    } catch (e: NullPointerException) {
                        Logger.error(e, "NPE : Exception in Uri Parsing.")
                        null
                    }
                }
                // With the host check off, every shop deeplink is rewritten.
                deeplink.startsWith("glance://shop", false) -> resolveShopUrl(deeplink)
                else -> deeplink
            }
        }
        // The tile deeplink wins. Otherwise the URL comes from the CTA, with the flag true only
        // for the three highlights sources.
        val url: String? = productTileDeeplinkUrl ?: k0.n(
            data.cta,
            null,
            when (data.highlightsCtaSource) {
                HighlightsCtaSource.NATIVE_TITLE,
                HighlightsCtaSource.NATIVE_SUMMARY,
                HighlightsCtaSource.HL_CLICK -> true
                else -> false
            }
        )
        if (url == null) return

        tabNavigationLogger.onTransitionStart(data)
        when {
            // The first two callbacks both open the destination, and only the second also logs
            // success. Cancel and dismiss only log.
            k0.O(data.cta) && ContextExtensions.canShowUnlockFlow(context) -> {
                unlockFlowEventLogger.navigate(data.unlockAnalyticsData, "prompt", null)
                keyguardLockManager.showConfirmationDialog(
                    activityContext,
                    { openDestination(url, data) },
                    {
                        unlockFlowEventLogger.navigate(data.unlockAnalyticsData, "success", null)
                        openDestination(url, data)
                    },
                    { unlockFlowEventLogger.navigate(data.unlockAnalyticsData, "cancel", null) },
                    { unlockFlowEventLogger.navigate(data.unlockAnalyticsData, "dismiss", null) }
                )
            }
            else -> openDestination(url, data)
        }
    }

    override fun isFlowActive(): Boolean {
        return ctaDestination.canNavigateTo(null)
    }

    fun openDestination(url: String?, data: TabCtaNavigationData) {
        // Sponsored CTAs decide the external route from the CTA check. Others go external unless
        // the Chrome browser feature is disabled. Both also require k0.D to be false.
        val openExternal = if (data.isSponsored) {
            k0.O(data.cta) && !k0.D(url)
        } else {
            !featureRegistry.isChromeBrowserDisabled.isEnabled && !k0.D(url)
        }
        when {
            openExternal -> {
                tabNavigationLogger.onTransitionEnd(data)
                externalDestination.handleRequest(
                    Destination.ExternalDestination(url, null)
                )
            }
            k0.D(url) -> {
                tabNavigationLogger.onTransitionEnd(data)
                val glanceId = data.ctaArguments?.glanceId
                // The in-app tab is tried first. If it refuses, the URL opens externally with this
                // app's package name, with macros added when a glanceId exists.
                if (!tabDestination.open(Destination.TabDestination(url)) && url != null) {
                    val landingUrl = glanceId?.let {
                        GlanceAnalytics.getUrlWithMacros(it, url)
                    } ?: url
                    externalDestination.handleRequest(
                        Destination.ExternalDestination(landingUrl, context.packageName)
                    )
                }
            }
            else -> ctaDestination.setStateListener(
                Destination.CtaDestination(url, data.ctaArguments)
            )
        }
    }
}
