package com.selrofen.home.domain.models

/** One visit of the home screen, as the session tracker records it. */
sealed interface ActivitySessionModel {
    data class Session(
        val sessionId: String?,
        val ctaId: String?,
        val startTime: Long,
        val keyguardLocked: Boolean,
    ) : ActivitySessionModel {
        var status: Int = 0
    }
}
