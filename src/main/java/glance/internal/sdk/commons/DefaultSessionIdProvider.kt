package glance.internal.sdk.commons

import java.util.UUID

/** Makes a session id on first use and keeps it until [sessionId] is cleared. */
class DefaultSessionIdProvider : SessionIdProvider {
    var sessionId: String? = null

    override fun currentSessionId(): String = sessionId ?: UUID.randomUUID().toString().also { sessionId = it }
}
