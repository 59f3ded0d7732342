/*
 * Reacts to widget lifecycle events for one native ad, reading the NativeAdView from the state
 * holder that the composable fills when its AndroidView factory runs. Resume rebinds the ad,
 * refreshes its layout and plays custom-controlled video. Pause pauses that video and then unbinds
 * the view. All other events are ignored.
 */
package com.selrofen.feed.presentation.view.ads.google

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.AdViewData
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import com.google.android.gms.ads.nativead.NativeAdView
import glance.mobile.ads.core.google.AdRenderer
import glance.mobile.ads.core.google.GoogleNativeAdData
import glance.mobile.ads.core.google.hasCustomVideoControls
import kotlinx.coroutines.flow.FlowCollector

class NativeAdFlowCollector(
    private val context: Context,
    private val nativeAdView: MutableState<NativeAdView?>,
    private val viewData: AdViewData,
    private val googleNativeAd: GoogleNativeAdData,
    private val adRenderer: AdRenderer
) : FlowCollector<WidgetViewLifecycleEvent> {

    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        when (value) {
            WidgetViewLifecycleEvent.ResumeEvent -> {
                // The holder can still be null if the factory has not run yet, and the value is
                // passed to the renderer as it is.
                adRenderer.bindAdView(
                    context,
                    viewData.isSponsored,
                    viewData.attribution,
                    googleNativeAd.nativeAd,
                    nativeAdView.value
                )
                adRenderer.updateLayout(nativeAdView.value, viewData.isSponsored, context)
                if (googleNativeAd.nativeAd.hasCustomVideoControls()) {
                    googleNativeAd.nativeAd.mediaContent?.videoController?.play()
                }
            }

            WidgetViewLifecycleEvent.PauseEvent -> {
                // Video is paused before the view is unbound, the reverse of the resume order.
                if (googleNativeAd.nativeAd.hasCustomVideoControls()) {
                    googleNativeAd.nativeAd.mediaContent?.videoController?.pause()
                }
                adRenderer.unbindAdView(nativeAdView.value)
            }

            else -> Unit
        }
    }
}
