package com.dorririx.dorririx_rtm_live.datalayer.agora.events

import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent

/** A realtime message as the channel delivered it: its JSON text. */
class RtmMessageEvent(val message: String, val channelId: String?) : RtmEvent

/** The realtime client was logged out (by the service or by this app). */
object RtmLogoutEvent : RtmEvent
