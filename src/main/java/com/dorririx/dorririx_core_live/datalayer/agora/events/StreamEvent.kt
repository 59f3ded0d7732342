package com.dorririx.dorririx_core_live.datalayer.agora.events

/** What became of a stream as its player reports it: the stream view's loading states show each. */
sealed interface StreamEvent

object StreamLoading : StreamEvent

object StreamEnded : StreamEvent

object Reconnecting : StreamEvent

object HostDropped : StreamEvent

object Unreachable : StreamEvent

object PlayerError : StreamEvent
