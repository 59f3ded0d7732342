package com.dorririx.dorririx_rtm_live.datalayer.agora.listener

/** One key/value attribute that a realtime channel carries for all its members. */
data class ChannelAttribute(val key: String, val value: String)
