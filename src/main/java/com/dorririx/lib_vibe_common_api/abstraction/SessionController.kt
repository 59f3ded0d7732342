package com.dorririx.lib_vibe_common_api.abstraction

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One viewing session of a vibe: its analytics id and entry source, the creator widget it shows, whether
 * its video ended and the host's multicast invitation. Opened and closed with the screen's view model.
 */
open class SessionController(
    private val entrySource: String? = null,
    private val widgetId: String? = null
) {
    private var sessionId: String? = null
    private val videoEnded = MutableStateFlow(false)
    private val multicastInvitation = MutableStateFlow<MulticastInvitation?>(null)
    private val open = MutableStateFlow(false)

    fun setSessionId(id: String) {
        sessionId = id
    }

    fun sessionId(): String? = sessionId

    fun entrySource(): String? = entrySource

    fun widgetId(): String? = widgetId

    fun videoEnded(): StateFlow<Boolean> = videoEnded

    fun multicastInvitation(): StateFlow<MulticastInvitation?> = multicastInvitation

    /** The session's analytics properties for the given source; null before it has an id. */
    fun analyticsMap(source: String?): Map<String, String>? {
        val id = sessionId ?: return null
        return buildMap {
            put("vibe_session_id", id)
            source?.let { put("source", it) }
            entrySource?.let { put("entry_source", it) }
        }
    }

    fun isOpen(): Boolean = open.value

    open suspend fun open() {
        videoEnded.value = false
        open.value = true
    }

    open suspend fun close() {
        open.value = false
        multicastInvitation.value = null
    }
}

/**
 * A host's invitation to join the stream; request-to-join is on while [requestToJoinEnabled] holds. Its card draws
 * through [renderer], the vibe scope's `RequestToJoinViewRenderer` for the stream.
 */
class MulticastInvitation(enabled: Boolean, val renderer: RequestToJoinViewRenderer? = null) {
    private val requestToJoinEnabled = MutableStateFlow(enabled)

    fun requestToJoinEnabled(): StateFlow<Boolean> = requestToJoinEnabled
}
