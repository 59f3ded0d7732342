package com.dorririx.dorririx_core_live.datalayer.agora.events

/** What became of a stream as its player reports it: the stream view's loading states show each. */
sealed interface StreamEvent

/** A host's stream on its way: its loading states show it once it has lasted [delayMillis], so a short blip shows nothing. */
sealed class HostLoadingState(private val delayMs: Long) : StreamEvent {
    fun delayMillis() = delayMs
}

/** What became of a host's stream: shown at once. */
sealed interface HostStreamState : StreamEvent

object StreamLoading : StreamEvent

/** The connection to the host's stream is lost and being made again. */
object ConnectingEvent : HostLoadingState(1_000L)

/** The host's stream stalled and the player is picking it up again. */
object ReconnectingEvent : HostLoadingState(2_000L)

object StreamEnded : HostStreamState

object HostDropped : HostStreamState

object Unreachable : HostStreamState

object PlayerError : StreamEvent
