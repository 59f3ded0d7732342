package com.dorririx.dorririx_rtm_live.datalayer.agora.listener

import com.dorririx.dorririx_core_live.datalayer.agora.listener.AgoraEventListener

/** A joined channel's event stream, which its transport feeds with the channel's messages. */
interface RtmChannelEventFlow {
    fun getEventFlow(): AgoraEventListener
}
