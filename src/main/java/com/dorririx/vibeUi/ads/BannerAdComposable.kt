/*
 * Shows a banner ad in a sticky view for the current stream unless the banner ads handler reports
 * ads as disabled. The handler supplies the ad view. When StickyViewHelper attaches it, the
 * callback sends stream and analytics values to the handler and sets adWasShown, and later
 * recompositions with request-to-join enabled use that flag to ask the handler to remove the ad.
 */
package com.dorririx.vibeUi.ads

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.vibeUi.VibeAnalyticsLogger
import com.dorririx.vibeUi.sticky.view.StickyViewHelper

@Composable
fun BannerAdComposable(
    modifier: Modifier,
    vibeFragmentViewModel: VibeFragmentViewModel,
    isRequestToJoinEnabled: Boolean,
    vibeAnalyticsLogger: VibeAnalyticsLogger,
    showType: String?) {

    // Only an explicit false returns early: a null services object or handler gives null, which is
    // not false, so the composable still renders.
    if (vibeFragmentViewModel.getVibeServices()?.getBannerAdsHandler()?.isBannerAdEnabled() == false) return

    // Remembered across recompositions and set from the attach callback, so changing it recomposes
    // and runs the removal check below.
    val adWasShown = remember { mutableStateOf(false) }
    val context = LocalContext.current

    if (isRequestToJoinEnabled && adWasShown.value) {
        // Once an ad has been shown, remove it while request-to-join is enabled
        vibeFragmentViewModel.getVibeServices()?.getBannerAdsHandler()?.removeBannerAd()
    }

    val adView = vibeFragmentViewModel.getVibeServices()?.getBannerAdsHandler()?.getBannerAdsView(context)
    // Safe cast, so a handler result that is not a View passes null to StickyViewHelper.
    val adsViewAsView: View? = adView as? View
    StickyViewHelper(modifier = modifier,
        composeView = adsViewAsView,
        streamId = vibeFragmentViewModel.getStreamInfo()?.streamId,
        onViewAttachedCallback = { view, streamId ->
            val extraParams = hashMapOf<String, String?>()
            extraParams["live_card_id"] = vibeAnalyticsLogger.liveCardId
            extraParams["stream_id"] = vibeFragmentViewModel.getStreamInfo()?.streamId
            extraParams["channel_id"] = vibeFragmentViewModel.getStreamInfo()?.getChannelId()
            extraParams["lv_sid"] = vibeAnalyticsLogger.lvSid

            vibeFragmentViewModel.getVibeServices()?.getBannerAdsHandler()
                ?.onBannerAdViewAttached(view as View, streamId, extraParams, vibeAnalyticsLogger.lvSid, showType)
            adWasShown.value = true
        }).invoke()
}
