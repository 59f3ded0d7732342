/*
 * Supplies the RTM channel's event listener as a single EventFlowImp, created on first request and
 * returned on every later call.
 */
package com.dorririx.dorririx_firestore_imp.listeners

import com.dorririx.dorririx_core_live.datalayer.agora.events.EventFlowImp
import com.dorririx.dorririx_core_live.datalayer.agora.listener.AgoraEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmChannelEventFlow

class FireStoreChannelEventFlow:RtmChannelEventFlow {

    override fun getEventFlow(): AgoraEventListener {
        return eventFlow
    }

    private val eventFlow by lazy {
        EventFlowImp()
    }

}
