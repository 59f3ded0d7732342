package glance.internal.sdk.commons

/** Hands out the id of the current analytics session. */
interface SessionIdProvider {
    fun currentSessionId(): String
}
