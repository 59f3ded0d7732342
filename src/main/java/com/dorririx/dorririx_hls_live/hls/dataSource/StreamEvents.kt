package com.dorririx.dorririx_hls_live.hls.dataSource

import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent

/** The stream events of a host's stream, each for the user [code] it concerns (the stream's index on the player). */
data class HostStreamEvent(val event: StreamEvent, val code: Int?) : RtmEvent

/** A stream event passed on from another source (the host's channel) for the user [code]. */
data class StreamEventRelay(val event: StreamEvent, val code: Int?) : RtmEvent

/** An error of the user [code]'s stream. */
data class ErrorDetail(val code: Int?)

data class ErrorEvent(val detail: ErrorDetail) : RtmEvent

/** Where the connection to a stream stands. */
sealed interface ConnectionState

/** The connection to the user [code]'s stream is lost. */
data class ConnectionLostState(val code: Int?) : ConnectionState

data class ConnectionStateEvent(val state: ConnectionState) : RtmEvent
