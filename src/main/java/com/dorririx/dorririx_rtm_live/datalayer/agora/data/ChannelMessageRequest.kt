package com.dorririx.dorririx_rtm_live.datalayer.agora.data

/** A message sent to everyone in a realtime channel; [messageBody] is the message's JSON. */
data class ChannelMessageRequest(val messageBody: String?)
