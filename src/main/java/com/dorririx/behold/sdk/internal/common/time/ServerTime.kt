package com.dorririx.behold.sdk.internal.common.time

/** The backend's clock as last seen: (server time, device time at that moment); (0, 0) until seen. */
class ServerTime private constructor() {
    @Volatile var timestamps: Pair<Long, Long> = 0L to 0L

    companion object {
        private val instance = ServerTime()
        fun getInstance() = instance
    }
}
