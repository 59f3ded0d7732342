/*
 * Provides read-only NativeAd helpers: the mediation adapter class name, video and custom-control
 * flags, a short-keyed summary of the ad's assets, and the dominant colour of its main image,
 * computed on a given dispatcher.
 */
package glance.mobile.ads.core.google

import androidx.compose.animation.core.y
import com.google.android.gms.ads.nativead.NativeAd
import glance.mobile.ads.utils.ColorExtractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal val NativeAd.mediationAdapter: String?
    get() = responseInfo?.mediationAdapterClassName

internal fun NativeAd.hasVideoContent(): Boolean {
    // A missing mediaContent counts as no video.
    return this.mediaContent?.hasVideoContent() ?: false
}

internal fun NativeAd.hasCustomVideoControls(): Boolean {
    // Custom controls count only when the ad has video, and a null controller yields false.
    return hasVideoContent() && mediaContent?.videoController?.isCustomControlsEnabled == true
}

/**
 * Each asset goes in under a short key. Null fields are passed as null pairs rather than dropped.
 */
internal fun NativeAd.buildAdInfo() =
    y.u(
        "vid" to hasVideoContent(),
        "ar" to mediaContent?.aspectRatio,
        "vca" to hasCustomVideoControls(),
        "cpgn" to responseInfo?.responseExtras?.getString("app_promotion_type"),
        "hd" to headline,
        "adv" to advertiser,
        "cta" to callToAction,
        "bd" to body,
        "wid" to mediaContent?.mainImage?.minimumWidth,
        "ht" to mediaContent?.mainImage?.minimumHeight,
        "adp" to mediationAdapter,
        "dur" to mediaContent?.duration
    )

internal suspend fun NativeAd.extractDominantColor(
    defaultColor: Int,
    scope: CoroutineDispatcher
): Int {
    // With no main image, defaultColor is returned directly, without switching to the dispatcher.
    return this.mediaContent?.mainImage?.let { drawable ->
        withContext(scope) {
            ColorExtractor.extractDominantColor(
                defaultColor,
                drawable
            )
        }
    } ?: defaultColor
}
