/*
 * Reports the loader event when the composable leaves composition, reading the latest exit source
 * and network type at that moment.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.widgets.fullscreen.FsWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import glance.internal.sdk.commons.DeviceNetworkType

internal class LoaderDisposeEffect(
    private val loaderStartTime: MutableState<Long?>,
    private val widgetData: FsWidgetData,
    private val feedViewModel: FeedViewModel,
    private val index: Int,
    private val exitSource: MutableState<String?>,
    private val deviceNetworkType: MutableState<DeviceNetworkType?>
) : DisposableEffectResult {
    /**
     * If a pause has already reported, the start time is null and reportLoaderShown sends nothing,
     * so disposal only covers a resume that never saw a pause.
     */
    override fun dispose() {
        val source = exitSource.value
        val networkType = deviceNetworkType.value
        reportLoaderShown(
            loaderStartTime = loaderStartTime,
            widgetData = widgetData,
            viewModel = feedViewModel,
            index = index,
            source = source,
            networkType = networkType
        )
    }
}
