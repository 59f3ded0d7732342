/*
 * Creates one event flow on the first request and returns that same flow as the channel's listener
 * on every later call.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web

import com.dorririx.dorririx_core_live.datalayer.agora.events.EventFlowImp
import com.dorririx.dorririx_core_live.datalayer.agora.listener.AgoraEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmChannelEventFlow

class WebRtmChannelEventFlow: RtmChannelEventFlow {

    private val eventFlow by lazy {
        EventFlowImp()
    }

    override fun getEventFlow(): AgoraEventListener {
        return eventFlow
    }

}
