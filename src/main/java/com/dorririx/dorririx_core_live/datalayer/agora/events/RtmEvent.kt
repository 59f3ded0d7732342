package com.dorririx.dorririx_core_live.datalayer.agora.events

/** An event of the realtime messaging client: a message received, a logout, ... */
interface RtmEvent : AgoraEvent
