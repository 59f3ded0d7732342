/*
 * Subclasses supply every step of the client. The only shared behaviour is that a client is its
 * own clientDataSource, so a repository holding one needs no separate client object.
 */
package com.dorririx.dorririx_core_live.abstractions.abstractdatasource

import android.content.Context
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import kotlinx.coroutines.flow.Flow

/** A realtime messaging client: set up for an app, opened, logged in, joined to channels; its events as a flow. */
abstract class BaseDataSource : AbstractDataSource {
    /**
     * Returning this lets holders of AbstractDataSource treat a bare client and a combined
     * transport alike.
     */
    override fun clientDataSource(): AbstractDataSource = this

    abstract suspend fun getEventFlow(): Flow<RtmEvent>

    abstract suspend fun open(): Boolean

    abstract fun initialize(context: Context, appId: String, logger: LiveEventsLogger)

    /**
     * The suspending steps report their outcome as a Boolean.
     */
    abstract suspend fun login(userId: String, token: String): Boolean

    abstract suspend fun joinChannel(channelId: String, channel: RtmChannel): Boolean

    abstract suspend fun close(): Boolean

    abstract fun stop()

    abstract fun isLoggedIn(): Boolean

    abstract fun logout()

    abstract fun updateLastEventTime(time: Long)

    abstract fun releaseClient(): Boolean
}
