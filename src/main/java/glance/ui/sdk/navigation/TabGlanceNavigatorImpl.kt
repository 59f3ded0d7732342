/*
 * Routes a CTA tap from a tab to one of three targets: the external request handler, the tab
 * navigator, or the CTA destination. start first picks the URL, checking shop deeplinks against a
 * configured host. It then either shows an unlock confirmation or goes straight to
 * openDestination, which chooses the target. tabNavigationLogger gets onTransitionStart before any
 * routing, and onTransitionEnd only on the external and glance-deeplink paths.
 */
package glance.ui.sdk.navigation

import android.content.Context
import android.net.Uri
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.extensions.canShowUnlockFlow
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.sdk.GlanceAnalytics
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.extensions.resolveShopUrl
import glance.ui.sdk.navigation.tab.TabDestination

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

    override fun start(data: TabCtaNavigationData, activityContext: Context) {
        // Shop deeplinks are kept as they are only when their target host matches the configured one
        val productTileDeeplinkUrl = data.productTileDeeplinkUrl?.let { deeplink ->
            when {
                // With the host check on, a null allowed URL drops the deeplink. If the host of
                // its url query parameter matches the allowed host, the deeplink is kept
                // unchanged. Any other host goes through resolveShopUrl.
                deeplink.startsWith("glance://shop", false) && featureRegistry.shopHostCheck.isEnabled -> {
                    try {
                        val allowedUrl = featureRegistry.shopHostUrl.defaultValue
                        when {
                            allowedUrl == null -> null
                            Uri.parse(Uri.parse(deeplink).getQueryParameter("url")).host ==
                                Uri.parse(allowedUrl).host -> deeplink
                            else -> resolveShopUrl(deeplink)
                        }
                    } catch (e: NullPointerException) {
                        // A dropped deeplink here means the CTA's own openUrlCta URL is used
                        // instead, and start returns early if that is null too.
                        Logger.error(e, "NPE : Exception in Uri Parsing.")
                        null
                    }
                }
                // With the host check off, every shop deeplink goes through resolveShopUrl; the
                // prefix match is case-sensitive.
                deeplink.startsWith("glance://shop", false) -> resolveShopUrl(deeplink)
                else -> deeplink
            }
        }
        // The tile deeplink wins. Otherwise the URL comes from the CTA.
        val url: String = productTileDeeplinkUrl ?: data.cta.openUrlCta?.url ?: return

        // Reached only with a URL; when neither source gives one, start has already returned
        // without logging or navigating.
        tabNavigationLogger.onTransitionStart(data)
        when {
            data.cta.shouldUnlock() && context.canShowUnlockFlow() -> {
                unlockFlowEventLogger.navigate(data.unlockAnalyticsData, "prompt", null)
                // Of the four callbacks, the first two open the destination, and only the second
                // also logs "success". The last two only log "cancel" or "dismiss" and open
                // nothing, so onTransitionEnd is not called for them.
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

    fun openDestination(url: String, data: TabCtaNavigationData) {
        // Sponsored CTAs decide the external route from the CTA check. Others go external unless
        // the Chrome browser feature is disabled. Both also require a link that is not a glance:// deep link.
        val openExternal = if (data.isSponsored) {
            // The Chrome browser flag is ignored for sponsored CTAs. For example, a sponsored
            // non-deeplink URL whose CTA needs no unlock goes to ctaDestination rather than
            // opening externally.
            data.cta.shouldUnlock() && !url.isGlanceDeeplink()
        } else {
            // For example, when isChromeBrowserDisabled is not enabled, a non-sponsored
            // non-deeplink URL opens externally; when it is enabled, the URL goes to
            // ctaDestination.
            !featureRegistry.isChromeBrowserDisabled.isEnabled && !url.isGlanceDeeplink()
        }
        when {
            openExternal -> {
                tabNavigationLogger.onTransitionEnd(data)
                externalDestination.handleRequest(
                    Destination.External(url, null)
                )
            }
            // openExternal is false for every URL where isGlanceDeeplink() is true, so all such
            // links reach this branch.
            url.isGlanceDeeplink() -> {
                tabNavigationLogger.onTransitionEnd(data)
                val glanceId = data.ctaArguments?.glanceId
                // The tab navigator gets the first try. Only when navigate returns false is the
                // link sent to the external handler, with this app's package name.
                if (!tabDestination.navigate(Destination.Tab(url))) {
                    // With a glanceId, the URL goes through GlanceAnalytics.getUrlWithMacros;
                    // without one, it is passed unchanged.
                    val landingUrl = glanceId?.let {
                        GlanceAnalytics.getUrlWithMacros(it, url)
                    } ?: url
                    externalDestination.handleRequest(
                        Destination.External(landingUrl, context.packageName)
                    )
                }
            }
            else -> ctaDestination.setStateListener(
                Destination.Cta(url, data.ctaArguments)
            )
        }
    }
}
