package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest

/** One channel of the realtime messaging SDK (a stream's): joined once its client is logged in, then messages sent on it. */
interface RtmChannel {
    val channelId: String?

    fun join(callback: RtmCallback)

    /** Sends [channelMessageRequest]'s message to the channel's other members. */
    fun sendMessage(channelMessageRequest: ChannelMessageRequest, callback: AgoraCallback<Boolean?>)
}
