package com.dorririx.core.live.data

import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A live stream's realtime repository over its transport ([dataSource]): [RtmEventCollector] sorts the messages read
 * from it ([readRtmDataSource]) into the streams the page's views observe: comment changes (deletions, blocks, kicks)
 * in [commentData], AMA answers in [amaData], whole payloads (live count, poll, top fans) in [rtmPayloadData], and every
 * message about a target in [targetIdData].
 */
open class BaseLiveRepository(val dataSource: AbstractDataSource) {
    val moderationStatusCache = ModerationStatusCache()

    val commentData = MutableStateFlow<RtmMessage?>(null)

    val amaData = MutableSharedFlow<RtmMessage>(extraBufferCapacity = 16)

    val rtmPayloadData = MutableStateFlow<RtmMessage?>(null)

    val targetIdData = MutableStateFlow<RtmMessage?>(null)
}

/**
 * The moderation states already seen, by message id: a message that repeats the state its id already has (the
 * channel delivers it again) is consumed here and reaches no stream.
 */
class ModerationStatusCache {
    private val states = HashMap<String, String>()

    @Synchronized
    fun process(message: RtmMessage): Boolean {
        val id = message.id ?: return false
        val state = message.modStatus ?: return false
        return states.put(id, state) == state
    }
}
