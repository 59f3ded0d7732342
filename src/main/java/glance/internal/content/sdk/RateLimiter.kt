package glance.internal.content.sdk

/** Decides whether one more content request may go out now. */
interface RateLimiter {
    /** True (and the request counted) while fewer than [maxRequestsInWindow] went out in the last hour. */
    fun allow(maxRequestsInWindow: Int, now: Long): Boolean
}

/** RateLimiter over the request times of the last hour, kept in memory. */
class RateLimiterImpl : RateLimiter {
    private val requestTimes = ArrayDeque<Long>()

    @Synchronized
    override fun allow(maxRequestsInWindow: Int, now: Long): Boolean {
        while (requestTimes.isNotEmpty() && now - requestTimes.first() >= WINDOW_MILLIS) requestTimes.removeFirst()
        if (requestTimes.size >= maxRequestsInWindow) return false
        requestTimes.addLast(now)
        return true
    }

    companion object {
        const val WINDOW_MILLIS = 60 * 60 * 1000L
    }
}
