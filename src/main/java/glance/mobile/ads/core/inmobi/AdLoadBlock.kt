/*
 * Turns one callback-based InMobi banner load into a suspending call that yields a Result. It
 * fails early if the SDK is not initialized or the ad unit is not numeric. Otherwise it sets up a
 * 320x50 banner with no auto-refresh and no animation, and leaves resuming the continuation to
 * AdLoadListener. The banner is destroyed if the caller cancels.
 */
package glance.mobile.ads.core.inmobi

import android.content.Context
import com.inmobi.ads.InMobiBanner
import com.inmobi.sdk.InMobiSdk
import glance.mobile.ads.core.AdEventCallbacks
import glance.mobile.ads.core.google.AdLoadResult
import glance.mobile.ads.core.models.AdLoadException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class AdLoadBlock(
    private val adUnit: String,
    private val context: Context,
    private val customParams: Map<String, String>?,
    private val eventCallbacks: AdEventCallbacks
) : suspend (CoroutineScope) -> Result<AdLoadResult> {
    @Suppress("KotlinConstantConditions")
    override suspend fun invoke(scope: CoroutineScope): Result<AdLoadResult> =
        suspendCancellableCoroutine { cont ->
            if (InMobiSdk.isSDKInitialized().not()) {
                // Checking isActive first means a continuation that was already cancelled is not
                // resumed.
                if (cont.isActive) {
                    cont.resume(
                        Result.failure(
                            AdLoadException(null, "sdk_not_init")
                        )
                    )
                }
            } else {
                val adRequestId =
                    try {
                        // The banner takes a numeric id, so a non-numeric adUnit such as "abc"
                        // fails here with the exception's message.
                        adUnit.toLong()
                    } catch (e: NumberFormatException) {
                        if (cont.isActive) {
                            cont.resume(
                                Result.failure(
                                    AdLoadException(null, e.message)
                                )
                            )
                        }
                        return@suspendCancellableCoroutine
                    }
                val bannerAd = InMobiBanner(context, adRequestId)
                bannerAd.setBannerSize(320, 50)
                bannerAd.setEnableAutoRefresh(false)
                bannerAd.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
                customParams?.let { bannerAd.setExtras(it) }
                // After load() starts, AdLoadListener alone resumes cont, with either success or
                // failure.
                bannerAd.setListener(
                    AdLoadListener(cont, eventCallbacks)
                )
                bannerAd.load()
                // Registering this after load() means that cancelling at any later point also
                // destroys the banner.
                cont.invokeOnCancellation { bannerAd.destroy() }
            }
        }
}
