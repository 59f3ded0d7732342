/*
 * Dispatches several unrelated callbacks through one object: a selects the branch in invoke, and b
 * and c are untyped slots that each callback casts to the types it needs. They must be filled to
 * match the interface the instance is used through, or the casts throw ClassCastException.
 * onNativeAdLoaded treats b as the GmaNativeAdLoader and c as the ad id. It logs the response,
 * discards the ad if the loader is destroyed, then checks video content and aspect ratio before
 * either storing the ad or rejecting it. execute treats b as the uploader and c as a map of log
 * source to count, and records each count as dropped.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.PlaybackException
import androidx.media3.common.util.o
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.i
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.NativeAd
import glance.internal.sdk.commons.Logger
import glance.mobile.ads.R
import glance.mobile.ads.gma.nativeads.GmaNativeAd
import glance.mobile.ads.gma.nativeads.GmaNativeAdLoader
import glance.mobile.ads.model.AdError
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdSource
import glance.mobile.ads.model.AdState

class f(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : o.a<Any>,
    SynchronizationGuard.CriticalSection<Any?>,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * A value of 0 passes b and c to i on the listener; any other value passes only c, which may
     * be null, to f.
     */
    override fun invoke(o1: Any) {
        when (a) {
            0 -> {
                (o1 as b).i(b as b.a, c as androidx.media3.exoplayer.source.v)
            }
            else -> {
                (o1 as b).f(c as PlaybackException?)
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val owner = b as GmaNativeAdLoader
        val adId = c as String

        // The response is logged before the destroyed check, so responses that arrive after
        // teardown are still recorded.
        owner.analytics.logAdResponse(
            adId,
            AdFormat.Native,
            owner.placement,
            AdSource.GMA,
            androidx.compose.foundation.lazy.f.c(nativeAd)
        )

        // A destroyed loader releases the ad at once, with no state change and no listener call.
        if (owner.destroyed) {
            nativeAd.destroy()
            return
        }

        val config = owner.placementConfig
        val videoAds = config.videoAds
        val maxSupportedAspectRatio = config.maxSupportedAspectRatio

        // Video ads are only accepted when the placement allows them
        val acceptableVideoAd = videoAds || nativeAd.mediaContent?.hasVideoContent() != true
        // A missing mediaContent or missing maximum counts as acceptable; with a maximum of 1
        // (1.0f), a ratio of 1.0 passes and 1.5 fails.
        val acceptableAspectRatio = nativeAd.mediaContent?.let { content ->
            val ratio = content.aspectRatio
            maxSupportedAspectRatio == null || ratio <= maxSupportedAspectRatio.toFloat()
        } ?: true
        val valid = acceptableVideoAd && acceptableAspectRatio

        val props = androidx.compose.foundation.lazy.f.c(nativeAd)
        val minimumDim = nativeAd.mediaContent?.mainImage?.let { d ->
            Pair(d.minimumWidth, d.minimumHeight)
        }
        // Each key is appended as "key:value," with a trailing comma; Bundle.getString gives null
        // for values that are not strings.
        val respExtras = nativeAd.responseInfo?.responseExtras?.let { bundle ->
            buildString {
                bundle.keySet().forEach {
                    append("${it}:${bundle.getString(it)},")
                }
            }
        }

        // props, minimumDim and respExtras are computed only for this log line.
        Logger.log("valid: $valid, props:$props, dims: $minimumDim, respExtras: $respExtras")

        // The state is set to Loaded before the ad is stored, and the listener is notified only
        // after loadedAd is set.
        if (valid) {
            owner.setAdState(AdState.Loaded)
            // The flag is true when the config's placementName differs from HL_OVERLAY; the colour
            // is applied only when the loader's own placement is HL_OVERLAY.
            val placement = AdPlacement.HL_OVERLAY
            owner.loadedAd = GmaNativeAd(
                adId,
                owner.customAssetHandlerProvider.get(),
                nativeAd,
                config.ctaPrefix,
                owner.clickThroughInfoCallBack,
                !placement.equalsTo(config.placementName),
                if (placement.equalsTo(owner.placement)) R.color.semi_transparent else null
            )
            owner.adStateListener?.onAdLoaded()
        } else {
            // The rejection order is failed state, failure log with reason "ad_invalid",
            // destroying the ad, then onAdRejected.
            owner.setAdState(AdState.Failed(AdError.InvalidAd))
            val props1 = androidx.compose.foundation.lazy.f.c(nativeAd)
            owner.analytics.logAdFailure(
                AdFormat.Native,
                AdSource.GMA,
                adId,
                owner.placement,
                "ad_invalid",
                props1
            )
            nativeAd.destroy()
            owner.onAdRejected()
        }
    }

    /**
     * Each map entry reports its count as a Long with reason INVALID_PAYLOD; an empty map reports
     * nothing, and the result is always null.
     */
    override fun execute(): Any? {
        val uploader = b as i
        val counts = c as Map<String, Int>
        uploader.javaClass
        for ((logSource, count) in counts) {
            uploader.i.h(count.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, logSource)
        }
        return null
    }
}
