/*
 * Gives each native placement one lazily created controller and answers lookups for its ads.
 * loadAd checks that Google ads are enabled and that the placement has a native config, then
 * reuses or creates the placement's controller, which keeps the config it was made with.
 * getValidAd hands out the current ad only while it is fresh, and releaseAd destroys an ad and
 * forgets it.
 */
package glance.mobile.ads.gma.nativeads

import android.content.Context
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.config.mobileads.AdPlacementConfig
import glance.mobile.ads.analytics.AdAnalytics
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdPlacement
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Used to get native ads from registry
 *
 */
class GmaNativeAdRegistry(
    private val context: Context,
    private val configStore: ContentConfigStore,
    private val analytics: AdAnalytics,
    private val ioContext: CoroutineContext
) {
    val controllers = ConcurrentHashMap<AdPlacement, GmaNativeAdController>()

    /**
     * Finds any ad this placement's controller keeps, not only the current one.
     */
    fun getAd(placement: AdPlacement, adId: String): GmaNativeAd? =
        controllers[placement]?.adsById?.get(adId)

    /**
     * Destroys an ad that is shown no more, and drops it from its placement's controller.
     */
    fun releaseAd(placement: AdPlacement, ad: GmaNativeAd) {
        ad.destroy()
        // The ad is destroyed even when its placement has no controller.
        controllers[placement]?.adsById?.remove(ad.adId)
    }

    fun getValidAd(placement: AdPlacement): GmaNativeAd? =
        controllers[placement]?.let {
            it.loadedAd?.let {
                // A loaded ad is served for at most one hour
                if (System.currentTimeMillis() - it.createdAtMillis <= 3_600_000L) {
                    it
                } else null
            }
        }

    fun getNativePlacements(): List<AdPlacementConfig> =
        configStore.mobileAdsConfig?.placements?.filter {
            // Only placements whose format id equals the native format id count, and a missing ads
            // config gives an empty list.
            it.format == AdFormat.Native.id
        } ?: emptyList()

    fun hasHlOverlayPlacement(): Boolean = getNativePlacements().any { AdPlacement.HL_OVERLAY.equalsTo(it.name) }

    fun loadAd(placement: AdPlacement, reason: String?, arp: Int?) {
        if (configStore.isGoogleMobileAdsEnabled.not()) {
            Logger.debug("GoogleAds not enabled")
            return
        }
        val placementConfig =
            getNativePlacements().find { placement.equalsTo(it.name) }
        if (placementConfig == null) {
            Logger.debug("AdPlacementConfig not found for $placement")
            return
        }
        // The first load for a placement creates its controller with the config and
        // differentiation flag read now. Later loads reuse it unchanged.
        val controller = controllers.getOrPut(placement) {
            GmaNativeAdController(
                context = context,
                placementConfig = placementConfig,
                analytics = analytics,
                ioContext = ioContext,
                adsDifferentiationEnabled = configStore.mobileAdsConfig?.googleMobileAdsConfig?.adsDifferentiationEnabled ?: false
            )
        }
        controller.loadAd(reason = reason, adPosition = arp)
    }
}
