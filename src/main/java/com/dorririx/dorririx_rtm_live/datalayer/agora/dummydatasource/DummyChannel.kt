/*
 * Answers every channel call of the switched-off transport at once through its callback, with
 * DummyDataSource's off code and message.
 */
package com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyDataSource.Companion.ERROR_OFF
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyDataSource.Companion.MESSAGE_OFF

/** The channel of the switched-off transport: it is never joined and sends nothing. */
class DummyChannel : RtmChannel {
    /**
     * Null because no channel exists to join.
     */
    override val channelId: String? = null

    /**
     * Fails synchronously, so the callback has run before join returns.
     */
    override fun join(callback: RtmCallback) = callback.onError(ERROR_OFF, MESSAGE_OFF)

    /**
     * Reported as an error rather than a false result, so the sender sees ERROR_OFF (-1).
     */
    override fun sendMessage(channelMessageRequest: ChannelMessageRequest, callback: AgoraCallback<Boolean?>) =
        callback.onError(ERROR_OFF, MESSAGE_OFF)
}
