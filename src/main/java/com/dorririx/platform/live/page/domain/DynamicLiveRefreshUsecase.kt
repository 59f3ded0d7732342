package com.dorririx.platform.live.page.domain

import com.dorririx.core.live.data.rtmmodel.DynamicLiveRefreshRtmData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The stream in sight's refresh channel ([streamInfo]): joined while the page is shown, it tells the page when a stream
 * goes live or ends ([DynamicLiveRefreshRepository.refreshEvents]). Nothing creates the use case or publishes into its
 * repository (the first commit neither).
 */
class DynamicLiveRefreshUsecase(val streamInfo: StreamInfo?, val controller: DynamicLiveRefreshController?) {
    class StreamInfo(val streamId: String?)

    suspend fun joinChannel(): Boolean = controller?.repository?.join(streamInfo?.streamId) ?: false

    suspend fun leaveChannel(): Boolean = controller?.repository?.leave() ?: false
}

class DynamicLiveRefreshController(val repository: DynamicLiveRefreshRepository?)

class DynamicLiveRefreshRepository {
    private val events = MutableSharedFlow<DynamicLiveRefreshRtmData>(extraBufferCapacity = 8)
    var channel: String? = null
        private set

    fun join(streamId: String?): Boolean {
        if (streamId == null) return false
        channel = streamId
        return true
    }

    fun leave(): Boolean = (channel != null).also { channel = null }

    /** A refresh message of the joined channel. */
    fun publish(data: DynamicLiveRefreshRtmData) = channel != null && events.tryEmit(data)

    fun refreshEvents(): Flow<DynamicLiveRefreshRtmData> = events
}
