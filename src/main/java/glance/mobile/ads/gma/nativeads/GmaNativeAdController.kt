/*
 * Requests one Google native ad at a time for a single placement config and keeps what arrives.
 * loadAd checks the network, picks an ad unit, clears loadedAd and builds an AdLoader whose
 * success callback (GmaNativeLoadCallback) and event listener (GmaAdListener) share one generated
 * id. Success stores the ad in adsById and loadedAd. Failure sets a Failed state and can call
 * scheduleRetry, which arms the current retryTimer to call loadAd again. Every state change goes
 * through setState, and retryCount carries over between loads until the retry limit is hit.
 */
package glance.mobile.ads.gma.nativeads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.mobileads.AdPlacementConfig
import glance.mobile.ads.analytics.AdAnalytics
import glance.mobile.ads.analytics.AdIdGenerator
import glance.mobile.ads.analytics.DefaultAdIdGenerator
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdLoadFailure
import glance.mobile.ads.model.AdLoadState
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdSource
import glance.mobile.ads.model.NativeAdEventListener
import glance.mobile.ads.utils.OneTimeTimer
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Controller to load google native ad
 */
class GmaNativeAdController(
    context: Context,
    private val placementConfig: AdPlacementConfig,
    internal val analytics: AdAnalytics,
    private val ioContext: CoroutineContext,
    private val adsDifferentiationEnabled: Boolean
) : CoroutineScope {
    internal val placementName = placementConfig.name
    /**
     * Each successful load adds an entry keyed by its generated id, so earlier ads stay findable
     * by id after loadedAd moves to a newer one. The highlights' overlay releases the ad it replaces
     * on screen through the registry's releaseAd.
     */
    internal val adsById = mutableMapOf<String, GmaNativeAd>()
    /**
     * The newest loaded ad. loadAd sets it to null before each request, so while a request is in
     * flight the registry's getValidAd finds nothing.
     */
    internal var loadedAd: GmaNativeAd? = null

    var adEventListener: NativeAdEventListener? = null
    private var retryTimer: OneTimeTimer? = null
    /**
     * Retries made since the last cool-off. It counts up to the policy's retryCount and is set
     * back to DEFAULT_VALUE when the limit is hit.
     */
    private var retryCount: Int = DEFAULT_VALUE
    private val random: Random = Random(100)
    private val idGenerator: AdIdGenerator = DefaultAdIdGenerator()

    /**
     * Held weakly, and loaded ads receive whatever it yields, which may be null.
     */
    private val contextRef: WeakReference<Context>
    private var state: AdLoadState = AdLoadState.Idle

    internal var isActive: Boolean = false

    override val coroutineContext: CoroutineContext
        get() = ioContext + SupervisorJob()

    init {
        contextRef = WeakReference(context)
    }

    fun loadAd(reason: String?, adPosition: Int?) {
        if (!NetworkUtil.isConnected()) {
            setState(AdLoadState.Failed(AdLoadFailure.NoNetwork))
            Logger.info("Device is offline, cannot load ad")
            return
        }

        // The HL overlay picks its ad unit by position; positions past the end use the last configured unit
        val adUnitId: String? = when {
            // Positions are 1-based. With three units, position 2 uses index 1, and position 5
            // (index 4, past the end) uses index 2. Position 0 or below gives a negative index,
            // getOrNull yields null, and the load ends as MissingAdUnit.
            AdPlacement.HL_OVERLAY.equalsTo(placementConfig.name) && adPosition != null -> {
                val adCount = placementConfig.adSources.size
                if (adCount != null && adCount > 0) {
                    if ((adPosition - 1) >= adCount) {
                        placementConfig.adSources.getOrNull(adCount - 1)?.adUnitId
                    } else {
                        placementConfig.adSources.getOrNull(adPosition - 1)?.adUnitId
                    }
                } else {
                    // An empty unit list falls back to the first unit (none).
                    placementConfig.adSources.firstOrNull()?.adUnitId
                }
            }

            else -> {
                placementConfig.adSources.firstOrNull()?.adUnitId
            }
        }

        // A null or empty unit id ends the load before loadedAd is cleared, so an earlier ad stays
        // served.
        if (adUnitId.isNullOrEmpty()) {
            setState(AdLoadState.Failed(AdLoadFailure.MissingAdUnit))
            Logger.info("AdUnitId is not provided for $placementName")
            return
        }
        loadedAd = null
        // Each load gets its own timer, which scheduleRetry arms. Before any load reaches this
        // point retryTimer is null, and scheduleRetry sets no timer.
        retryTimer = OneTimeTimer()
        val adId = "gma_${idGenerator.nextId()}"
        Logger.debug("Loading ad for $placementName due to $reason with adUnitId $adUnitId")
        // If the context was collected, state is not set to Loading and no request or analytics
        // event is sent, though loadedAd is already cleared.
        contextRef.get()?.let { context ->
            setState(AdLoadState.Loading)
            val adLoader =
                AdLoader.Builder(context, adUnitId)
                    .forNativeAd(
                        GmaNativeLoadCallback(
                            controller = this,
                            adId = adId
                        )
                    )
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).apply {
                                // Values 1 to 4 pick any, landscape, portrait or square media. Any
                                // other value leaves the SDK default.
                                when (placementConfig.displayConfig.preferredAspectRatio) {
                                    1 -> setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                                    2 -> setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                                    3 -> setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                                    4 -> setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE)
                                }
                                if (placementConfig.displayConfig.videoAds) {
                                    setVideoOptions(
                                        VideoOptions.Builder()
                                            .setStartMuted(true)
                                            .setCustomControlsRequested(true)
                                            .build()
                                    )
                                }
                            }
                            .build()
                    )
                    .withAdListener(
                        GmaAdListener(
                            controller = this,
                            adId = adId
                        )
                    )
                    .build()
            adLoader.loadAd(
                AdManagerAdRequest.Builder()
                    .build()
            )
            // Logged after the request is handed to the SDK. The position goes into the extras
            // under "arp" only when one was given.
            analytics.logAdRequest(
                AdFormat.Native,
                AdSource.GMA,
                adId,
                reason,
                placementName,
                adPosition?.let { mapOf("arp" to it) }
            )
        } ?: Logger.error("Context is null!")
    }

    /**
     * Called from GmaAdListener after a failure. Example with retryCount 3: the first three calls
     * count 1, 2, 3 and each waits a random number of seconds. The fourth resets the count to 0
     * and waits coolOffPeriod seconds (0 when unset) before loading again.
     */
    internal fun scheduleRetry() {
        placementConfig.retryPolicy?.let { policy ->
            if (retryCount < policy.retryCount) {
                retryCount += 1
                // nextInt excludes the upper bound, so a range from 5 until 10 waits 5 to 9
                // seconds, i.e. 5000 to 9000 ms.
                val seconds = random.nextInt(policy.intervalRange.from, policy.intervalRange.until)
                Logger.debug("Retrying ad load for $placementName in $seconds seconds")
                retryTimer?.setTimeout(seconds * 1000L) {
                    // A null position sends the retry down the first-unit branch, even for the HL
                    // overlay.
                    loadAd(reason = "retry", adPosition = null)
                }
            } else {
                retryCount = DEFAULT_VALUE
                Logger.debug(
                    "Ad load retry limit reached for $placementName, " +
                            "cooling off for ${policy.coolOffPeriod ?: 0} seconds"
                )
                retryTimer?.setTimeout((policy.coolOffPeriod ?: 0) * 1000L) {
                    loadAd(reason = "retry", adPosition = null)
                }
            }
            // Makes the lambda's result non-null, so the elvis below logs only when there is no
            // retry policy, not when retryTimer is null.
            Unit
        } ?: Logger.error("Retry policy not found for $placementName")
    }

    /**
     * Builds the GmaNativeAd for a successful load under the id shared with GmaAdListener.
     */
    private class GmaNativeLoadCallback(
        private val controller: GmaNativeAdController,
        private val adId: String
    ) : NativeAd.OnNativeAdLoadedListener {

        override fun onNativeAdLoaded(ad: NativeAd) {
            Logger.debug("Ad loaded $adId ${controller.placementName}")
            controller.apply {
                val gmaNativeAd = GmaNativeAd(adId, contextRef.get(), ad, placementConfig.displayConfig.ctaPrefix,
                    adsDifferentiationEnabled, false, null)
                // Stored by id before it becomes loadedAd and before the listener hears of it, so
                // anyone notified can already find it through the registry's getAd.
                adsById[adId] = gmaNativeAd
                loadedAd = gmaNativeAd
                analytics.logAdLoaded(adId, AdFormat.Native, placementName, AdSource.GMA)
                setState(AdLoadState.Loaded(gmaNativeAd))
                adEventListener?.loaded(gmaNativeAd)
            }
        }
    }

    /**
     * The one place state changes. The controller and GmaAdListener both call it, and it only
     * stores and logs the value.
     */
    fun setState(value: AdLoadState) {
        state = value
        Logger.verbose("controller state changed to ${state.type}")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
