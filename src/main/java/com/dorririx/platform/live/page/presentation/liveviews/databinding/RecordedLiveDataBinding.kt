/*
 * Wraps a live story view and its content view, forwarding their members by Kotlin delegation, and
 * adds a retry path for recorded live content. A retry click launches work on the widget coroutine
 * scope that recomputes liveFlowState from the recorded widget config and feature registry,
 * pauses, then refreshes the view.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import android.content.Context
import androidx.compose.animation.core.b_2
import com.dorririx.bannerads_api.presentation.BannerAdsApi
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.platform.di.PlatformComponent2
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryContentView
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryView2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RecordedLiveDataBinding(
        private val context: Context?,
        private val liveFeatReg: LiveFeatureRegistry,
        private val liveStoryView: LiveStoryView2,
        private val liveStoryContentView: LiveStoryContentView
) : LiveStoryView2 by liveStoryView, LiveStoryContentView by liveStoryContentView {

    private val bannerAdsApi: BannerAdsApi by lazy { PlatformComponentHolder.get<PlatformComponent2>().w() }

    fun onRetryClick() {
        // If widgetCoroutineScope is null, nothing is launched and the click is ignored.
        widgetCoroutineScope?.launch {
            widgetCoroutineScope?.launch {
                reStartLiveFlow()
            }
        }
    }

    // Resets the recorded config's state, waits a second, then refreshes the live view.
    private suspend fun reStartLiveFlow() {
        // With a null config the state reset is skipped, but the delay and refresh still run.
        recordedLiveWidgetViewConfig?.run {
            liveFlowState = b_2.f0(recordedLiveWidgetViewConfig, liveFeatReg)
        }
        // Suspends without blocking the thread, and cancelling the scope here stops the refresh.
        delay(1000)
        refreshLiveView()
    }
}
