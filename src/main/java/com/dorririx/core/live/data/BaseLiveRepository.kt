package com.dorririx.core.live.data

import android.content.Context
import com.dorririx.common.user.UserSession
import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.BaseDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.events.RtmMessageEvent
import com.dorririx.dorririx_rtm_live.domain.operations.SendMessageInChannelPrimaryCallback
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A live stream's realtime repository over its transport ([dataSource]): [RtmEventCollector] sorts the messages read
 * from it ([readRtmDataSource]) into the streams the page's views observe: comment changes (deletions, blocks, kicks)
 * in [commentData], AMA answers in [amaData], whole payloads (live count, poll, top fans) in [rtmPayloadData], and every
 * message about a target in [targetIdData]. A stream's own repository ([forStream]) joins the stream's [channel].
 */
open class BaseLiveRepository(val dataSource: AbstractDataSource, private val channel: RtmChannel? = null) {
    val moderationStatusCache = ModerationStatusCache()

    val commentData = MutableStateFlow<RtmMessage?>(null)

    val amaData = MutableSharedFlow<RtmMessage>(extraBufferCapacity = 16)

    val rtmPayloadData = MutableStateFlow<RtmMessage?>(null)

    val targetIdData = MutableStateFlow<RtmMessage?>(null)

    private val client get() = dataSource.clientDataSource() as BaseDataSource

    /**
     * Logs the client in as [userId] and joins the stream's channel, then reads it into the streams until the caller is
     * cancelled; the client is then logged out and released once no other stream's channel is joined on it. False where
     * the service refuses the join.
     */
    suspend fun join(userId: String, token: String): Boolean {
        val channel = channel ?: return false
        synchronized(joins) { joins[client] = (joins[client] ?: 0) + 1 }
        try {
            if (!client.isLoggedIn() && !(client.open() && client.login(userId, token))) return false
            if (!client.joinChannel(channel.channelId ?: return false, channel)) return false
            readRtmDataSource {}
            return true
        } finally {
            // The streams' views share the client: the last to leave releases it.
            val stillJoined = synchronized(joins) { (joins.getValue(client) - 1).also { joins[client] = it } }
            if (stillJoined == 0) client.releaseClient()
        }
    }

    /** Every message of the channel as its JSON text (the chat's comments, which no stream above takes). */
    fun messages(): Flow<String> = flow { (dataSource as RtmDataSource).getEventFlow().collect { emit(it) } }
        .filterIsInstance<RtmMessageEvent>().filter { it.channelId == channel?.channelId }.map { it.message }

    /** Sends [message] (its JSON) on the joined channel to its other members. */
    suspend fun sendMessage(message: String): Boolean {
        val channel = channel ?: return false
        return suspendCancellableCoroutine { channel.sendMessage(ChannelMessageRequest(message), SendMessageInChannelPrimaryCallback(it)) }
    }

    companion object {
        private const val APP_ID = "live"
        private val guestId = "guest-" + UUID.randomUUID()

        /** The channels joined on each client and not yet left. */
        private val joins = HashMap<BaseDataSource, Int>()

        /** The viewer: the signed-in user, else this run's guest. */
        val viewerId: String get() = UserSession.getInstance().userId ?: guestId

        /** Stream [streamId]'s repository over the realtime transport [dataSource] (its client's channel of the stream). */
        fun forStream(context: Context, dataSource: AbstractDataSource, streamId: String): BaseLiveRepository {
            val client = (dataSource.clientDataSource() as RtmClientDataSource).apply { initialize(context, APP_ID, LiveEventsLogger()) }
            return BaseLiveRepository(dataSource, client.channel(streamId))
        }
    }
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
