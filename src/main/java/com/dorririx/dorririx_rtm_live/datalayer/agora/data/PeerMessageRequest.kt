package com.dorririx.dorririx_rtm_live.datalayer.agora.data

/** A message sent to one user ([peerId]) of the realtime service; [messageBody] is the message's JSON. */
data class PeerMessageRequest(val messageBody: String?, val peerId: String)
